/*
 * An exception carrying a ConnectionResult. Preconditions2.checkArgument rejects a result without
 * a resolution before the field is assigned.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ResolvableConnectionException extends Exception {
    public final ConnectionResult result;
    public ResolvableConnectionException(ConnectionResult connectionResult) {
        Preconditions2.checkArgument("ResolvableConnectionException can only be created with a connection result containing a resolution.",
                connectionResult.hasResolution());
        result = connectionResult;
    }
}
