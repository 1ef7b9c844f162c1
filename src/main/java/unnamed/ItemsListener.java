/*
 * Callback interface that receives a selection array and a list when items change.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

public interface ItemsListener {
    void onItemsChanged(LongSparseArray selection, ArrayList cache);
}
