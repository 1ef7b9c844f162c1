/*
 * Builds a drawer layout from a LaunchActivity and its DrawerLayoutContainer, and keeps a
 * DrawerOwner alongside it in the owner field.
 */
package unnamed;

import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.LaunchActivity;

public final class LaunchDrawerLayout extends DrawerLayoutBase {
    public final DrawerOwner owner;

    public LaunchDrawerLayout(DrawerOwner owner, LaunchActivity launchActivity, DrawerLayoutContainer dl) {
        super(launchActivity, dl);
        this.owner = owner;
    }
}
