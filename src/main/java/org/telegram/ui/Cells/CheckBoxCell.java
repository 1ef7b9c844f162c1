/*
 * A list row that lays out a check box, a single-line title and an optional value at the end,
 * sized by screen density, and draws its own divider. The constructor builds the three children
 * and then calls refreshCheckStyle, which takes colours from Theme and picks the title colour by
 * the type fixed at construction. setText fills every part at once and records needDivider, reset
 * clears them for reuse, and onDraw reads needDivider to draw the line. The check box takes no
 * clicks or focus, so its state changes only through this class's methods.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * A row with a check box, a text and an optional value at the end. Type 1 is the dialog style.
 */
public class CheckBoxCell extends FrameLayout {

    public final TextView textView;
    public final TextView valueTextView;
    public final CheckBox checkBox;
    public final int currentType;
    public boolean needDivider;
    private boolean disabled;

    public CheckBoxCell(Context context) {
        this(context, 0);
    }

    public CheckBoxCell(Context context, int type) {
        super(context);
        currentType = type;
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        checkBox = new CheckBox(context);
        // With clicks and focus off, a tap never toggles the box directly; only setChecked,
        // setText and reset change it.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        LayoutParams cp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        cp.leftMargin = (int) (14 * density);
        addView(checkBox, cp);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL);
        // The title starts 62dp in, clearing the check box placed at 14dp; at density 2 that is
        // 124px. The divider in onDraw starts at this left edge, so it lines up with the text.
        lp.leftMargin = (int) (62 * density);
        lp.rightMargin = (int) (21 * density);
        addView(textView, lp);
        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setSingleLine(true);
        LayoutParams vp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        // The title spans the whole row, so the value is laid over its end; both keep 21dp from
        // the right edge.
        vp.rightMargin = (int) (21 * density);
        addView(valueTextView, vp);
        // FrameLayout skips onDraw by default; without this the divider would never be drawn.
        setWillNotDraw(false);
        refreshCheckStyle();
    }

    /** Sets the texts colours and the check box tint from the theme again. */
    public void refreshCheckStyle() {
        // Type 1 takes the dialog text colour, any other type the list text colour.
        textView.setTextColor(Theme.getColor(currentType == 1 ? Theme.key_dialogTextBlack : Theme.key_windowBackgroundWhiteBlackText));
        valueTextView.setTextColor(Theme.getColor(Theme.keyValueText));
        checkBox.setButtonTintList(android.content.res.ColorStateList.valueOf(Theme.getColor(Theme.keyCheckbox)));
    }

    public void setText(CharSequence text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        checkBox.setChecked(checked);
        needDivider = divider;
        // needDivider is only read in onDraw, so a redraw is requested for the new divider state.
        invalidate();
    }

    public void setTextAndCheck(CharSequence text, boolean checked, boolean divider) {
        // A null value clears any value text left from earlier use of the row.
        setText(text, null, checked, divider);
    }

    /** Clears the row for reuse. */
    public void reset() {
        textView.setText(null);
        valueTextView.setText(null);
        checkBox.setChecked(false);
        needDivider = false;
        // A reused row may have been disabled, so full alpha and enabled state are restored too.
        setDisabled(false);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** A disabled row is dimmed and ignores taps. */
    public void setDisabled(boolean value) {
        disabled = value;
        // Alpha 0.5 dims all children at once; setEnabled(false) turns off the row's own click
        // handling.
        setAlpha(value ? 0.5f : 1f);
        setEnabled(!value);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line runs along the last pixel row, from the title's left edge after layout to
            // the full width.
            canvas.drawLine(textView.getLeft(), getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
