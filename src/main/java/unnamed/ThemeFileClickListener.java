/*
 * Opens a theme editor for the theme file whose path a clicked view carries as its tag.
 */
package unnamed;

import android.view.View;

import java.io.File;

import org.telegram.ui.ActionBar.Theme;

public final class ThemeFileClickListener implements View.OnClickListener {
    public final ThemeConverterFragment fragment;

    public ThemeFileClickListener(ThemeConverterFragment themeConverterFragment) {
        this.fragment = themeConverterFragment;
    }

    @Override
    public final void onClick(View view) {
        ThemeConverterFragment themeConverterFragment = this.fragment;
        // Nothing happens when the fragment has no parent activity or when the view has no tag.
        if (themeConverterFragment.getParentActivity() != null) {
            Object tag = view.getTag();
            if (tag != null) {
                File file = new File(tag.toString());
                // The theme name is the file name with .attheme removed, so Blue.attheme gives
                // Blue. If the load returns null, no editor opens.
                ThemeDescriptor themeDescriptorLoadThemeFile = Theme.loadThemeFile(file, file.getName().replace(".attheme", ""), null, true);
                if (themeDescriptorLoadThemeFile != null) {
                    themeConverterFragment.presentFragment(new ThemeEditorFragment(themeDescriptorLoadThemeFile));
                }
            }
        }
    }
}
