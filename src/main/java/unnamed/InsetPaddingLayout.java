/*
 * Recycler list that reports the vertical band its content may use: the top and bottom padding,
 * extended by insetTop and insetBottom unless ignoreInsets is set. It also records the last top
 * and bottom padding passed to setPadding.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

public class InsetPaddingLayout extends RecyclerListView implements InsetProvider {

    public int insetTop;
    public int insetBottom;

    public int paddingBottom;
    public int paddingTop;

    public boolean ignoreInsets;

    public InsetPaddingLayout(Context context) {
        super(context);
    }

    public InsetPaddingLayout(Context context, RenderHost renderHost) {
        super(context, renderHost);
    }

    @Override
    public final void getInsetBounds(int[] rect) {
        if (ignoreInsets) {
            // The caller's array needs at least two slots. Slot 0 gets the top edge moved up by
            // dp(2), and slot 1 gets the bottom edge.
            rect[0] = getPaddingTop() - AndroidUtilities.dp(2.0f);
            rect[1] = getMeasuredHeight() - getPaddingBottom();
        } else {
            // Example: paddingTop 100, dp(2) of 4, insetTop 20 gives a top of 76. A height of
            // 1000, paddingBottom 50 and insetBottom 30 gives a bottom of 920.
            rect[0] = getPaddingTop() - AndroidUtilities.dp(2.0f) - this.insetTop;
            rect[1] = (getMeasuredHeight() - getPaddingBottom()) - this.insetBottom;
        }
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // The values are stored before the superclass applies them, so the fields hold what the
        // caller asked for.
        this.paddingTop = top;
        this.paddingBottom = bottom;
        super.setPadding(left, top, right, bottom);
    }

}
