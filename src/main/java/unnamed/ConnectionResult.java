package unnamed;

import android.app.PendingIntent;

/** The result of connecting to a service: a status code and, when the user can fix it, a resolution. */
public final class ConnectionResult {

    public final int statusCode;
    public final PendingIntent resolution;

    public ConnectionResult(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return statusCode != 0 && resolution != null;
    }
}
