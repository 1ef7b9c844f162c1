/*
 * A settings-style row with a single-line title and a non-interactive square checkbox at opposite
 * ends. The sides follow the locale direction and are swapped when mirrored is true. setData fills
 * the row and switches the optional bottom divider, which adds one pixel to the fixed 50dp height
 * and turns drawing on. Accessibility services see the whole row as a checkable CheckBox that
 * reports the box's state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CheckBoxSquare;
import org.telegram.ui.Components.LayoutHelper;

public final class CheckBoxRow extends FrameLayout {
    public boolean hasDivider;
    public final CheckBoxSquare checkBox;
    public final TextView titleView;

    public CheckBoxRow(Context context, boolean mirrored) {
        super(context);
        // Only side placement uses rtl; the text alignment below follows LocaleController.isRTL
        // alone.
        boolean rtl = LocaleController.isRTL;
        if (mirrored) {
            rtl = !rtl;
        }
        TextView textView = new TextView(context);
        this.titleView = textView;
        ThemeUtils3.bindTextColor(textView, Theme.key_windowBackgroundWhiteBlackText, null);
        if (Theme.hasCustomTextColor) {
            textView.setTextColor(Theme.customTextColor);
        }
        ViewUtils2.configureText(textView, TypedValue.COMPLEX_UNIT_DIP, 16.0f, 1, 1);
        textView.setSingleLine(true);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The title spans the row, leaving 66dp free on the checkbox side and 21dp on the other.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, rtl ? 66.0f : 21.0f, 0.0f, !rtl ? 66.0f : 21.0f, 0.0f));
        CheckBoxSquare checkBoxSquare = new CheckBoxSquare(null, context, true);
        this.checkBox = checkBoxSquare;
        // The box takes no focus and no clicks, so touches and accessibility actions go to the row
        // itself.
        checkBoxSquare.setDuplicateParentStateEnabled(false);
        checkBoxSquare.setFocusable(false);
        checkBoxSquare.setFocusableInTouchMode(false);
        checkBoxSquare.setClickable(false);
        addView(checkBoxSquare, LayoutHelper.createFrame(18, 18.0f, (!rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 21.0f, 0.0f, 21.0f, 0.0f));
    }

    public final void setData(String text, boolean checked, boolean divider) {
        this.titleView.setText(text);
        // Sets the state without animation; setChecked below animates.
        this.checkBox.setChecked(checked, false);
        this.hasDivider = divider;
        // onDraw runs only when a divider is requested.
        setWillNotDraw(!divider);
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        this.checkBox.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.hasDivider) {
            // Draws on the last pixel row, inset 20dp from the leading edge: from 20dp to the full
            // width in LTR, and from 0 to width minus 20dp in RTL.
            canvas.drawLine(LocaleController.isRTL ? 0.0f : AndroidUtilities.dp(20.0f), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20.0f) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        accessibilityNodeInfo.setClassName("android.widget.CheckBox");
        accessibilityNodeInfo.setCheckable(true);
        accessibilityNodeInfo.setChecked(this.checkBox.checked);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken exactly from the parent's size, whatever the spec's mode. Height is fixed
        // at 50dp, plus 1px when there is a divider.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50.0f) + (this.hasDivider ? 1 : 0), View.MeasureSpec.EXACTLY));
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked, true);
    }
}
