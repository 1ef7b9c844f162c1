/*
 * Builds a row with a fixed height of 48dp, holding an icon at each end and a seek bar between
 * them. Changes from the seek bar go to a TypedWrapper built with this layout and action 7. The
 * seek bar itself is hidden from accessibility, and this layout passes its node info and actions
 * to the seek bar's accessibility delegate, so the row acts as one control. The icon tint is bound
 * to the theme each time the view is attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public abstract class IconSeekBarLayout extends FrameLayout {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final SeekBarView seekBar;
    public final byte heightDp = 48;

    public IconSeekBarLayout(Context context) {
        super(context);
        ImageView imageView = new ImageView(context);
        this.leftIcon = imageView;
        // Gravity 51 is top-left. A 24dp icon placed 12dp down is centred in the 48dp row (12 +
        // 24/2 = 24). The bar's 54dp side margins clear the icon, which ends at 17 + 24 = 41dp.
        addView(imageView, LayoutHelper.createFrame(24, 24.0f, 51, 17.0f, 12.0f, 0.0f, 0.0f));
        SeekBarView seekBarView = new SeekBarView(context, true, null, (byte) 0);
        this.seekBar = seekBarView;
        seekBarView.setReportChanges(true);
        seekBarView.setDelegate(new TypedWrapper(this, (byte) 7));
        // Value 2 means not important for accessibility, so only this layout's forwarded node is
        // reported.
        seekBarView.setImportantForAccessibility(2);
        addView(seekBarView, LayoutHelper.createFrame(-1, 38.0f, 51, 54.0f, 5.0f, 54.0f, 0.0f));
        ImageView imageView2 = new ImageView(context);
        this.rightIcon = imageView2;
        addView(imageView2, LayoutHelper.createFrame(24, 24.0f, 53, 0.0f, 12.0f, 17.0f, 0.0f));
        imageView.setImageResource(2131232304);
        imageView2.setImageResource(2131232303);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeUtils3.bindColorFilter(this.leftIcon, Theme.iconColorKey, null, PorterDuff.Mode.MULTIPLY);
        ThemeUtils3.bindColorFilter(this.rightIcon, Theme.iconColorKey, null, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        this.seekBar.getSeekBarAccessibilityDelegate().onInitializeAccessibilityNodeInfo(this, accessibilityNodeInfo);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Width keeps the size the parent offers, but height is always forced to heightDp in
        // pixels, whatever the parent asks. 1073741824 is MeasureSpec.EXACTLY.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), 1073741824), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(this.heightDp), 1073741824));
    }

    @Override
    public final boolean performAccessibilityAction(int i, Bundle bundle) {
        // The layout's own handling runs first; the seek bar's delegate only gets an action the
        // layout did not consume.
        return super.performAccessibilityAction(i, bundle) || this.seekBar.getSeekBarAccessibilityDelegate().performAccessibilityAction(this, i, bundle);
    }

    public void setProgress(float value) {
        this.seekBar.setProgress(value);
    }
}
