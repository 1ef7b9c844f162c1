/*
 * Creates and binds list rows that show a ChipView with a selector background. Binding casts the
 * holder's object to TLObject, passes it with holder.extra to the chip, and attaches
 * holder.clickListener. Two holders count as the same item, for both combining and replacing, when
 * their itemId values are equal.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.TLObject;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class ChipViewRegistrar extends ViewFactory {

    public static final int DEFAULT_VIEW_TYPE = 0;

    @Override
    public final View createView(Context context, RecyclerListView listView, int viewType, RenderHost host) {
        ChipView chipView = new ChipView(context);
        chipView.setBackground(Theme.getSelectorBackground(false));
        return chipView;
    }

    @Override
    public final void bindDetails(View view, ItemHolder3 holder, boolean hasDivider, BaseSearchFragment fragment, ChatRecyclerView listView) {
        ChipView chipView = (ChipView) view;
        TLObject object = (TLObject) holder.object;
        chipView.bind(object, holder.extra, true);
        chipView.setOnClickListener(holder.clickListener);
    }

    static {
        // Registers a single instance with ViewFactory once, when the class is initialized.
        ViewFactory.register(new ChipViewRegistrar());
    }

    @Override
    public final boolean canCombine(ItemHolder3 a, ItemHolder3 b) {
        return a.itemId == b.itemId;
    }

    @Override
    public final boolean canReplace(ItemHolder3 a, ItemHolder3 b) {
        return a.itemId == b.itemId;
    }
}
