package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * A one-line text view that can change its text with a short fade, and reports width changes.
 */
public class AnimatedTextView extends TextView {

    private int lastTextWidth = -1;

    public AnimatedTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Sets the text; when animated and the text differs, the old text fades out and the new one in. */
    public void setText(CharSequence text, boolean animated) {
        if (!animated || TextUtils.equals(text, getText()) || !isAttachedToWindow()) {
            setText(text);
            return;
        }
        animate().cancel();
        animate().alpha(0f).setDuration(120).withEndAction(() -> {
            setText(text);
            animate().alpha(1f).setDuration(120).start();
        }).start();
    }

    public void setTextWithAnimation(CharSequence text, boolean animated) {
        setText(text, animated);
    }

    public void setEllipsizeByGradient(boolean value) {
        setEllipsize(value ? TextUtils.TruncateAt.END : null);
    }

    public void setWidthWrapContent(boolean value) {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getTextWidth();
        if (width != lastTextWidth) {
            lastTextWidth = width;
            onTextWidthChanged(width);
        }
    }

    /** Width of the current text in pixels, rounded up. */
    public int getTextWidth() {
        return (int) Math.ceil(getPaint().measureText(getText().toString()));
    }

    /** Height of one line of the text in pixels, from the paint's font metrics. */
    public int getTextHeight() {
        Paint.FontMetricsInt metrics = getPaint().getFontMetricsInt();
        return metrics.descent - metrics.ascent;
    }

    /** Told the width of the text whenever it changes. */
    public void onTextWidthChanged(int width) {
    }
}
