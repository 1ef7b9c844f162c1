/*
 * Sets up a map view in two steps. Mode 1 tries initMap wherever it runs, then posts a mode 0 copy
 * to the UI thread. Mode 0 runs only if the fragment still has a map holder and an activity; it
 * initializes again, sets up the maps provider, requests the map and applies any pending layout
 * reset.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;

public final class MapInitTask implements Runnable {
    public final byte mode;
    public final ChatFragment2 owner;
    public final MapHolder target;
    
    public MapInitTask(ChatFragment2 fragment, MapHolder map, byte mode) {
        this.mode = mode;
        this.owner = fragment;
        this.target = map;
    }
    
    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                ChatFragment2 fragment = this.owner;
                // Skips everything when the fragment has dropped its map holder or lost its
                // activity.
                if (fragment.mapHolder != null && fragment.getParentActivity() != null) {
                    try {
                        ((MapViewHolder) this.target).initMap();
                        ApplicationLoader.getMapsProvider().initializeMaps(ApplicationLoader.applicationContext);
                        ((MapViewHolder) this.owner.mapHolder).requestMap(new PaymentCallback(this.owner, (byte) 9));
                        // Set only after requestMap returns, so a throw anywhere above leaves it
                        // false and is only logged.
                        this.owner.mapRequested = true;
                        if (this.owner.mapResetPending) {
                            ((MapViewHolder) this.owner.mapHolder).resetLayout();
                        }
                    } catch (Exception exc) {
                        Logger2.logError(exc);
                    }
                }
                return;
            default:
                try {
                    ((MapViewHolder) this.target).initMap();
                } catch (Exception e) {
                    // ignored, the map is set up again on the UI thread
                }
                AndroidUtilities.runOnUIThread(new MapInitTask(this.owner, this.target, (byte) 0));
                return;
        }
    }
}
