/*
 * The constructor builds the title and radio button once, and setData fills them for each use. The
 * divider flag links three steps: setData sets it, onMeasure adds one pixel of height for it, and
 * onDraw draws the line in that last pixel. Left and right placement is mirrored for right-to-left
 * locales.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadioButton;

/** A 50dp row with a title and a radio button at the end, and an optional divider below. */
public class ProxyTypeRadioRow extends FrameLayout {
    public final TextView textView;
    public final RadioButton radioButton;
    public final RenderHost resourcesProvider;
    public boolean needDivider;

    public ProxyTypeRadioRow(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        // The direction is read once here to place both children, while onDraw reads
        // LocaleController.isRTL again each time it draws.
        boolean rtl = LocaleController.isRTL;

        textView = new TextView(context);
        ThemeUtils3.applyTextColor(textView, Theme.key_windowBackgroundWhiteBlackText, resourcesProvider);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setGravity((rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The text keeps 60dp free on the radio button's side and 23dp on the other side, so a
        // long title never runs under the button.
        addView(textView, LayoutHelper.create(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, rtl ? 60 : 23, 0.0f, rtl ? 23 : 60, 0.0f));

        radioButton = new RadioButton(context);
        radioButton.setSize(AndroidUtilities.dp(20.0f));
        ThemeUtils3.bindRadioColors(radioButton, Theme.key_radioBackground, Theme.key_radioBackgroundChecked, resourcesProvider);
        // A 22dp button set 14dp from the top sits centred in the 50dp row: (50 - 22) / 2 = 14.
        addView(radioButton, LayoutHelper.create(22, 22.0f, (rtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, rtl ? 18 : 0, 14.0f, rtl ? 0 : 18, 0.0f));
        // FrameLayout skips onDraw by default, and without this the divider would never be drawn.
        setWillNotDraw(false);
    }

    public void setData(String text, boolean checked, boolean divider) {
        textView.setText(text);
        // setData sets the check state without animation, while setSelected lets the caller choose
        // to animate it.
        radioButton.setChecked(checked, false);
        needDivider = divider;
        invalidate();
    }

    public void setSelected(boolean checked, boolean animated) {
        radioButton.setChecked(checked, animated);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the parent's spec: dp(50) plus one pixel when there is a divider, so
        // at density 2 that is 101px. The width is the parent's size, set exactly.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50.0f) + (needDivider ? 1 : 0), View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            boolean rtl = LocaleController.isRTL;
            // The line lies in the bottom pixel row (height - 1), inset 20dp from the leading
            // edge: from the left in left-to-right layouts and from the right in right-to-left
            // ones.
            canvas.drawLine(rtl ? 0.0f : AndroidUtilities.dp(20.0f), getMeasuredHeight() - 1,
                    getMeasuredWidth() - (rtl ? AndroidUtilities.dp(20.0f) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
