/*
 * A FrameLayout whose height is forced to the inner height of a viewport: the view set explicitly,
 * or else the nearest RecyclerView ancestor. Its width is always measured exactly at the given
 * size.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewportFrameLayout extends FrameLayout {
    public View viewportView;

    public ViewportFrameLayout(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View viewport = this.viewportView;
        // The ancestor search runs on every measure, because its result is not stored; it ends
        // with no viewport once a parent is not a View.
        if (viewport == null) {
            ViewParent parent = getParent();
            while (true) {
                if (parent instanceof View) {
                    if (parent instanceof RecyclerView) {
                        viewport = (RecyclerView) parent;
                        break;
                    }
                    parent = parent.getParent();
                } else {
                    viewport = null;
                    break;
                }
            }
        }
        int measuredHeight = 0;
        if (viewport != null) {
            // Example: a viewport measuring 800 px with 20 px top and 30 px bottom padding gives
            // exactly 750 px. A result of 0, or no viewport, keeps the parent's height spec.
            measuredHeight = Math.max(0, (viewport.getMeasuredHeight() - viewport.getPaddingTop()) - viewport.getPaddingBottom());
        }
        if (measuredHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void setViewportView(View view) {
        // Setting the same view again skips the relayout.
        if (this.viewportView == view) {
            return;
        }
        this.viewportView = view;
        requestLayout();
    }
}
