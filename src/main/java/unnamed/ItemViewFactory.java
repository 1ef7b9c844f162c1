/*
 * Turns list items into color-key views. createView builds a ColorKeyProvider, bind pushes the
 * item's colorKey into it, isSameItem compares item ids and isSameContent compares color keys. The
 * static block registers one shared instance with ViewAdapter when the class loads.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Components.RecyclerListView;

public final class ItemViewFactory extends ViewAdapter {
    public static final int VIEW_TYPE;

    @Override
    public final boolean isSameContent(ItemHolder3 item1, ItemHolder3 item2) {
        return item1.colorKey == item2.colorKey;
    }

    @Override
    public final void bind(View holder, ItemHolder3 item, boolean highlightActiveMessage, BaseSearchFragment psi, ChatRecyclerView cv) {
        ColorKeyProvider colorKeyProvider = (ColorKeyProvider) holder;
        colorKeyProvider.set(item.colorKey);
    }

    @Override
    public final View createView(Context parent, RecyclerListView cv, int type, RenderHost sender) {
        return new ColorKeyProvider(parent, sender);
    }

    @Override
    public final boolean isSameItem(ItemHolder3 item1, ItemHolder3 item2) {
        return item1.itemId == item2.itemId;
    }

    static {
        VIEW_TYPE = 0;
        ViewAdapter.register(new ItemViewFactory());
    }
}
