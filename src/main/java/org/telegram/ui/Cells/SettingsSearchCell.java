package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * A settings search row: the setting's title, the sections it sits in under it ("A > B"), the
 * section icon on its left when given, and a divider under it when asked for.
 */
public class SettingsSearchCell extends FrameLayout {

    public final TextView textView;
    public final TextView valueTextView;
    public final ImageView imageView;
    public boolean needDivider;
    /** Where the texts and the divider start, in dp: after the icon and the space around it. */
    private static final int TEXT_START = 8 + 48 + 8;

    public SettingsSearchCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The icon, 48dp square, sits 8dp in from the start; the two lines start 8dp after it and
        // are centred together in the row.
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor(Theme.keyWindowBackgroundWhiteBlackText));
        textView.setSingleLine(true);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        texts.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        valueTextView.setSingleLine(true);
        valueTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        texts.addView(valueTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        lp.leftMargin = (int) (TEXT_START * density);
        lp.rightMargin = (int) (16 * density);
        addView(texts, lp);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setColorFilter(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        lp = new LayoutParams((int) (48 * density), (int) (48 * density), Gravity.START | Gravity.CENTER_VERTICAL);
        lp.leftMargin = (int) (8 * density);
        addView(imageView, lp);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = (int) ((valueTextView.getVisibility() == VISIBLE ? 64 : 48) * density) + (needDivider ? 1 : 0);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /** A search result: its title, its sections, the section icon (0 for none) and a divider under it. */
    public void setTextAndValueAndIcon(CharSequence text, String[] path, int icon, boolean divider) {
        setTextAndValue(text, path, false, divider);
        if (icon != 0) {
            imageView.setImageResource(icon);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setImageDrawable(null);
            imageView.setVisibility(INVISIBLE);
        }
    }

    /** A row with its title and its sections; the sections line goes when there are none. */
    public void setTextAndValue(CharSequence text, String[] path, boolean showIcon, boolean divider) {
        textView.setText(text);
        if (path != null && path.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < path.length; i++) {
                if (i > 0) {
                    builder.append(" > ");
                }
                builder.append(path[i]);
            }
            valueTextView.setText(builder);
            valueTextView.setVisibility(VISIBLE);
        } else {
            valueTextView.setVisibility(GONE);
        }
        if (!showIcon) {
            imageView.setVisibility(INVISIBLE);
        }
        needDivider = divider;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            float left = TEXT_START * getResources().getDisplayMetrics().density;
            canvas.drawLine(left, getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
