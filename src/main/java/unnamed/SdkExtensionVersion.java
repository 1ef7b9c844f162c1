/*
 * Single shared instance that reports the SDK extension version for extension number 1000000
 * through SdkExtensions.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionVersion {

    public static final SdkExtensionVersion INSTANCE;

    static {
        INSTANCE = new SdkExtensionVersion();
    }

    public final int getVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
