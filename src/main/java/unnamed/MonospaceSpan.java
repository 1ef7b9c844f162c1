/*
 * Character style for code text: it paints in the theme's code text color with the monospace
 * typeface and no underline. For large spans it also sets the size below the configured font size.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

public final class MonospaceSpan extends CharacterStyle {

    public final float sizeBias;
    public final String text;
    public final boolean large;

    public MonospaceSpan(String str, String str2, boolean large) {
        super();
        this.large = large;
        this.text = str;
        int length = str2 == null ? 0 : str2.length();
        StyleConfig styleConfig = CodeStyles.defaultStyle;
        // Bias comes from the second string's length, with null counting as 0: over 120 gives 5,
        // 51 to 120 gives 3, else 2. With fontSize 16 and 60 characters the size is dp(13).
        this.sizeBias = (length > 120) ? 5 : (length > 50) ? 3 : 2;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        if (this.large) {
            textPaint.setTextSize(AndroidUtilities.dp(SharedConfig.fontSize - this.sizeBias));
        }
        textPaint.setColor(Theme.getColor(null, Theme.codeTextColorKey, false));
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setUnderlineText(false);
    }
}
