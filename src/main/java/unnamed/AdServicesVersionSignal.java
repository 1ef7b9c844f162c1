/*
 * Builds a signal that holds an ad-services extension version and writes it into a state bundle
 * under "aos". create returns a null version when the config flag is off, and 0 when no version
 * applies or the lookup throws. onFailure copies a non-null version into the bundle, and onSuccess
 * ignores its argument.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class AdServicesVersionSignal implements ValueListener {
    public final Integer version;

    public AdServicesVersionSignal(Integer num) {
        this.version = num;
    }

    public static AdServicesVersionSignal create(SdkVersionInfo sdkVersionInfo) {
        int i;
        FlagValue flagValue = ConfigKeys.AD_SERVICES_FLAG;
        final AppConfig2 appConfig22 = AppConfig2.INSTANCE;
        final ConfigSource configSource = appConfig22.source;
        final ConfigSource configSource2 = AppConfig2.INSTANCE.source;
        if (!((Boolean) configSource.read(flagValue)).booleanValue()) {
            return new AdServicesVersionSignal(null);
        }
        final AdConfig adConfig = Clock.app.adConfig;
        try {
            // The first branch needs API 30 with extension 30 above 3, for example extension 30 =
            // 4, and then reads extension 1000000. Otherwise extension 31 is read only when the
            // version flag is on, sdkVersionInfo.minor is at least the configured minimum, the API
            // is 31 or higher, and extension 31 is at least 9; in every other case the version is
            // 0.
            if (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(30) > 3) {
                i = SdkExtensions.getExtensionVersion(1000000);
            } else if (!((Boolean) configSource2.read(ConfigKeys.AD_SERVICES_VERSION_FLAG)).booleanValue() || sdkVersionInfo.minor < ((Integer) configSource2.read(ConfigKeys.MIN_SDK_EXTENSION_VERSION)).intValue() || Build.VERSION.SDK_INT < 31 || SdkExtensions.getExtensionVersion(31) < 9) {
                i = 0;
            } else {
                i = SdkExtensions.getExtensionVersion(31);
            }
        } catch (Exception e) {
            Clock.app.logger.logError("AdUtil.getAdServicesExtensionVersion", e);
            i = 0;
        }
        return new AdServicesVersionSignal(Integer.valueOf(i));
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onFailure(Object obj) {
        BundlePair bundlePair = (BundlePair) obj;
        // A null version, set when the flag is off, leaves the bundle untouched, so "aos" is
        // written only when a version was computed.
        Integer num = this.version;
        if (num != null) {
            bundlePair.stateBundle.putInt("aos", num.intValue());
        }
    }
}
