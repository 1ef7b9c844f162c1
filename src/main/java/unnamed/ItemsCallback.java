/*
 * Callback that receives a result code and an untyped list of loaded items.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemsCallback {
   void onItemsLoaded(int code, ArrayList items);
}
