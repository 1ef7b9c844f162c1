package unnamed;

/** The Android SDK level the code runs on; null off Android, where android.os.Build cannot be read. */
public final class PlatformInfo {
    public static final Integer sdkVersion = readSdkVersion();

    private static Integer readSdkVersion() {
        try {
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
