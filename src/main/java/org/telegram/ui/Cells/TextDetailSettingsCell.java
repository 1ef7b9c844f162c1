package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * A settings row of two lines: a title and a grey detail under it, with an optional divider.
 */
public class TextDetailSettingsCell extends LinearLayout {

    public final TextView textView;
    public final TextView valueTextView;
    public boolean needDivider;

    public TextDetailSettingsCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (64 * density));
        setPadding((int) (21 * density), (int) (10 * density), (int) (21 * density), (int) (10 * density));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView);
        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2));
        valueTextView.setSingleLine(true);
        valueTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(valueTextView);
        setWillNotDraw(false);
    }

    public void setTextAndValue(CharSequence text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        needDivider = divider;
        invalidate();
    }

    public void setTitleAndDetail(CharSequence title, CharSequence detail, boolean divider) {
        setTextAndValue(title, detail, divider);
    }

    public void setDetailAndTitle(CharSequence title, CharSequence detail, boolean divider) {
        setTextAndValue(title, detail, divider);
    }

    /** Whether the detail may take several lines. */
    public void setMultilineDetail(boolean value) {
        valueTextView.setSingleLine(!value);
        valueTextView.setMaxLines(value ? Integer.MAX_VALUE : 1);
    }

    public void setMultilineText(boolean value) {
        setMultilineDetail(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
