/*
 * Builds a settings row out of two single-line text views in a frame. The label fills the row
 * except for 21 dp at the left and 80 dp at the right. The value wraps its content 21 dp from the
 * right edge. Callers fill a row with setValues or setTitle and clear it with reset before reuse.
 * onDraw paints the divider whenever needDivider is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * A settings row: a label at the start and its current value at the end, with an optional
 * divider below.
 */
public class SettingsValueCell extends FrameLayout {

    public final TextView textView;
    public final TextView valueTextView;
    public boolean needDivider;

    public SettingsValueCell(Context context) {
        super(context);
        // density turns dp into pixels; at density 2 the row is at least 100 px tall and the label
        // starts 42 px in.
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL);
        lp.leftMargin = (int) (21 * density);
        // These margins are left and right rather than start and end, and the 80 dp on the right
        // keeps room for the value so that a long label ends in an ellipsis before it.
        lp.rightMargin = (int) (80 * density);
        addView(textView, lp);
        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText4));
        valueTextView.setSingleLine(true);
        valueTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams vp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
        vp.rightMargin = (int) (21 * density);
        addView(valueTextView, vp);
        // A FrameLayout normally skips its own onDraw, so without this the divider would never be
        // painted.
        setWillNotDraw(false);
    }

    /** Clears what a recycled row showed before it is bound to another position. */
    public void reset() {
        textView.setText(null);
        valueTextView.setText(null);
        valueTextView.setVisibility(GONE);
        needDivider = false;
        setTag(null);
    }

    /** Label and value; the value hides when null. animated is not used. */
    public void setValues(String text, String value, boolean animated, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        // GONE rather than INVISIBLE, so an empty value takes no space in the row.
        valueTextView.setVisibility(value != null ? VISIBLE : GONE);
        needDivider = divider;
        // Redraws the row so that a changed needDivider shows at once.
        invalidate();
    }

    /** A label with no value. */
    public void setTitle(String text, boolean divider) {
        setValues(text, null, false, divider);
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line sits on the last pixel row and runs from the label's left edge (21 dp in)
            // to the full width.
            canvas.drawLine(textView.getLeft(), getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
