package unnamed;

import android.util.Log;

import java.util.Locale;

public abstract class VolleyLog {

    /**
     * Read once when the class loads, so verbose() logs nothing unless the
     * "Volley" tag was already loggable at that level.
     */
    public static final boolean DEBUG = Log.isLoggable("Volley", Log.VERBOSE);
    public static final String CLASS_NAME = VolleyLog.class.getName();

    public static void debug(String format, Object... args) {
        Log.d("Volley", buildMessage(format, args));
    }
    public static void error(String format, Object... args) {
        Log.e("Volley", buildMessage(format, args));
    }
    public static void verbose(String format, Object... args) {
        if (DEBUG) {
            Log.v("Volley", buildMessage(format, args));
        }
    }
    /**
     * Locale.US keeps the formatted digits ASCII whatever the device locale is. A format string
     * that doesn't match its args throws here.
     */
    public static String buildMessage(String format, Object... args) {
        String msg = String.format(Locale.US, format, args);

        String caller = "<unknown>";
        // Walk up the stack looking for the first caller outside of VolleyLog.
        // It will be at least two frames up, so start there.
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        // Inner classes keep only the part after '$'. A caller Foo$Bar.run logs as "Bar.run", next
        // to the "[threadId] " prefix.
        for (int i = 2; i < trace.length; i++) {
            String callingClass = trace[i].getClassName();
            if (!callingClass.equals(CLASS_NAME)) {
                String callingClassName = callingClass.substring(
                        callingClass.lastIndexOf('.') + 1);
                callingClassName = callingClassName.substring(
                        callingClassName.lastIndexOf('$') + 1);

                caller = callingClassName + "." + trace[i].getMethodName();
                break;
            }
        }
        return AlertPresenter.appendTwo(new java.lang.StringBuilder().append(String.format(Locale.US, "[%d] ", Thread.currentThread().getId())).append(caller), ": ", msg);
    }
}
