/*
 * Factory that registers itself with ViewFactory once, when the class initializes, and shows an
 * ItemHolder3's text in a TextCellView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class TextCellFactory extends ViewFactory {

    /**
     * Calling this static method initializes the class, so the factory is registered before any
     * item it creates can be bound.
     */
    public static ItemHolder3 withText(String text) {
        ItemHolder3 item = ItemHolder3.create(TextCellFactory.class);
        item.text = text;
        return item;
    }

    static {
        ViewFactory.register(new TextCellFactory());
    }

    @Override
    public final View createView(Context context, ItemListView parent,
                                 int type, RenderHost resources) {
        return new TextCellView(context, resources);
    }

    @Override
    public final void bindDetails(View view, ItemHolder3 item, boolean animated,
                                  BaseSearchFragment callback, ChatRecyclerView iconSet) {
        ((TextCellView) view).set(item.text);
    }
}
