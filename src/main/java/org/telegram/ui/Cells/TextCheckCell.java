/*
 * Builds a settings row from a single-line TextView and a Switch placed over it in a FrameLayout.
 * setTextAndCheck fills both and decides whether a divider is wanted, and onDraw then draws that
 * divider along the bottom edge.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Switch;

/**
 * A settings row: a text at the start and a switch at the end, with an optional divider below.
 */
public class TextCheckCell extends FrameLayout {

    public final TextView textView;
    public final Switch checkBox;
    public boolean needDivider;

    public TextCheckCell(Context context) {
        super(context);
        // Converts the dp sizes below to pixels. At density 2 the row is at least 100px tall, the
        // text gets 42px and 140px margins, and the switch sits 42px from the end.
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setSingleLine(true);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL);
        lp.leftMargin = (int) (21 * density);
        // The 70dp end margin keeps the text from running under the switch, which sits 21dp from
        // the end.
        lp.rightMargin = (int) (70 * density);
        addView(textView, lp);
        checkBox = new Switch(context);
        LayoutParams cp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        cp.rightMargin = (int) (21 * density);
        addView(checkBox, cp);
        // A FrameLayout skips onDraw by default, so without this line the divider would never be
        // drawn.
        setWillNotDraw(false);
    }

    public void setTextAndCheck(CharSequence text, boolean checked, boolean divider) {
        textView.setText(text);
        checkBox.setChecked(checked, false);
        needDivider = divider;
        // Redraws so that onDraw picks up the new needDivider value. The child views handle their
        // own redraws.
        invalidate();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked, true);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public Switch getCheckBox() {
        return checkBox;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line starts at the text's left edge, so it is inset by the 21dp margin. It runs
            // to the full width, one pixel above the bottom, so it stays inside the view.
            canvas.drawLine(textView.getLeft(), getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
