/*
 * Handles button clicks for a TranslateFragment, using an action code fixed at construction. Codes
 * 0 to 2 only dismiss the fragment. Code 3 first passes translatedText, if there is any, to
 * textCallback. Any other code builds a scrollable popup anchored at the clicked view. It lists
 * the modes, then the current language, the suggested languages and every language. Each option
 * gets an action object that holds the fragment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final byte action;
    public final TranslateFragment fragment;
    public DialogButtonClickListener(TranslateFragment translateFragment, byte b) {
        this.action = b;
        this.fragment = translateFragment;
    }

    @Override
    public final void onClick(View view) {
        TranslateFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                fragment.dismiss();
                return;
            case 1:
                fragment.dismiss();
                return;
            case 2:
                fragment.dismiss();
                return;
            case 3: {
                // A null text means there is nothing to pass on; the fragment is dismissed in
                // either case.
                CharSequence text = fragment.translatedText;
                if (text != null) {
                    fragment.textCallback.onResult(text);
                }
                fragment.dismiss();
                return;
            }
            default: {
                // The popup is capped at 450dp in height and made scrollable, so longer lists
                // scroll inside that cap.
                PopupOptions options = PopupOptions.create(fragment.containerLayout, fragment.resourcesProvider, view);
                options.maxHeight = AndroidUtilities.dp(450.0f);
                int i = 0;
                options.dimBehind = false;
                // The same tag value is set on both separator views.
                Integer gapTag = 1;
                options.scrollable = true;
                ScrollView scrollView = new ScrollView(fragment.getContext());
                LinearLayout layout = new LinearLayout(fragment.getContext());
                // 1 is LinearLayout.VERTICAL, so the options stack from top to bottom.
                layout.setOrientation(1);
                scrollView.addView(layout);
                options.setContent(scrollView);
                // Adds one option per mode. The option whose index equals selectedMode is checked,
                // and its IndexedAction carries that index with code 5.
                for (int i1 = 0; i1 < fragment.modeValues.length; i1++) {
                    fragment.addOption(options, layout, fragment.selectedMode == i1, fragment.modeNames[i1], new IndexedAction(fragment, i1, (byte) 5));
                }
                View gap = new GapView(fragment.getContext(), fragment.resourcesProvider);
                gap.setTag(2131296573, gapTag);
                layout.addView(gap, LayoutHelper.createLinear(-1, 8));
                ArrayList suggested = TranslateLanguages.getSuggested(null);
                ArrayList all = TranslateLanguages.getAll();
                // When a current language is set, it goes first as a checked option with no
                // action.
                if (!TextUtils.isEmpty(fragment.languageCode)) {
                    fragment.addOption(options, layout, true, LanguageNames.capitalize(LanguageNames.displayName(fragment.languageCode, null, null)), null);
                }
                int size = suggested.size();
                int index = 0;
                while (index < size) {
                    Object o = suggested.get(index);
                    index++;
                    LanguageEntry entry = (LanguageEntry) o;
                    // the current language was already added as the checked first option
                    if (!TextUtils.equals(entry.code, fragment.languageCode)) {
                        // Suggested entries get LanguageClickAction code 0; entries from the full
                        // list below get code 1.
                        fragment.addOption(options, layout, false, entry.name, new LanguageClickAction(fragment, entry, (byte) 0));
                    }
                }
                View gap2 = new GapView(fragment.getContext(), fragment.resourcesProvider);
                gap2.setTag(2131296573, gapTag);
                layout.addView(gap2, LayoutHelper.createLinear(-1, 8));
                int size1 = all.size();
                // i is still 0 here and is used only as the index into the full list.
                while (i < size1) {
                    Object o = all.get(i);
                    i++;
                    LanguageEntry entry = (LanguageEntry) o;
                    // The current language is not skipped here, only checked, so it can appear
                    // twice: once at the top and once inside the full list.
                    fragment.addOption(options, layout, TextUtils.equals(entry.code, fragment.languageCode), entry.name, new LanguageClickAction(fragment, entry, (byte) 1));
                }
                options.show();
                return;
            }
        }
    }
}
