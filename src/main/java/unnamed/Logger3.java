package unnamed;

import org.telegram.messenger.FileLog;

/** The log helper of bundled library code (ads, storage): its messages go to the app log. */
public final class Logger3 {

    private Logger3() {
    }

    public static void debug(String message) {
        FileLog.d(message);
    }

    public static void info(String message) {
        FileLog.d(message);
    }

    public static void warn(String message) {
        FileLog.w(message);
    }

    public static void warn(String message, Throwable e) {
        FileLog.logWarning(message, e);
    }

    public static void error(String message) {
        FileLog.e(message);
    }

    public static void error(String message, Throwable e) {
        FileLog.e(message, e);
    }

    public static void log(String message) {
        FileLog.d(message);
    }

    /** A message of a level and tag, formatted with its arguments. */
    public static void log(int level, String tag, String format, Object... args) {
        String message = tag + ": " + (args.length == 0 ? format : String.format(java.util.Locale.US, format, args));
        if (level >= 3) {
            FileLog.e(message);
        } else {
            FileLog.d(message);
        }
    }

    public static void logError(String message, Throwable e) {
        FileLog.e(message, e);
    }

    public static void logError(Throwable e, String message) {
        FileLog.e(message, e);
    }
}
