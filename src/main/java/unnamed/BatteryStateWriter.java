/*
 * Writes a fixed battery snapshot into a nested state bundle when onFailure is called, and
 * onSuccess does nothing. The level and charging flag are set at construction. They are stored
 * under "battery" inside "device" inside the pair's stateBundle.
 */
package unnamed;

import android.os.Bundle;

public final class BatteryStateWriter implements ValueListener {
    public final double batteryLevel;
    public final boolean charging;

    public BatteryStateWriter(double batteryLevel, boolean charging) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
    }

    @Override
    public final void onFailure(Object obj) {
        Bundle stateBundle = ((BundlePair) obj).stateBundle;
        // Each child is fetched through getOrCreateChild and then put back under its key, so the
        // bundle written to next is the one attached to its parent.
        Bundle deviceBundle = BundleUtils.getOrCreateChild("device", stateBundle);
        stateBundle.putBundle("device", deviceBundle);
        Bundle batteryBundle = BundleUtils.getOrCreateChild("battery", deviceBundle);
        deviceBundle.putBundle("battery", batteryBundle);
        batteryBundle.putBoolean("is_charging", this.charging);
        batteryBundle.putDouble("battery_level", this.batteryLevel);
    }

    @Override
    public final void onSuccess(Object obj) {
    }
}
