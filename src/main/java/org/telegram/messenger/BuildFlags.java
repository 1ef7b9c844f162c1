/*
 * Exposes build switches under many aliases, each copied from a BuildVars value once, when the
 * class is initialized, so a later change to BuildVars (such as ApplicationLoader setting
 * LOGS_ENABLED from saved preferences) reaches these fields only if it happens before first use.
 * The three methods, by contrast, read BuildVars on each call.
 */
package org.telegram.messenger;

/**
 * Switches read in many places under the decompiler's name for the build's flags; the log switches
 * are copied from {@link BuildVars#LOGS_ENABLED} when this class is first used.
 */
public class BuildFlags {

    public static boolean logsEnabled = BuildVars.LOGS_ENABLED;
    public static boolean LOGS_ENABLED = BuildVars.LOGS_ENABLED;
    public static boolean loggingEnabled = BuildVars.LOGS_ENABLED;
    public static boolean debug = BuildVars.DEBUG_VERSION;
    public static boolean isDebug = BuildVars.DEBUG_VERSION;
    public static boolean debugBuild = BuildVars.DEBUG_VERSION;
    /**
     * Fixed off rather than copied from BuildVars, so no build switch turns it on.
     */
    public static boolean DEBUG_PRIVATE_VERSION = false;
    public static boolean standalone = BuildVars.STANDALONE;
    public static boolean isStandalone = BuildVars.STANDALONE;
    public static String versionName = BuildVars.BUILD_VERSION_STRING;
    public static boolean debugLogging = BuildVars.LOGS_ENABLED;
    public static boolean debugLogs = BuildVars.LOGS_ENABLED;
    public static boolean verboseLogging = BuildVars.LOGS_ENABLED;
    public static boolean ENABLED = BuildVars.DEBUG_VERSION;
    public static boolean enabled = BuildVars.DEBUG_VERSION;
    public static boolean debugEnabled = BuildVars.DEBUG_VERSION;
    public static boolean debugMode = BuildVars.DEBUG_VERSION;
    public static boolean debugMenu = BuildVars.DEBUG_VERSION;
    public static boolean debugOverride = BuildVars.DEBUG_VERSION;
    public static boolean debugHwVideo = BuildVars.DEBUG_VERSION;
    public static boolean experimental = BuildVars.DEBUG_VERSION;
    public static boolean profilingEnabled = BuildVars.DEBUG_VERSION;
    public static boolean SHOW_DC_INFO = BuildVars.DEBUG_VERSION;
    /**
     * Like DEBUG_PRIVATE_VERSION, these start off whatever BuildVars holds.
     */
    public static boolean noScopedStorage = false;
    public static boolean reducedEffects = false;

    /**
     * Delegates to BuildVars.isPlayStoreApp, which returns false, so this reports false.
     */
    public static boolean isPlayStore() {
        return BuildVars.isPlayStoreApp();
    }

    public static boolean isDebugBuild() {
        return BuildVars.DEBUG_VERSION;
    }

    /**
     * Release means neither debug nor beta; with BuildVars' defaults both are false, so this
     * returns true until one is set.
     */
    public static boolean isReleaseBuild() {
        return !BuildVars.DEBUG_VERSION && !BuildVars.BETA;
    }
}
