/*
 * Static wrappers over android.util.Log that share one tag, with several names per priority: log
 * and debug go to debug, info to info, warn and warning to warn, and error, logError and
 * logException to error.
 */
package unnamed;

import android.util.Log;

/** The ad components' log: messages and failures under one tag. */
public abstract class AdLog {

    /**
     * Every message goes under this one tag, so a logcat filter on it shows all of them.
     */
    private static final String TAG = "Ads";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logException(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
