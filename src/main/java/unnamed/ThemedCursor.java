/*
 * Gives an EditTextBoldCursor a cursor color that follows a theme color key. setTheme stores the
 * key and theme and applies the color, addColorKeys reports the key, and updateColors reapplies
 * the color after theme changes.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;

public class ThemedCursor extends EditTextBoldCursor implements ColorKeyProvider {
    /**
     * Stays false until setTheme is called; before that, both addColorKeys and updateColors do
     * nothing.
     */
    public boolean hasColor;
    public int colorKey;
    public RenderHost colorTheme;
    public int currentColor;

    public final void setTheme(int key, RenderHost theme) {
        this.hasColor = true;
        this.colorKey = key;
        this.colorTheme = theme;
        int currentColor = Theme.getColor(this.colorKey, this.colorTheme);
        this.currentColor = currentColor;
        this.setCursorColor(currentColor);
    }

    @Override
    public final void addColorKeys(HashSet set) {
        if (this.hasColor) {
            set.add(this.colorKey);
        }
    }

    @Override
    public final void updateColors() {
        try {
            if (this.hasColor) {
                int fg = Theme.getColor(this.colorKey, this.colorTheme);
                // setCursorColor is called only when the resolved color differs from the last one
                // applied.
                if (fg != this.currentColor) {
                    this.currentColor = fg;
                    this.setCursorColor(this.currentColor);
                }
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public ThemedCursor(Context context) {
        super(context);
    }
}
