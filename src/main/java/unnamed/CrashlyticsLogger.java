package unnamed;

import android.util.Log;

/**
 * The crash reporter's logger: writes under the "FirebaseCrashlytics" tag when that tag's level is
 * enabled.
 */
public final class CrashlyticsLogger {
    public static final CrashlyticsLogger instance = new CrashlyticsLogger();

    private static final String TAG = "FirebaseCrashlytics";

    public void log(String message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message, null);
        }
    }

    public void logWarning(String message, Throwable error) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, error);
        }
    }
}
