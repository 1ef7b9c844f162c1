/*
 * Platform tracing helpers. Section names are cut to the platform limit. The app-tag check uses
 * the public API on Q and later, and otherwise a reflective call cached in static fields.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class TraceCompat {

    public static long appTraceTag;
    public static Method isTagEnabledMethod;

    public static void beginSection(String sectionName) {
        // Android rejects section names longer than 127 characters, so longer names are cut to
        // their first 127.
        final int max_length = 127;
        Trace.beginSection(sectionName.length() > max_length ? sectionName.substring(0, max_length) : sectionName);
    }

    @SuppressWarnings({"JavaReflectionMemberAccess", "PublicApi"})
    public static boolean isTagEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return Trace.isEnabled();
        boolean enabled;
        try {
            Method method = isTagEnabledMethod;
            // The first call looks up the tag and the method. The tag is stored before the method
            // is cached, so a cached method always has its tag.
            if (method == null) {
                Field traceTagField = Trace.class.getField("TRACE_TAG_APP");
                appTraceTag = traceTagField.getLong(null);
                method = Trace.class.getMethod("isTagEnabled", long.class);
                isTagEnabledMethod = method;
            }
            enabled = (boolean) method.invoke(null, appTraceTag);
        } catch (Exception e) {
            // Runtime exceptions thrown inside isTagEnabled are rethrown. Other causes are
            // reported, and lookup failures are only logged; both of those cases answer false.
            if (e instanceof InvocationTargetException) {
                Throwable throwable = e.getCause();
                if (throwable instanceof RuntimeException)
                    throw (RuntimeException) throwable;
                else
                    ErrorReporter3.report(throwable);
            } else Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
            return false;
        }
        return enabled;
    }

}
