package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.PopupNotificationActivity;

/**
 * Relative layout with two behaviours chosen by constructor. Built from a plain context it is mode
 * 0 and, when attached to a window, starts the AnimationDrawable held in target, which must be
 * assigned from outside. Built from a PopupNotificationActivity it is mode 1 and, during both
 * measure and layout, resizes every child tagged with a String to cover that activity's popup
 * container, less a 3dp strip at the top.
 */
public final class PopupLayout extends RelativeLayout
{
    public static final float[] DEFAULT_DIMENSIONS;
    public final byte mode;
    public Object target;
    
    public PopupLayout(final Context context) {
        super(context);
        this.mode = 0;
    }
    
    public PopupLayout(final PopupNotificationActivity target, final PopupNotificationActivity popupNotificationActivity) {
        // The activity doubles as the Context for the layout.
        super(popupNotificationActivity);
        this.mode = 1;
        this.target = target;
    }
    
    @Override
    public final void onAttachedToWindow() {
        switch (mode) {
            case 0: {
                if (this.target != null) {
                    ((AnimationDrawable)this.target).start();
                }
                super.onAttachedToWindow();
                return;
            }
            default: {
                super.onAttachedToWindow();
            }
        }
    }
    
    @Override
    public final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        switch (mode) {
            case 1: {
                final PopupNotificationActivity target = (PopupNotificationActivity) this.target;
                super.onLayout(b, n, n2, n3, n4);
                for (int i = 0; i < this.getChildCount(); ++i) {
                    final View child = this.getChildAt(i);
                    if (child.getTag() instanceof String) {
                        final int left = child.getLeft();
                        final int top = target.popupContainer.getTop();
                        // Left and right keep the values from normal layout; only the vertical
                        // span moves, so the child starts 3dp below the container's top and ends
                        // at its bottom.
                        child.layout(left, top + AndroidUtilities.dp(3.0f), child.getRight(), target.popupContainer.getBottom());
                    }
                }
                return;
            }
            default: {
                super.onLayout(b, n, n2, n3, n4);
            }
        }
    }
    
    @Override
    public final void onMeasure(final int n, final int n2) {
        switch (mode) {
            case 1: {
                // The base pass runs first and the tagged children's sizes are then overridden; a
                // 400x300 px container with 3dp equal to 6 px gives tagged children 400x294,
                // matching the 294 px span set in onLayout.
                super.onMeasure(n, n2);
                final PopupNotificationActivity target = (PopupNotificationActivity) this.target;
                final int measuredWidth = target.popupContainer.getMeasuredWidth();
                final int measuredHeight = target.popupContainer.getMeasuredHeight();
                for (int i = 0; i < this.getChildCount(); ++i) {
                    final View child = this.getChildAt(i);
                    if (child.getTag() instanceof String) {
                        child.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight - AndroidUtilities.dp(3.0f), View.MeasureSpec.EXACTLY));
                    }
                }
                return;
            }
            default: {
                super.onMeasure(n, n2);
            }
        }
    }
    
    static {
        DEFAULT_DIMENSIONS = new float[] { 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f };
    }
}
