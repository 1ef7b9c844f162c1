/*
 * While started, an OrientationEventListener stores the latest device angle rounded to the nearest
 * quarter turn, and getOrientation returns it; the field is volatile so other threads read the
 * latest value. start must come before stop, which disables the listener.
 */
package org.telegram.messenger.voip;

import android.view.OrientationEventListener;

import org.telegram.messenger.ApplicationLoader;

// Follows the device orientation while started and reports it rounded to
// 0, 90, 180 or 270 degrees.
public class OrientationHelper {

    public static volatile int cameraOrientation;
    public static volatile int cameraRotation;
    public static volatile boolean cameraRotationDisabled;

    private volatile int orientation;
    private OrientationEventListener listener;

    public void start() {
        listener = new OrientationEventListener(ApplicationLoader.applicationContext) {
            @Override
            public void onOrientationChanged(int degrees) {
                // Unknown angles, such as when the device lies flat, leave the last orientation in
                // place.
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Adding 45 before the integer division rounds to the nearest multiple of 90, and
                // % 360 folds 360 into 0; e.g. 44 gives 0, 46 gives 90 and 350 gives 0.
                orientation = ((degrees + 45) / 90 * 90) % 360;
            }
        };
        // Without a usable sensor the listener stays disabled and the orientation keeps its last
        // value.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void stop() {
        if (listener != null) {
            listener.disable();
            listener = null;
        }
    }

    public int getOrientation() {
        return orientation;
    }
}
