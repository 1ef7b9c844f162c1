/*
 * Logs under one tag with an optional "[prefix] " added in front of each message. Debug calls are
 * gated on build type, tag length and the tag's loggable level, while logNullBundle always writes
 * at error level.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class TaggedLogger {

    public final String tag;
    public final boolean enabled;
    public final String prefix;

    public TaggedLogger(String tag, String prefix) {
        Preconditions2.checkNotEmpty(tag, "The log tag cannot be null or empty.");
        this.tag = tag;
        // Tags longer than 23 characters turn debug output off; the constructor still accepts
        // them.
        enabled = tag.length() <= 23;
        this.prefix = TextUtils.isEmpty(prefix) ? null : MathUtils.concat("[", prefix, "] ");
    }

    public final void logDebugWithThrowable(Exception e, String msg, Object... args) {
        // Debug output is dropped on user builds and needs level DEBUG to be loggable.
        if (!Build.TYPE.equals("user") && enabled && Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, formatMessage(msg, args), e);
        }
    }

    public final void logDebug(String msg, Object... args) {
        if (!Build.TYPE.equals("user") && enabled && Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, formatMessage(msg, args));
        }
    }

    public final void logNullBundle(Object... args) {
        Log.e(tag, formatMessage("Bundle is null", args));
    }

    public final String formatMessage(String msg, Object... args) {
        // Formatting runs only when arguments are given, so a message with a bare % and no
        // arguments is logged as written; Locale.ROOT keeps formatted numbers independent of the
        // device locale.
        if (args.length != 0) {
            msg = String.format(Locale.ROOT, msg, args);
        }
        return !TextUtils.isEmpty(prefix) ? String.valueOf(prefix).concat(msg) : msg;
    }
}
