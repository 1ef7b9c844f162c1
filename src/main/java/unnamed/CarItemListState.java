/*
 * Copies an ItemList's selected index, selection and visibility delegates, empty-list message and
 * items into final fields, giving later code a fixed snapshot.
 */
package unnamed;

import androidx.car.app.model.CarText;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.OnItemVisibilityChangedDelegate;
import androidx.car.app.model.OnSelectedDelegate;

import java.util.ArrayList;

public final class CarItemListState {
    public final int selectedIndex;
    public final OnSelectedDelegate onSelectedDelegate;
    public final OnItemVisibilityChangedDelegate onVisibilityChangedDelegate;
    public final CarText noItemsMessage;
    public final ArrayList items;

    public CarItemListState(ItemList list) {
        selectedIndex = list.getSelectedIndex();
        onSelectedDelegate = list.getOnSelectedDelegate();
        onVisibilityChangedDelegate = list.getOnItemVisibilityChangedDelegate();
        noItemsMessage = list.getNoItemsMessage();
        // A new ArrayList holds the items, so later changes to the source list don't alter this
        // one, though the item objects are shared.
        items = new ArrayList<>(list.getItems());
    }
}
