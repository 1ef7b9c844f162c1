package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionVersion {

    public static final SdkExtensionVersion INSTANCE;

    static {
        SdkExtensionVersion sdkExtensionVersion = new SdkExtensionVersion();
        INSTANCE = sdkExtensionVersion;
    }

    public final int getVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
