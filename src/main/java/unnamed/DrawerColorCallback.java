/*
 * Applies a picked color to the drawer theme, choosing the target by mode; host.target must be a
 * DrawerFragment or the cast throws.
 */
package unnamed;

import org.telegram.ui.ActionBar.Theme;

public final class DrawerColorCallback implements ColorListener {

    public final ActionHost host;
    public final byte mode;

    public DrawerColorCallback(ActionHost host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onColorChanged(int color) {
        final byte mode = this.mode;
        final ActionHost host = this.host;
        switch (mode) {
            // Mode 0 only saves the version color.
            case 0:
                ((DrawerFragment) host.target).saveThemeInt(color, "drawerVersionColor");
                return;
            // Every other mode updates the live divider color, saves it, and flags the fragment to
            // save on exit.
            default:
                Theme.drawerDividerColor = color;
                DrawerFragment fragment = (DrawerFragment) host.target;
                fragment.saveThemeInt(color, "drawerListDividerColor");
                fragment.saveMediaOnExit = true;
        }
    }
}
