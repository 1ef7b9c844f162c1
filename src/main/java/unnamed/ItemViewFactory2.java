/*
 * Builds and binds page block header rows. It registers one instance with ViewFactory from its
 * static initializer, so registration happens when the class is first initialized. createView
 * makes a PageBlockHeaderView with a theme-colored background. bindDetails later binds that same
 * view to the holder's block and layout info.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class ItemViewFactory2 extends ViewFactory {
    public static final int typeId;

    static {
        typeId = 0;
        ViewFactory.register(new ItemViewFactory2());
    }

    /**
     * Assumes the view came from createView and the holder carries a PageBlockHolder and
     * PageLayoutInfo. Any other types throw ClassCastException.
     */
    @Override
    public final void bindDetails(View view, ItemHolder3 holder, boolean z, BaseSearchFragment context, ChatRecyclerView fragment) {
        ((PageBlockHeaderView) view).bind((PageBlockHolder) holder.block, (PageLayoutInfo) holder.layoutInfo);
    }

    @Override
    public final View createView(Context context, RecyclerListView recyclerListView, int i,
            RenderHost itemLayout) {
        View pageBlockHeader = new PageBlockHeaderView(i, itemLayout, context);
        // The background color is resolved through the given RenderHost, so each row takes the
        // host's theme.
        pageBlockHeader.setBackground(new BackgroundDrawable2(Theme.getColor(Theme.backgroundColorKey, itemLayout)));
        return pageBlockHeader;
    }

    @Override
    public final boolean isLeaf() {
        return false;
    }
}
