/*
 * Restyles a TextPaint from one integer of flags, and does so the same way for measuring and
 * drawing so layout and rendering agree. The low four bits pick a block type, which sets the
 * typeface and a size relative to SharedConfig.fontSize. Higher bits add bold, italic, monospace,
 * underline or strike-through, and raised or lowered text that is also 4 dp smaller. Unless
 * ignoreColor is set, the color comes from the owner's theme, and it differs for channel posts.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.ui.ActionBar.Theme;

public final class TextStyleSpan extends MetricAffectingSpan implements CustomSpan {
    /**
     * Only matters for type 14, where it keeps the full font size instead of the reduced one.
     */
    public boolean spoiler;
    /**
     * Only read for type 8, where it shrinks the text, but never below min(10, fontSize - 2).
     */
    public int sizeDelta;
    public final InstantPageLayout owner;
    public final int flags;
    public final boolean ignoreColor;

    public TextStyleSpan(InstantPageLayout instantPageLayout, int i, boolean z) {
        this.owner = instantPageLayout;
        this.flags = i;
        this.ignoreColor = z;
    }

    public final void applyTextStyle(TextPaint textPaint) {
        // The low four bits select the block type, the higher bits are style flags.
        int typeface = this.flags & 15;
        Typeface font;
        if (typeface == 8) {
            font = Typeface.MONOSPACE;
        } else if (typeface == 11) {
            font = AndroidUtilities.getMediumTypeface();
        } else if (typeface >= 1 && typeface <= 6) {
            if (TLObject.hasFlag(this.flags, 32)) {
                font = AndroidUtilities.getTypeface("fonts/rmediumitalic.ttf");
            } else {
                font = AndroidUtilities.getMediumTypeface();
            }
        } else if (TLObject.hasFlag(this.flags, 256)) {
            font = Typeface.MONOSPACE;
        } else {
            boolean bold = TLObject.hasFlag(this.flags, 16);
            // Type 12 is italic even without bit 32.
            boolean italic = TLObject.hasFlag(this.flags, 32) || typeface == 12;
            if (bold) {
                font = italic ? AndroidUtilities.getTypeface("fonts/rmediumitalic.ttf") : AndroidUtilities.getMediumTypeface();
            } else {
                font = italic ? AndroidUtilities.getTypeface("fonts/ritalic.ttf") : null;
            }
        }
        // A null font leaves the paint's current typeface in place.
        if (font != null) {
            textPaint.setTypeface(font);
        }
        int size = SharedConfig.fontSize;
        int textSize;
        if (typeface == 14 && this.spoiler) {
            textSize = AndroidUtilities.dp(size);
        } else {
            switch (typeface) {
                case 1:
                    textSize = AndroidUtilities.dp(size + 4);
                    break;
                case 2:
                    textSize = AndroidUtilities.dp(size + 2);
                    break;
                case 3:
                    textSize = AndroidUtilities.dp(size + 1);
                    break;
                case 4:
                case 5:
                case 6:
                    textSize = AndroidUtilities.dp(size);
                    break;
                case 7:
                case 13:
                    textSize = AndroidUtilities.dp(size - 2);
                    break;
                case 8:
                    size -= 2;
                    // Example: fontSize 16 gives size 14, so sizeDelta 6 yields max(10, 8) = 10 dp
                    // and sizeDelta 2 yields 12 dp.
                    textSize = AndroidUtilities.dp(Math.max(Math.min(10, size), size - this.sizeDelta));
                    break;
                case 9:
                case 11:
                case 12:
                    textSize = AndroidUtilities.dp(size - 2);
                    break;
                case 10:
                    textSize = AndroidUtilities.dp(size - 2);
                    break;
                case 14:
                    // Example: fontSize 16 gives 14 dp, and the result never drops below 8 dp.
                    textSize = AndroidUtilities.dp(Math.max(8, size - 2));
                    break;
                case 15:
                    textSize = AndroidUtilities.dp(size - 2);
                    break;
                default:
                    textSize = AndroidUtilities.dp(size);
                    break;
            }
        }
        // 6144 is 4096 | 2048, so either the raised or the lowered bit takes 4 dp off the size.
        textPaint.setTextSize(TLObject.hasFlag(this.flags, 6144) ? textSize - AndroidUtilities.dp(4.0f) : textSize);
        if (!this.ignoreColor) {
            // Bit 64 sets or clears the paint's underline flag (8), and bit 128 its strike-through
            // flag (16).
            textPaint.setFlags(TLObject.setFlag(TLObject.setFlag(textPaint.getFlags(), 8, TLObject.hasFlag(this.flags, 64)), 16, TLObject.hasFlag(this.flags, 128)));
            // Type 8 keeps whatever color the paint already has.
            if (typeface != 8) {
                InstantPageLayout instantPageLayout = this.owner;
                // Type 11 uses the accent color, type 10 the text color at half alpha, and every
                // other type the plain text color.
                textPaint.setColor(typeface == 11 ? Theme.getColor(instantPageLayout.isChannelPost() ? Theme.key_channelAccentText : Theme.key_accentText, instantPageLayout.resourcesProvider) : typeface == 10 ? Theme.multAlpha(0.5f, Theme.getColor(instantPageLayout.isChannelPost() ? Theme.key_channelText : Theme.key_messageText, instantPageLayout.resourcesProvider)) : Theme.getColor(instantPageLayout.isChannelPost() ? Theme.key_channelText : Theme.key_messageText, instantPageLayout.resourcesProvider));
            }
        }
        // Bit 4096 moves the baseline 6 dp up and wins over 2048, which moves it 2 dp down. Both
        // add to the paint's existing shift instead of replacing it.
        if (TLObject.hasFlag(this.flags, 4096)) {
            textPaint.baselineShift = textPaint.baselineShift - AndroidUtilities.dp(6.0f);
            return;
        } else {
            if (TLObject.hasFlag(this.flags, 2048)) {
                textPaint.baselineShift = AndroidUtilities.dp(2.0f) + textPaint.baselineShift;
                return;
            }
            return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        applyTextStyle(textPaint);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        applyTextStyle(textPaint);
    }
}
