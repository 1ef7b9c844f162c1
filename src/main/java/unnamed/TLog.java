package unnamed;

import android.util.Log;

/**
 * Logging for the event transport: every tag is prefixed "TRuntime.", so the transport's lines can
 * be filtered together.
 */
public final class TLog {

    private TLog() {
    }

    public static String tagFor(String name) {
        return "TRuntime.".concat(name);
    }

    /**
     * Formats message with value (as String.format does) and logs it at debug level.
     */
    public static void logDebug(int value, String name, String message) {
        String tag = tagFor(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(message, value));
        }
    }

    public static void logError(Throwable error, String name, String message) {
        String tag = tagFor(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }
}
