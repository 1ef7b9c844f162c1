package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * A settings row: a text at the start and its current value at the end, with an optional icon and
 * divider. A row that can be disabled is dimmed while disabled.
 */
public class TextSettingsCell extends FrameLayout {

    public final TextView textView;
    public final TextView valueTextView;
    public final ImageView imageView;
    public boolean needDivider;
    public boolean canDisable;

    public TextSettingsCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setVisibility(GONE);
        LayoutParams ip = new LayoutParams((int) (24 * density), (int) (24 * density), Gravity.START | Gravity.CENTER_VERTICAL);
        ip.leftMargin = (int) (21 * density);
        addView(imageView, ip);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setSingleLine(true);
        valueTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams vp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
        vp.rightMargin = (int) (21 * density);
        addView(valueTextView, vp);
        setWillNotDraw(false);
        updateMargins();
        refreshValueStyle();
    }

    private void updateMargins() {
        float density = getResources().getDisplayMetrics().density;
        LayoutParams lp = (LayoutParams) textView.getLayoutParams();
        lp.leftMargin = (int) ((imageView.getVisibility() == VISIBLE ? 71 : 21) * density);
        lp.rightMargin = (int) (21 * density);
        textView.setLayoutParams(lp);
    }

    /** Sets the text and value colours from the theme again. */
    public void refreshValueStyle() {
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        valueTextView.setTextColor(Theme.getColor(Theme.keyValueText));
    }

    /** Clears the row for reuse. */
    public void reset() {
        textView.setText(null);
        valueTextView.setText(null);
        setIcon(0);
        needDivider = false;
        refreshValueStyle();
    }

    public void setText(CharSequence text, boolean divider) {
        textView.setText(text);
        valueTextView.setVisibility(GONE);
        needDivider = divider;
        invalidate();
    }

    public void setTitle(CharSequence text, boolean divider) {
        setText(text, divider);
    }

    public void setTextAndValue(CharSequence text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        valueTextView.setVisibility(value != null ? VISIBLE : GONE);
        needDivider = divider;
        invalidate();
    }

    public void setTextAndValue(CharSequence text, CharSequence value, boolean animated, boolean divider) {
        setTextAndValue(text, value, divider);
    }

    public void setValues(CharSequence text, CharSequence value, boolean animated, boolean divider) {
        setTextAndValue(text, value, divider);
    }

    public void setIcon(int resId) {
        if (resId == 0) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setImageResource(resId);
            imageView.setColorFilter(Theme.getColor(Theme.keyIcon));
            imageView.setVisibility(VISIBLE);
        }
        updateMargins();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setCanDisable(boolean value) {
        canDisable = value;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (canDisable) {
            textView.setAlpha(enabled ? 1f : 0.5f);
            valueTextView.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(textView.getLeft(), getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
