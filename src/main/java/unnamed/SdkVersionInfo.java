/*
 * Parcelable description of an SDK version: a version string, major and minor numbers, and test
 * and experimental flags. The shorter constructors chain into the full one, building the string
 * from a fixed prefix with major and minor. The last part of that string is chosen by testMode.
 * writeToParcel serialises the five fields under ids 2 to 6.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SdkVersionInfo extends ParcelableDefaults {
    public static final Parcelable.Creator<SdkVersionInfo> CREATOR = new ParcelCreator((byte) 15);
    public final boolean experimental;
    public final String versionName;
    public final int major;
    public final int minor;
    public final boolean testMode;

    public SdkVersionInfo(int major, int minor, int i3, boolean testMode, boolean experimental) {
        // The suffix is "0" when testMode is true and "1" when testMode is false.
        this(major, minor, ViewUtils2.buildString("afma-sdk-a-v", major, ".", minor, ".").append(testMode ? "0" : "1").toString(), testMode, experimental);
    }

    public SdkVersionInfo(int major, int minor, String versionName, boolean testMode, boolean experimental) {
        this.versionName = versionName;
        this.major = major;
        this.minor = minor;
        this.testMode = testMode;
        this.experimental = experimental;
    }

    /**
     * Passes 12451000 as both major and minor, with testMode true and experimental false.
     */
    public static SdkVersionInfo current() {
        return new SdkVersionInfo(12451000, 12451000, true);
    }

    /**
     * The object is bracketed by beginObject and finishObject, using the start offset beginObject
     * returns. The string goes under id 2. Each int field gets a header (id, size 4) followed by
     * the value. Booleans are written as 1 or 0.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.versionName);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.major);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.minor);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.testMode ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.experimental ? 1 : 0);
        ParcelWriter.finishObject(parcel, start);
    }

    public SdkVersionInfo(int major, int minor, boolean testMode) {
        this(major, minor, 0, testMode, false);
    }
}
