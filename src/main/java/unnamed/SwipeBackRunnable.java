/*
 * Runnable that calls e with the stored position on the menu popup's swipe-back view, if one
 * exists. Both switch branches do the same.
 */
package unnamed;

import org.telegram.ui.ActionBar.ActionBarMenu;

public final class SwipeBackRunnable implements Runnable {

    public final byte kind;
    public final ActionBarMenu owner;
    public final int position;

    /**
     * The int argument is stored as position and the byte as kind.
     */
    public SwipeBackRunnable(ActionBarMenu object, int kind, byte b) {
        this.kind = b;
        this.owner = object;
        this.position = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (owner.popupLayout.getSwipeBack() != null) {
                    owner.popupLayout.getSwipeBack().e(position);
                }
                break;
            default:
                if (owner.popupLayout.getSwipeBack() != null) {
                    owner.popupLayout.getSwipeBack().e(position);
                }
                break;
        }
    }
}
