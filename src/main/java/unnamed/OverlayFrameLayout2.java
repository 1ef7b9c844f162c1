/*
 * Abstract frame layout with a fixed height of 127dp that holds references to an overlay's views
 * and animation state. A static helper works out a view's offset relative to one of its ancestors.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AnimatedTextView;

public abstract class OverlayFrameLayout2 extends FrameLayout {

    public FrameLayout container;
    public StyledTextView exitAnimator;
    public ImageView iconView;
    public AnimatedTextView leftPanel;
    public float[] location;
    public TextView titleView;
    public ValueAnimator animator;
    public BaseFragment actionBar;
    public PopupWindowBase shadowHelper;
    public String subtitle;
    public OverlayController controller;
    public StyledTextView enterAnimator;
    public AnimatedTextView rightPanel;
    public float progress;

    public OverlayFrameLayout2(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is ignored; at density 2, for example, the height is always 254
        // px.
        int height = AndroidUtilities.dp(127.0f);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public static void computeRelativeOffset(FrameLayout viewParent, FrameLayout target, float[] result) {
        float top = 0;
        float xOffset = 0;
        View currentView = viewParent;

        // Climbs the parent chain adding each view's x and y and subtracting the scroll of any
        // ScrollView; the target's own position is never added because the loop stops on reaching
        // it.
        while (currentView != target) {
            top += currentView.getY();
            xOffset += currentView.getX();

            if (currentView instanceof ScrollView) {
                top -= currentView.getScrollY();
            }

            ViewParent parent = currentView.getParent();
            // If the chain ends before reaching the target, the partial sums are still written to
            // result.
            if (!(parent instanceof View)) break;

            currentView = (View) parent;
            // A parent that is not a ViewGroup returns without writing, leaving result as it was.
            if (!(currentView instanceof ViewGroup)) return;
        }

        // The target's padding is subtracted so the offset is measured from inside it; result must
        // have at least two elements.
        float left = xOffset - target.getPaddingLeft();
        float leftOffset = top - target.getPaddingTop();

        result[0] = left;
        result[1] = leftOffset;
    }
}
