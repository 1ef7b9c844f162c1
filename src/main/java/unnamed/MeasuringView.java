/*
 * A list view that, before measuring itself, measures its owner's header view with the same width
 * spec and an unspecified height mode. After its own measure it notifies the owner.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Components.RecyclerListView;

public final class MeasuringView extends RecyclerListView {

    public final ExpandableHeaderHolder owner;

    public MeasuringView(ExpandableHeaderHolder holder, Context context, RenderHost host) {
        super(context, host);
        this.owner = holder;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        final ExpandableHeaderHolder self = this.owner;

        View titleView = self.headerView;
        if (titleView != null) {
            // The parent's height size is only a hint under UNSPECIFIED mode, so the header may
            // measure taller than it.
            int h = View.MeasureSpec.getSize(heightSpec);

            // mode 0 is MeasureSpec.UNSPECIFIED
            titleView.measure(
                    widthSpec,
                    View.MeasureSpec.makeMeasureSpec(h, 0)
            );
        }

        super.onMeasure(widthSpec, heightSpec);
        // This runs after super.onMeasure, so the list's own measured size is already set when the
        // owner is notified.
        self.onListMeasured();
    }
}
