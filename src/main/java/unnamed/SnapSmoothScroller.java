/*
 * Smooth scroller that ends a scroll by snapping the found target view into place. When the target
 * appears, the snap helper gives the remaining x and y distance. The deceleration time is computed
 * from the longer of the two axes and is passed on to the action with the inherited interpolator.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SnapSmoothScroller extends SmoothScroller {

    public final TouchHelperBase snapHelper;

    public SnapSmoothScroller(TouchHelperBase touchHelperBase, Context context) {
        super(context);
        this.snapHelper = touchHelperBase;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The value shrinks as density grows: at 400 dpi it is 100 / 400 = 0.25, and at 200 dpi it
        // is 0.5.
        return 100.0F / displayMetrics.densityDpi;
    }

    @Override
    public final void onTargetFound(View view, androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action action) {
        TouchHelperBase touchHelperBase = this.snapHelper;
        RecyclerView recyclerView = touchHelperBase.recyclerView;
        // Without an attached RecyclerView there is nothing to measure, so the action is left
        // unchanged.
        if (recyclerView == null) {
            return;
        }
        int[] distances = touchHelperBase.calculateDistanceToSnap(recyclerView.getLayoutManager(), view);
        int dx = distances[0];
        int dy = distances[1];
        int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        // A zero time means there is no distance to cover, so no update is sent.
        if (time > 0) {
            action.b(dx, dy, time, this.decelerateInterpolator);
        }
    }
}
