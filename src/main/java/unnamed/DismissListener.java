/*
 * Relays a dialog button press to the drawer view: type 0 calls close(false) and any other type
 * calls dismiss().
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public final class DismissListener
        implements ChangeListener {
    public final DrawerView drawerView;
    public final byte type;

    public DismissListener(final DrawerView drawerView, final byte type) {
        this.type = type;
        this.drawerView = drawerView;
    }

    @Override
    public final void onChange(
            final AlertDialog alertDialogBase,
            final int which) {
        switch (this.type) {
            default:
                drawerView.dismiss();
                return;
            case 0:
                drawerView.close(false);
                return;
        }
    }
}
