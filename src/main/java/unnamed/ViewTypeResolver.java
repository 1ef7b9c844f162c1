/*
 * Returns a column span for a grid position; although named getViewType, the code returns span
 * counts. The source byte given at construction chooses how parent and target are cast and read.
 * Source 0 consults a list container's header adapter, while every other source looks the item up
 * in a search fragment and falls back to the grid manager's spanCount.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewTypeResolver extends TriggerBase {
    public final Object parent;
    public final byte source;
    public final ViewGroup target;

    /**
     * For source 0, parent must be a ListContainerLayout and target an ActionBarSheet; for any
     * other source, a SpanGridManager and a ChatRecyclerView, or getViewType throws
     * ClassCastException.
     */
    public ViewTypeResolver(ViewGroup viewGroup, Object obj, byte b) {
        super((byte) 2);
        this.source = b;
        this.target = viewGroup;
        this.parent = obj;
    }

    @Override
    public final int getViewType(int i) {
        ListContainerLayout listContainerLayout;
        switch (this.source) {
            case 0:
                listContainerLayout = (ListContainerLayout) this.parent;
                RecyclerView.Adapter adapter = listContainerLayout.headerView.getAdapter();
                ActionBarSheet actionBarSheet = (ActionBarSheet) this.target;
                SheetListAdapter listAdapter = actionBarSheet.listAdapter;
                // Only an item of view type 2 in the sheet's own listAdapter takes
                // footerPainter.spanCount columns; every other position, including those of
                // adapters the sheet holds, takes 1.
                if (adapter == listAdapter) {
                    if (listAdapter.getItemViewType(i) == 2) {
                        return listContainerLayout.footerPainter.spanCount;
                    }
                } else if (actionBarSheet.indexOfAdapter(adapter) != -1) {
                    ((ChildListAdapter) adapter).getClass();
                }
                return 1;
            case 1:
                SpanGridManager gridManager = (SpanGridManager) this.parent;
                BaseSearchFragment baseSearchFragment = ((ChatRecyclerView) this.target).searchFragment;
                // Without a search fragment every position takes the full spanCount.
                if (baseSearchFragment == null) {
                    return gridManager.spanCount;
                }
                RenderItem renderItem = baseSearchFragment.getItem(i);
                if (renderItem != null) {
                    i = renderItem.spanSize;
                    // A spanSize of -1 falls back to spanCount, as does a null item: spanSize 2
                    // returns 2, and -1 returns gridManager.spanCount.
                    if (i != -1) {
                        return i;
                    }
                }
                return gridManager.spanCount;
            // Repeats case 1, so every source other than 0 behaves the same.
            default:
                SpanGridManager gridManager2 = (SpanGridManager) this.parent;
                BaseSearchFragment baseSearchFragment2 = ((ChatRecyclerView) this.target).searchFragment;
                if (baseSearchFragment2 == null) {
                    return gridManager2.spanCount;
                }
                RenderItem renderItem2 = baseSearchFragment2.getItem(i);
                if (renderItem2 != null) {
                    i = renderItem2.spanSize;
                    if (i != -1) {
                        return i;
                    }
                }
                return gridManager2.spanCount;
        }
    }
}
