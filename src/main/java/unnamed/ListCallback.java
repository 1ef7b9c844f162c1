/*
 * Callback receiving a list of loaded items in one call.
 */
package unnamed;

import java.util.ArrayList;

public interface ListCallback {
    void onItemsLoaded(ArrayList items);
}
