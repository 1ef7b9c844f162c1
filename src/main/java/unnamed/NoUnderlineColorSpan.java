/*
 * Text span that draws its range without underline, in the bold typeface when bold is set, and in
 * the theme color for the color key, resolved through the given RenderHost on every draw.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class NoUnderlineColorSpan extends CharacterStyle {
    public final boolean bold;
    public final int color;
    public final RenderHost theme;

    public NoUnderlineColorSpan(boolean bold, int color, RenderHost theme) {
        this.bold = bold;
        this.color = color;
        this.theme = theme;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        if (bold) {
            textPaint.setTypeface(AndroidUtilities.getBoldTypeface());
        }
        textPaint.setColor(Theme.getColor(color, theme));
    }
}
