/*
 * Copies the groupable and transferable titles from a Bundle onto its owner, and a key missing
 * from the Bundle leaves that title null. logError writes a debug log line with a message and a
 * bundle.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class RouteTitles {
    public final RouteTitleOwner owner;

    public RouteTitles(RouteTitleOwner owner) {
        this.owner = owner;
    }

    public static void logError(String logMessage, Bundle bundle) {
        Log.d("MediaRouteProviderProxy", "Error: " + logMessage + ", data: " + bundle);
    }

    public final void readTitles(Bundle titles) {
        this.owner.groupableTitle = titles.getString("groupableTitle");

        this.owner.transferableTitle = titles.getString("transferableTitle");
    }
}
