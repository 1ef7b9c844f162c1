/*
 * Base for factories that create and bind list item views for holders. Each instance takes the
 * next sequential id from a static counter in ItemHolder3 when it is constructed. register adds a
 * factory to two lazily created static registries, one keyed by class and one by id. The default
 * bind methods do nothing, and the combine and replace checks defer to the holders.
 */
package unnamed;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.View;

import java.util.HashMap;

import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public abstract class ViewFactory {
    public final int id;

    public ViewFactory() {
        int i;
        i = ItemHolder3.nextId;
        ItemHolder3.nextId = i + 1;

        this.id = i;
    }

    public static void register(ViewFactory factory) {
        if (ItemHolder3.factoriesByClass == null) {
            ItemHolder3.factoriesByClass = new HashMap<>();
        }
        if (ItemHolder3.factoriesById == null) {
            ItemHolder3.factoriesById = new LongSparseArray<>();
        }
        Class<?> cls = factory.getClass();
        // Only the first factory registered for a class is kept. Later instances of the same class
        // are ignored, so their ids never appear in the id registry.
        if (ItemHolder3.factoriesByClass.containsKey(cls)) {
            return;
        }
        ItemHolder3.factoriesByClass.put(cls, factory);
        ItemHolder3.factoriesById.put(factory.id, factory);
    }

    public void bindDetails(View view, ItemHolder3 holder, boolean animated, BaseSearchFragment aMetadata, ChatRecyclerView information) {

    }

    public void bindView(RecyclerListView adapter, View view, ItemHolder3 holder) {

    }

    public boolean canCombine(ItemHolder3 current, ItemHolder3 next) {
        return current.canCombineWith(next);
    }

    public boolean isContainer() {
        return this instanceof ContainerViewFactory;
    }

    public boolean isLeaf() {
        // Every factory except a RichMessageItemFactory counts as a leaf.
        return !(this instanceof RichMessageItemFactory);
    }

    public View createView(Context context, RecyclerListView parent, int name, RenderHost renderHost) {
        // The default view is an empty padded frame that carries the given name and render host.
        PaddedFrameLayout2 frame = new PaddedFrameLayout2(name, renderHost, context);
        frame.setLayoutParams(LayoutHelper.createFrame(-2.0f, -1));
        return frame;
    }

    public boolean canReplace(ItemHolder3 oldRow, ItemHolder3 newRow) {
        return oldRow.canReplaceWith(newRow);
    }
}
