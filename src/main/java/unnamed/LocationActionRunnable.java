/*
 * Runs one deferred map or location step on a ChatFragment2, chosen by the action byte. Values 0
 * to 6 act directly on the fragment's fields. Any other value posts a new instance with action 1
 * to the UI thread, which then removes the pending overlay.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class LocationActionRunnable implements Runnable {
    public final byte action;
    public final ChatFragment2 owner;

    public LocationActionRunnable(ChatFragment2 owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.owner.refreshLocation();
                break;
            case 1:
                // The field is cleared after removal, so a second run finds nothing to remove.
                if (this.owner.pendingOverlay != null) {
                    this.owner.map.removeOverlay(this.owner.pendingOverlay);
                    this.owner.pendingOverlay = null;
                }
                break;
            case 3:
                this.owner.getLocationController().setProximity(0, this.owner.proximityTarget, true);
                this.owner.proximityUpdating = false;
                break;
            case 4:
                if (this.owner.map != null) {
                    this.owner.map.setPadding(AndroidUtilities.dp(70.0F), 0, AndroidUtilities.dp(70.0F), this.owner.getBottomPadding());
                }
                // If the proximity sheet closed without a radius being set, a positive stored
                // radius is sent to the proximity circle. Otherwise the circle is unregistered and
                // dropped.
                if (!this.owner.proximitySheet.getRadiusSet()) {
                    if (this.owner.proximityRadius > 0) {
                        this.owner.proximityCircle.sendDoubleTransaction(this.owner.proximityRadius);
                    } else if (this.owner.proximityCircle != null) {
                        this.owner.proximityCircle.unregisterListener();
                        this.owner.proximityCircle = null;
                    }
                }
                // This runs after the radius check because that check still reads the sheet.
                this.owner.proximitySheet = null;
                break;
            case 2:
                this.owner.refreshMapState();
                break;
            case 5:
                this.owner.refreshPlaces();
                break;
            case 6:
                this.owner.refreshPlaces();
                break;
            default:
                AndroidUtilities.runOnUIThread(new LocationActionRunnable(this.owner, (byte) 1));
        }
    }
}
