/*
 * Runnable that holds a VoIPService, a batch of updates and a timestamp, and when run hands them
 * to one of two static handlers on VoIPService chosen by actionType.
 */
package unnamed;

import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLRPC;

public final class VoIPUpdateRunnable implements Runnable {

    public final byte actionType;
    public final VoIPService service;
    public final TLRPC.Updates updates;
    public final long timestamp;

    public VoIPUpdateRunnable(VoIPService service, TLRPC.Updates updates, long timestamp, byte value) {

        actionType = value;
        this.service = service;
        this.updates = updates;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        byte id = actionType;
        long timestamp = this.timestamp;
        TLRPC.Updates updates = this.updates;
        VoIPService service = this.service;
        // Only 0 selects processCallUpdates; every other byte value, negatives included, goes to
        // processGroupCallUpdates.
        switch (id) {
            case 0:
                VoIPService.processCallUpdates(service, updates, timestamp);
                break;

            default:
                VoIPService.processGroupCallUpdates(service, updates, timestamp);
                break;
        }
    }
}
