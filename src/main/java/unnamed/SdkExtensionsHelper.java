/*
 * A singleton that returns the platform SdkExtensions version for extension id 31.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {

    public static final SdkExtensionsHelper INSTANCE = new SdkExtensionsHelper();

    public final int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
