package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;

/**
 * A text drawn straight onto a canvas, vertically centred on the given y: one line by default,
 * or up to maxLines lines wrapped at the maximum width. The drawn width is cut to maxWidth when
 * that is positive.
 */
public class TextLabel {

    public final TextPaint paint;
    public CharSequence text;
    /** The line's width, or the layout box's when the text wraps. */
    public float width;
    public float textWidth;
    /** Width limit in pixels; 0 or less for none. */
    public float maxWidth = -1f;

    private StaticLayout layout;
    private float left;
    private int maxLines = 1;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public TextLabel(CharSequence text, float textSizeDp, Typeface typeface) {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AndroidUtilities.dp(textSizeDp));
        paint.setTypeface(typeface);
        setText(text);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        layout();
    }

    public void setContent(CharSequence text) {
        setText(text);
    }

    public CharSequence getText() {
        return text;
    }

    public CharSequence getContent() {
        return text;
    }

    /** More than one line wraps the text at the maximum width. */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        layout();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        layout();
    }

    /** Centres each wrapped line and lays the text out again. */
    public void center() {
        alignment = Layout.Alignment.ALIGN_CENTER;
        layout();
    }

    public void build() {
        center();
    }

    private void layout() {
        int layoutWidth;
        if (maxLines > 1) {
            layoutWidth = maxWidth > 0 ? (int) maxWidth : (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, layoutWidth))
                    .setAlignment(alignment)
                    .setMaxLines(maxLines)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build();
        } else {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, 99999)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setMaxLines(1)
                    .build();
        }
        if (maxLines > 1) {
            // Wrapped lines are placed inside the layout's box, so the box is what is drawn.
            width = layout.getWidth();
            left = 0f;
        } else {
            width = layout.getLineCount() > 0 ? layout.getLineWidth(0) : 0f;
            left = layout.getLineCount() > 0 ? layout.getLineLeft(0) : 0f;
        }
        textWidth = width;
    }

    /** The drawn width: the text's width, cut to maxWidth when that is positive. */
    public float getWidth() {
        return maxWidth > 0 ? Math.min(maxWidth, width) : width;
    }

    public float getTextWidth() {
        return getWidth();
    }

    public float textWidth() {
        return getWidth();
    }

    public float getDrawWidth() {
        return getWidth();
    }

    public float getTextHeight() {
        return layout == null ? 0 : layout.getHeight();
    }

    /** Draws the text from x, vertically centred on centerY, in the colour with the alpha applied. */
    public void draw(float x, float centerY, float alpha, int color, Canvas canvas) {
        if (layout == null) {
            return;
        }
        paint.setColor(color);
        int wasAlpha = paint.getAlpha();
        if (alpha != 1f) {
            paint.setAlpha((int) (wasAlpha * alpha));
        }
        canvas.save();
        canvas.translate(x - left, centerY - layout.getHeight() / 2f);
        if (maxWidth > 0 && width > maxWidth) {
            canvas.clipRect(left, 0, left + maxWidth, layout.getHeight());
        }
        layout.draw(canvas);
        canvas.restore();
        paint.setAlpha(wasAlpha);
    }

    public void drawText(float x, float centerY, float alpha, int color, Canvas canvas) {
        draw(x, centerY, alpha, color, canvas);
    }
}
