/*
 * Defers a VoIPService callback that takes a set of user ids and a name: id 0 calls onIdsReceived,
 * and any other id calls onIdsUpdated.
 */
package unnamed;

import java.util.HashSet;

import org.telegram.messenger.voip.VoIPService;

public final class VoIPCallbackRunnable implements Runnable {

    public final byte id;
    public final VoIPService service;
    /**
     * The set is kept by reference, so any change made to it before run executes is what the
     * callback sees.
     */
    public final HashSet userIds;
    public final String name;

    public VoIPCallbackRunnable(VoIPService service, HashSet userIds, String name, byte id) {
        this.id = id;
        this.service = service;
        this.userIds = userIds;
        this.name = name;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                VoIPService.onIdsReceived(service, userIds, name);
                break;
            default:
                VoIPService.onIdsUpdated(service, userIds, name);
                break;
        }
    }
}
