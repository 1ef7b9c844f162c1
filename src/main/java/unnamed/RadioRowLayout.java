/*
 * Full-width row fixed at 50dp that draws an optional bottom divider. It tells accessibility
 * services it is a checkable radio button whose checked state mirrors radioButton.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadioButton;

public final class RadioRowLayout extends FrameLayout{

    public TextView titleView;
    public CheckBoxView subtitleModel;
    public RowItem cellData;
    public RadioButton radioButton;
    public boolean showDivider;

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.showDivider) {
            // getHeight() - 1 puts the line on the last pixel row.
            int height = getHeight() - 1;
            // The 60dp inset is on the start side: left in LTR, right in RTL.
            int marginDimension = AndroidUtilities.dp(LocaleController.isRTL ? 0.0f : 60.0f);

            int rightMargin = AndroidUtilities.dp(!LocaleController.isRTL ? 0.0f : 60.0f);
            canvas.drawLine(marginDimension, height, getMeasuredWidth() - rightMargin, height, Theme.dividerPaint);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibility) {
        super.onInitializeAccessibilityNodeInfo(accessibility);
        accessibility.setClassName("android.widget.RadioButton");
        accessibility.setCheckable(true);
        // radioButton must be set before accessibility queries arrive, or this line throws.
        accessibility.setChecked(this.radioButton.checked);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // 1073741824 is MeasureSpec.EXACTLY: the width keeps the parent's size and the height is
        // forced to 50dp.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), 1073741824), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50.0f), 1073741824));
    }

    public RadioRowLayout(Context context) {
        super(context);
    }
}
