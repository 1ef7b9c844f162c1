/*
 * When an animator finishes, sets the action bar's U1 to 1 if show is true and to 0 otherwise,
 * then calls j().
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ActionBarAnimationListener2 extends AnimatorListenerAdapter {

    public final org.telegram.ui.ActionBar.ActionBar actionBar;
    public final boolean show;

    /**
     * Only selects a switch branch, and both branches do the same work, so any value, including 0,
     * behaves the same.
     */
    public final byte kind;

    public ActionBarAnimationListener2(org.telegram.ui.ActionBar.ActionBar actionBar, boolean show, byte kind) {
        this.kind = kind;
        this.actionBar = actionBar;
        this.show = show;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                actionBar.U1 = show ? 1.0f : 0.0f;
                actionBar.j();
            } break;default: {
                actionBar.U1 = show ? 1.0f : 0.0f;
                actionBar.j();
            } break;
        }
    }

}
