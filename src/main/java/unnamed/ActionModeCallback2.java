/*
 * Callback for menu preparation and item selection on a MenuModel.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback2 {
    void onMenuPrepared(MenuModel menu);
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
