/*
 * Immutable value object describing the running app: its package name, version name, build
 * version, the current process and a list of process details. The device manufacturer is not
 * stored. It is read from Build.MANUFACTURER each time equals, hashCode or toString runs, so it is
 * the same for every instance within a process.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class AndroidApplicationInfo {
    public final String packageName;
    public final String versionName;
    public final String appBuildVersion;
    public final ProcessDetails2 processDetails;
    public final ArrayList appProcessDetails;

    public AndroidApplicationInfo(String packageName, String versionName, String appBuildVersion, ProcessDetails2 processDetails, ArrayList appProcessDetails) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.processDetails = processDetails;
        this.appProcessDetails = appProcessDetails;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AndroidApplicationInfo) {
            AndroidApplicationInfo androidApplicationInfo = (AndroidApplicationInfo) obj;
            // packageName is compared with a direct equals call, so a null packageName in this
            // instance throws NullPointerException. The two version strings go through
            // equalsNullable and may be null.
            if (this.packageName.equals(androidApplicationInfo.packageName) && SentinelUtils.equalsNullable(this.versionName, androidApplicationInfo.versionName) && SentinelUtils.equalsNullable(this.appBuildVersion, androidApplicationInfo.appBuildVersion)) {
                String MANUFACTURER = Build.MANUFACTURER;
                if (SentinelUtils.equalsNullable(MANUFACTURER, MANUFACTURER) && this.processDetails.equals(androidApplicationInfo.processDetails) && this.appProcessDetails.equals(androidApplicationInfo.appProcessDetails)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the package name, version name, build version and manufacturer through hashKey
        // with multiplier 31, then adds both process detail hashes. processDetails and
        // appProcessDetails must be non-null here.
        return this.appProcessDetails.hashCode() + ((this.processDetails.hashCode() + ViewUtils2.hashKey(ViewUtils2.hashKey(ViewUtils2.hashKey(this.packageName.hashCode() * 31, 31, this.versionName), 31, this.appBuildVersion), 31, Build.MANUFACTURER)) * 31);
    }

    @Override
    public final String toString() {
        return "AndroidApplicationInfo(packageName=" + this.packageName + ", versionName=" + this.versionName + ", appBuildVersion=" + this.appBuildVersion + ", deviceManufacturer=" + Build.MANUFACTURER + ", currentProcessDetails=" + this.processDetails + ", appProcessDetails=" + this.appProcessDetails + ')';
    }
}
