/*
 * Runs one of several actions on a CameraConfig, chosen by the kind byte fixed at construction, so
 * a single Runnable class can be posted for many different deferred calls. Each run reads the two
 * final fields and calls into the target, and in two cases also posts notification 177 through the
 * target account's NotificationCenter.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class ActionRunnable17 implements Runnable {

    public final byte kind;
    public final CameraConfig target;

    public ActionRunnable17(CameraConfig target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        byte kind = this.kind;
        CameraConfig target = this.target;
        // Kinds 1 and 8 both start, 2 and 5 both refresh, 4 and 7 both apply; any kind not listed,
        // including negative bytes, falls to release.
        switch (kind) {
            case 0:
                // The reset comes before the notification, and update(true) comes after it, so
                // observers of 177 see the reset state with the id of the current selection.
                target.reset();
                NotificationCenter center = NotificationCenter.getInstance(target.currentAccount);
                center.post(177, new Object[]{target.selected.id});
                target.update(true);
                return;
            case 1:
                target.start();
                return;
            case 2:
                target.refresh();
                return;
            case 3:
                NotificationCenter instance = NotificationCenter.getInstance(target.currentAccount);
                instance.post(177, new Object[]{target.getSelectedId()});
                return;
            case 4:
                target.apply();
                return;
            case 5:
                target.refresh();
                return;
            case 6:
                // Opening is skipped when the target is already opened, so running this twice does
                // not open twice.
                if (!target.opened) {
                    target.open();
                    return;
                }
                return;
            case 7:
                target.apply();
                return;
            case 8:
                target.start();
                return;
            default:
                target.release();
                return;
        }
    }

}
