/*
 * Waits for an animation's end and then calls d on the stored drawer container: mode 0 passes true
 * and any other mode passes false. One class covers both variants, and the caller picks one
 * through the byte given to the constructor.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.telegram.ui.ActionBar.DrawerLayoutContainer;

public final class DrawerAnimationListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final DrawerLayoutContainer drawerLayout;

    public DrawerAnimationListener(DrawerLayoutContainer drawerLayoutContainer, byte b) {
        this.mode = b;
        this.drawerLayout = drawerLayoutContainer;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                int value = DrawerLayoutContainer.l0;
                this.drawerLayout.d(true);
                return;
            }
            default: {
                int value = DrawerLayoutContainer.l0;
                this.drawerLayout.d(false);
                return;
            }
        }
    }
}
