package org.telegram.messenger;

/** Build-time switches of this build: a release build, distributed outside any store. */
public class BuildVars {

    public static boolean DEBUG_VERSION = false;
    public static boolean LOGS_ENABLED = false;
    public static boolean BETA = false;
    public static boolean BETA_2 = false;
    public static boolean BETA_PS = false;
    public static boolean BETA_DIRECT = false;
    public static boolean BETA_HOCKEY = false;
    public static boolean STANDALONE = true;
    public static boolean TABLET_BUILD = false;
    public static int BUILD_VERSION = 1;
    public static String BUILD_VERSION_STRING = "1.0";
    public static boolean DEBUG = DEBUG_VERSION;
    public static boolean debug = DEBUG_VERSION;
    public static boolean alternateBuild = false;
    /** Whether the app may ask for access to all files (only a build outside the stores could). */
    public static boolean canManageAllFiles = false;

    public static boolean isStandaloneApp() {
        return STANDALONE;
    }

    public static boolean isStandalone() {
        return STANDALONE;
    }

    public static boolean isAlternateBuild() {
        return alternateBuild;
    }

    public static boolean isPlayStoreApp() {
        return false;
    }

    public static boolean isHuaweiStoreApp() {
        return false;
    }

    public static boolean isPlayStore() {
        return isPlayStoreApp();
    }
}
