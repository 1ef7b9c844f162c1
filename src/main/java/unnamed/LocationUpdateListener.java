package unnamed;

import android.location.Location;

public interface LocationUpdateListener {
    // One method under several names: each name hands on to the next, so a call under the first
    // name reaches the name the implementor overrides.
    default void onLocationChanged(Location location) { onLocationReceived(location); }
    default void onLocationReceived(Location location) { throw new AbstractMethodError(getClass().getName() + ".onLocationChanged"); }
}
