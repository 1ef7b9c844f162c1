/*
 * Frame layout that fills its parent and holds one recycler list, also filling the frame. Clipping
 * of children and padding is turned off, so the list's content can draw past the frame's bounds
 * and padding.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.ui.Components.RecyclerListView;

public final class WrapperFrameLayout extends FrameLayout {
    public final RecyclerListView contentView;

    public WrapperFrameLayout(RecyclerListView contentView, Context context) {
        super(context);

        this.contentView = contentView;

        setClipChildren(false);
        setClipToPadding(false);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
