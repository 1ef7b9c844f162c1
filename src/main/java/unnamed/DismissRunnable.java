/*
 * Runnable that calls dismiss(true) on the popup window; the variant byte is stored, but case 0
 * and every other value run the same call.
 */
package unnamed;

import org.telegram.ui.ActionBar.ActionBarPopupWindow;

public final class DismissRunnable implements Runnable {

    public final ActionBarPopupWindow target;
    public final byte variant;

    public DismissRunnable(ActionBarPopupWindow target, byte variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            default:
                this.target.dismiss(true);
                break;
            
            case 0:
                this.target.dismiss(true);
                break;
        }
    }
}
