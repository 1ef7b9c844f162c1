/*
 * Logging helpers send messages to Android's Log under one shared lock, adding an indented
 * exception trace when a throwable is given. A separate helper checks whether a collection is
 * ordered by a given comparator.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

import org.telegram.messenger.FileLog;

public abstract class Logger2 {
    /**
     * Shared by formatException and every log method; Java locks are reentrant, so the log methods
     * can call formatException while already holding it.
     */
    public static final Object LOCK = new Object();

    public static String formatException(String message, Throwable throwable) {
        String exception = null;
        if (throwable != null) {
            synchronized (LOCK) {
                Throwable current = throwable;
                // Walks the cause chain; if any cause is an UnknownHostException, a short
                // no-network note replaces the full trace.
                while (true) {
                    if (current == null) {
                        // Only when the chain ends without a network error is the full stack trace
                        // used, trimmed and with tabs turned into four spaces.
                        exception = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                        break;
                    }
                    if (current instanceof UnknownHostException) {
                        exception = "UnknownHostException (no network)";
                        break;
                    }
                    current = current.getCause();
                }
            }
        }

        // A null throwable leaves the message unchanged; otherwise each trace line is indented by
        // two spaces, for example "msg" plus "a\nb" becomes "msg\n  a\n  b\n".
        if (!TextUtils.isEmpty(exception)) {
            message = StringUtil.concat(message, "\n  ", exception.replace("\n", "\n  "), "\n");
        }

        return message;
    }

    /**
     * Returns true only when the collection reports an ordering equal to the given comparator;
     * both arguments must be non-null, or a NullPointerException is thrown.
     */
    public static boolean haveSameComparator(Comparator<?> comparator, Collection<?> collection) {
        if (comparator == null) {
            throw new NullPointerException();
        }
        if (collection == null) {
            throw new NullPointerException();
        }
        Comparator<?> sortedComparator;
        if (collection instanceof SortedSet) {
            SortedSet<?> sortedSet = (SortedSet<?>) collection;
            sortedComparator = sortedSet.comparator();
            // A SortedSet with no comparator uses natural order, so it is compared against the
            // natural-order singleton.
            if (sortedComparator == null) {
                sortedComparator = NaturalComparator.INSTANCE;
            }
        } else if (collection instanceof ComparatorCollection) {
            ComparatorCollection collectionImpl = (ComparatorCollection) collection;
            sortedComparator = collectionImpl.comparator;
        } else {
            // Any other collection type has no known ordering and never matches.
            return false;
        }

        return comparator.equals(sortedComparator);
    }

    public static void debug(String tag, String message) {
        synchronized (LOCK) {
            Log.d(tag, formatException(message, null));
        }
    }

    public static void error(String tag, String message) {
        synchronized (LOCK) {
            Log.e(tag, formatException(message, null));
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        synchronized (LOCK) {
            Log.e(tag, formatException(message, throwable));
        }
    }

    public static void info(String tag, String message) {
        synchronized (LOCK) {
            Log.i(tag, formatException(message, null));
        }
    }

    public static void warn(String tag, String message) {
        synchronized (LOCK) {
            Log.w(tag, formatException(message, null));
        }
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
        synchronized (LOCK) {
            Log.w(tag, formatException(message, throwable));
        }
    }

    // The app's callers also use these helpers in the app log's forms: they go to FileLog.

    public static void error(Throwable e) {
        org.telegram.messenger.FileLog.e(e);
    }

    public static void error(String message) {
        org.telegram.messenger.FileLog.e(message);
    }

    public static void error(String message, Throwable e) {
        org.telegram.messenger.FileLog.e(message, e);
    }

    public static void logException(Throwable e) {
        org.telegram.messenger.FileLog.e(e);
    }

    public static void logError(Throwable e) {
        org.telegram.messenger.FileLog.e(e);
    }

    public static void logError(String message) {
        org.telegram.messenger.FileLog.e(message);
    }

    public static void logError(String message, Throwable e) {
        org.telegram.messenger.FileLog.e(message, e);
    }

    public static void log(Throwable e) {
        org.telegram.messenger.FileLog.e(e);
    }

    public static void log(String message) {
        org.telegram.messenger.FileLog.e(message);
    }

    public static void debug(String message) {
        org.telegram.messenger.FileLog.d(message);
    }

    public static void d(String message) {
        org.telegram.messenger.FileLog.d(message);
    }

    public static void logDebug(String message, Object... args) {
        org.telegram.messenger.FileLog.d(args.length == 0 ? message : String.format(java.util.Locale.US, message, args));
    }

    public static void info(String message) {
        org.telegram.messenger.FileLog.d(message);
    }

    public static void logMessage(String message) {
        org.telegram.messenger.FileLog.d(message);
    }

    public static void exception(Throwable e) {
        org.telegram.messenger.FileLog.e(e);
    }

    public static void logTaggedException(String tag, Throwable e) {
        org.telegram.messenger.FileLog.e(tag, e);
    }

    /** Deletes the app's log files. */
    public static void cleanup() {
        org.telegram.messenger.FileLog.cleanupLogs();
    }

    public static void clearLogs() {
        org.telegram.messenger.FileLog.cleanupLogs();
    }
}
