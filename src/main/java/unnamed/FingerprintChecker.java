/*
 * Queries the platform fingerprint service for enrolled fingerprints and for detected hardware. A
 * missing service yields false, and so does any exception, which is logged first.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public abstract class FingerprintChecker {

    public static boolean hasEnrolled(Context context) {
        try {
            // getSystemService returns null on devices without this service, hence the check.
            FingerprintManager fm = (FingerprintManager) context.getSystemService("fingerprint");
            if (fm == null) {
                return false;
            }
            return fm.hasEnrolledFingerprints();
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    public static boolean isHardwareAvailable(Context context) {
        try {
            FingerprintManager fm = (FingerprintManager) context.getSystemService("fingerprint");
            if (fm == null) {
                return false;
            }
            return fm.isHardwareDetected();
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }
}
