/*
 * Runnable for LocationSharingService, with two actions chosen at construction. Action 0 schedules
 * the service's update runnable one second later and queues an app task on the background queue.
 * Any other action stops the service if no shares are active and otherwise refreshes it.
 */
package unnamed;

import org.telegram.messenger.LocationSharingService;
import org.telegram.messenger.Utilities;

public final class LocationSharingTask implements Runnable {

    public final byte action;
    public final LocationSharingService service;

    public LocationSharingTask(LocationSharingService service, byte action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        LocationSharingService service = this.service;
        switch (action) {
        case 0:
            {
                int source = LocationSharingService.counter;
                service.handler.postDelayed(service.updateRunnable, 1000);
                Utilities.backgroundQueue.post(new AppActionTask((byte) 11));
                break;
            }
        default:
            // The share list is read again when the task runs, not when it is created.
            if (LocationSharingService.getActiveShares().isEmpty()) {
                service.stopSelf();
            } else {
                service.refresh(true);
            }
            break;
        }
    }
}
