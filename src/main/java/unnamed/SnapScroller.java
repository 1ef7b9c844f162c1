package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

// Scrolls to the target view with an extra margin on the side it has to come in from.
public final class SnapScroller extends f67 {
    public final ScrollHost host;

    public SnapScroller(ScrollHost host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final void h(View view, androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action state) {
        int dx;
        // Horizontal distance needed to bring the view into view
        int k = k(p(), view);
        // A view already in view (k == 0) but within 21dp of the left edge is treated like one
        // coming from the left and gets the extra 60dp.
        if (k > 0 || (k == 0 && view.getLeft() - AndroidUtilities.dp(21.0f) < 0)) {
            dx = k + AndroidUtilities.dp(60.0f);
        } else if (k < 0) {
            dx = k - AndroidUtilities.dp(60.0f);
        } else if (view.getRight() + AndroidUtilities.dp(21.0f) > ((ItemListView) this.host.listView).getMeasuredWidth()) {
            dx = k - AndroidUtilities.dp(60.0f);
        } else {
            dx = k;
        }
        int l = l(q(), view);
        // Finds the euclidean distance
        int sqrt = (int) Math.sqrt((l * l) + (dx * dx));
        // Duration for that distance, at least 180
        int max = Math.max(180, n(sqrt));
        if (max > 0) {
            // The distances are passed negated, with the duration computed above.
            state.b(-dx, -l, max, j);
        }
    }
}
