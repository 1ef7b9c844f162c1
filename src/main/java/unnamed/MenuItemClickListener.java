/*
 * Callback interface that takes a clicked MenuItem and returns a boolean.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}
