/*
 * Row holding an icon, a title, a subtitle and an optional switch, with an optional divider along
 * the bottom. The children are assigned from outside after construction. Measuring sizes every
 * child, layout moves only the subtitle, and drawing adds the divider.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Switch;

public final class SwitchRowLayout extends FrameLayout {
    public boolean showDivider;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public Switch switchView;

    @Override
    public final void invalidate() {
        super.invalidate();
        if (this.switchView != null) {
            this.switchView.invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.showDivider) {
            boolean isRTL = LocaleController.isRTL;
            // Draws on the last pixel row with a 70dp gap on the leading side. In left-to-right
            // locales the line runs from 70dp to the right edge; in right-to-left locales it runs
            // from 0 to the width minus 70dp.
            canvas.drawLine(isRTL ? 0.0f : AndroidUtilities.dp(70.0f), (float) (getMeasuredHeight() - 1), (float) (getMeasuredWidth() - (isRTL ? AndroidUtilities.dp(70.0f) : 0)), (float) (getMeasuredHeight() - 1), Theme.dividerPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Puts the subtitle 13dp below the title's measured height and keeps the horizontal
        // position the base layout gave it.
        int measuredHeight = this.titleView.getMeasuredHeight() + AndroidUtilities.dp(13.0f);
        TextView textView = this.subtitleView;
        textView.layout(textView.getLeft(), measuredHeight, this.subtitleView.getRight(), this.subtitleView.getMeasuredHeight() + measuredHeight);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // titleView, subtitleView and iconView are used without null checks, so they must be set
        // before the first measure pass.
        measureChildWithMargins(this.titleView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        measureChildWithMargins(this.subtitleView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        measureChildWithMargins(this.iconView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        if (this.switchView != null) {
            measureChildWithMargins(this.switchView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // Takes the full width of the spec. The height comes from MathUtils.computeWidth over both
        // text heights and 64dp, plus one pixel when the divider is shown.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), MathUtils.computeWidth(20.0f, this.titleView.getMeasuredHeight() + this.subtitleView.getMeasuredHeight(), AndroidUtilities.dp(64.0f)) + (this.showDivider ? 1 : 0));
    }

    public void setChecked(boolean checked) {
        Switch switchR = this.switchView;
        if (switchR != null) {
            switchR.setChecked(checked, true);
        }
    }

    public SwitchRowLayout(Context context) {
        super(context);
    }
}
