/*
 * Draws an instant-page text button inline inside a line of text, as a ReplacementSpan. The
 * constructor builds a PageButtonView from the button's rich text and style. getSize reports the
 * span's width and, when a FontMetricsInt is passed, adjusts line metrics for text-only buttons
 * and for extraHeight. draw centres the button vertically on the line, records the drawn rectangle
 * in bounds, and paints through a translated canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class InlineButtonSpan extends ReplacementSpan {
    public final TL_iv.textButton button;
    public final PageButtonView buttonDrawable;
    public final RectF bounds = new RectF();
    public boolean expanded;
    public int extraHeight;
    public float scale;
    public View hostView;

    public InlineButtonSpan(InstantPageLayout layout, int blockIndex, TL_iv.textButton button, Boolean useDynamicBackground) {
        this.button = button;
        boolean startsWithEmoji = false;
        boolean endsWithEmoji = false;
        TL_iv.RichText text = button.text;
        // Only a textConcat is inspected; a single rich-text value leaves both emoji flags false.
        if (text instanceof TL_iv.textConcat) {
            TL_iv.textConcat concat = (TL_iv.textConcat) text;
            if (!concat.texts.isEmpty()) {
                startsWithEmoji = concat.texts.get(0) instanceof TL_iv.textCustomEmoji;
                endsWithEmoji = MathUtils2.getFromEnd(1, concat.texts) instanceof TL_iv.textCustomEmoji;
            }
        }
        boolean isLink = button.style != null && button.style.link;
        // Link-styled buttons and regular buttons build their text with different flag sets.
        int flags = isLink ? InstantPageLayout.mergeTextFlags(512, 0) : InstantPageLayout.mergeTextFlags(16, 13);
        this.buttonDrawable = new PageButtonView(layout, blockIndex, layout.buildText(button.text, flags), null, button.type, button.style, button.type instanceof TL_keyboard.TL_inlineButtonTypeDisabled, startsWithEmoji, endsWithEmoji, isLink, true, useDynamicBackground, new ButtonClickListener(this, (byte) 1));
        // totalWidth starts at the measured width; getSize and draw both read totalWidth rather
        // than getWidth.
        this.buttonDrawable.totalWidth = this.buttonDrawable.getWidth();
    }

    /**
     * Attaching a view also makes it the parent of the button's text layout.
     */
    public final void attachView(View view) {
        this.hostView = view;
        this.buttonDrawable.textLayout.setParentView(view);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int baseline, int bottom, Paint paint) {
        PageButtonView buttonDrawable = this.buttonDrawable;
        // Baseline centring is skipped when the text has emoji and extraHeight is positive, or
        // when a TextStyleSpan over the range has 14 in its low four bits; then the line box is
        // used instead.
        boolean incorrectBaseline = buttonDrawable.textLayout.emojiCount > 0 && this.extraHeight > 0;
        if (!(incorrectBaseline) && buttonDrawable.textLayout.emojiCount > 0 && (charSequence instanceof Spanned)) {
            TextStyleSpan[] spans = ((Spanned) charSequence).getSpans(start, end, TextStyleSpan.class);
            int size = spans.length;
            for (int i = 0; i < size; i++) {
                if ((spans[i].flags & 15) == 14) {
                    incorrectBaseline = true;
                    break;
                }
            }
        }
        float centerY;
        if (incorrectBaseline) {
            // Example: top 0, bottom 40 gives centerY 20.
            centerY = (top + bottom) / 2.0f;
        } else {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Example: ascent -30, descent 8, baseline 30 gives (-22)/2 + 30 = 19.
            centerY = (fontMetrics.ascent + fontMetrics.descent) / 2.0f + baseline;
        }
        canvas.save();
        // Buttons that are not text-only shift right by 1dp, matching the 2dp getSize adds for
        // them.
        int left = Math.round(((float) x) + (buttonDrawable.isTextOnly ? 0.0f : (float) AndroidUtilities.dp(1.0f)));
        // Example: centerY 19 and button height 24 give 19 - 12 + 1 = 8; the extra 1px applies
        // only in baseline mode.
        int yOffset = (int) Math.ceil((double) ((centerY - (((float) buttonDrawable.getHeight()) / 2.0f)) + ((float) (incorrectBaseline ? 0 : 1))));
        // bounds keeps the last drawn rectangle in the span's canvas coordinates, with totalWidth
        // as its width.
        this.bounds.set((float) left, (float) yOffset, ((float) left) + ((float) buttonDrawable.totalWidth), ((float) buttonDrawable.getHeight()) + ((float) yOffset));
        canvas.translate((float) left, (float) yOffset);
        buttonDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        int top;
        int ascent;
        int descent;
        int bottom;
        int leading;
        // When expanded, the incoming metrics are saved here and written back below, so the
        // text-only values set next survive only while not expanded.
        boolean hasFontMetrics = this.expanded && fm != null;
        if (hasFontMetrics) {
            top = fm.top;
            ascent = fm.ascent;
            descent = fm.descent;
            bottom = fm.bottom;
            leading = fm.leading;
        } else {
            bottom = leading = (top = (descent = (ascent = 0)));
        }
        int descentOffset = AndroidUtilities.dp(8.0f);
        int ascentOffset = AndroidUtilities.dp(10.0f);
        PageButtonView buttonDrawable = this.buttonDrawable;
        if (fm != null && buttonDrawable.isTextOnly) {
            // Example at density 1 with scale 1: top = ascent = -18, bottom = descent = 2; with
            // scale left at its default 0, all become 0.
            fm.top = (int) (((float) (-ascentOffset - descentOffset)) * this.scale);
            fm.bottom = (int) (((float) (ascentOffset - descentOffset)) * this.scale);
            fm.ascent = fm.top;
            fm.descent = fm.bottom;
            fm.leading = 0;
        }
        if (hasFontMetrics) {
            fm.top = top;
            fm.ascent = ascent;
            fm.descent = descent;
            fm.bottom = bottom;
            fm.leading = leading;
            // When extraHeight exceeds the line height, the surplus is split with the larger half
            // above. Example: ascent -20, descent 5 (height 25), extraHeight 30 gives surplus 5, 3
            // above and 2 below, so ascent -23 and descent 7.
            if (this.extraHeight > descent - ascent) {
                ascentOffset = this.extraHeight - (descent - ascent);
                descentOffset = (ascentOffset + 1) / 2;
                fm.ascent = ascent - descentOffset;
                fm.descent = descent + (ascentOffset - descentOffset);
                fm.top = Math.min(top, fm.ascent);
                fm.bottom = Math.max(fm.bottom, fm.descent);
            }
        }
        // Width is totalWidth plus 1dp on each side unless the button is text-only.
        return buttonDrawable.totalWidth + (buttonDrawable.isTextOnly ? 0 : AndroidUtilities.dp(1.0f) * 2);
    }
}
