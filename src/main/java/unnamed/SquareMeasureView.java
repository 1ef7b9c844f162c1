/*
 * Measures itself as a square the size of the owner grid's current item size, ignoring the
 * parent's width and height specs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class SquareMeasureView extends RenderHostView {
    public final GridController owner;
    public SquareMeasureView(GridController owner, Context context, RenderHost renderHost) {
        super(renderHost, context, false);
        this.owner = owner;
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // itemSize is read on every measure pass, so a change takes effect at the next measure.
        GridController owner = this.owner;
        GridLayoutState layoutState = owner.layout;
        int size = layoutState.itemSize;
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(layoutState.itemSize, View.MeasureSpec.EXACTLY)
        );
    }
}
