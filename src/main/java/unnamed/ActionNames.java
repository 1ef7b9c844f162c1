package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Random;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Small shared helpers. Enum constants travel as ints here: 0 stands for null and a constant is its
 * ordinal plus one (so the method codes of generated messages, 1 to 7, map to ordinals 0 to 6); the
 * rest builds strings and does layout arithmetic.
 */
public abstract class ActionNames {

    /** The ordinal of an enum constant carried as ordinal + 1; 0 (null) fails as a null dereference would. */
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int typeIndex(int value) {
        return ordinalOf(value);
    }

    public static int toIndex(int value) {
        return ordinalOf(value);
    }

    public static int indexOf(int value) {
        return ordinalOf(value);
    }

    public static int ordinal(int value) {
        return ordinalOf(value);
    }

    public static int toOrdinal(int value) {
        return ordinalOf(value);
    }

    public static int methodIndex(int value) {
        return ordinalOf(value);
    }

    public static int methodOrdinal(int value) {
        return ordinalOf(value);
    }

    public static int typeOf(int value) {
        return ordinalOf(value);
    }

    public static int variantIndex(int value) {
        return ordinalOf(value);
    }

    public static int kind(int value) {
        return ordinalOf(value);
    }

    public static int methodKind(int value) {
        return ordinalOf(value);
    }

    public static int getMethodKind(int value) {
        return ordinalOf(value);
    }

    public static int getMethodIndex(int value) {
        return ordinalOf(value);
    }

    public static int getMethodToInvoke(int value) {
        return ordinalOf(value);
    }

    public static int resolveKind(int value) {
        return ordinalOf(value);
    }

    public static int resolveAction(int value) {
        return ordinalOf(value);
    }

    public static int getAction(int value) {
        return ordinalOf(value);
    }

    public static int getActionType(int value) {
        return ordinalOf(value);
    }

    public static int toSwitchCase(int value) {
        return ordinalOf(value);
    }

    public static int dynamicCase(int value) {
        return ordinalOf(value);
    }

    /** All constants of an enum of the given size, as their int form 1..count. */
    public static int[] values(int count) {
        int[] all = new int[count];
        for (int i = 0; i < count; i++) {
            all[i] = i + 1;
        }
        return all;
    }

    public static int[] getValues(int count) {
        return values(count);
    }

    public static int[] valuesOf(int count) {
        return values(count);
    }

    public static boolean areEqual(int a, int b) {
        return a == b;
    }

    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }

    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, String> createMap(String key, String value) {
        return mapOf(key, value);
    }

    /** prefix + value + suffix, as a builder to go on with. */
    public static StringBuilder startBuilder(String prefix, String value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildPrefix(String prefix, String value, String suffix) {
        return startBuilder(prefix, value, suffix);
    }

    public static StringBuilder builderOf(String prefix, String value, String suffix) {
        return startBuilder(prefix, value, suffix);
    }

    public static StringBuilder newBuilder(String prefix, String value, String suffix) {
        return startBuilder(prefix, value, suffix);
    }

    public static StringBuilder concatToBuilder(String prefix, String value, String suffix) {
        return startBuilder(prefix, value, suffix);
    }

    public static StringBuilder format(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String formatDuration(long value, String prefix, String suffix) {
        return format(value, prefix, suffix).toString();
    }

    public static String formatElapsed(long value, String prefix, String suffix) {
        return format(value, prefix, suffix).toString();
    }

    public static String buildKey(long value, String prefix, String suffix) {
        return format(value, prefix, suffix).toString();
    }

    public static String wrapNumber(long value, String prefix, String suffix) {
        return format(value, prefix, suffix).toString();
    }

    /** Appends the last value and the closing text to a toString() under way. */
    public static String appendLast(StringBuilder builder, String closing, boolean value) {
        return builder.append(value).append(closing).toString();
    }

    public static String appendClosing(StringBuilder builder, String closing, boolean value) {
        return appendLast(builder, closing, value);
    }

    public static String appendAndClose(StringBuilder builder, String closing, boolean value) {
        return appendLast(builder, closing, value);
    }

    /** first + separator + second, written into the given builder. */
    public static String concat(String first, String separator, String second, StringBuilder builder) {
        return builder.append(first).append(separator).append(second).toString();
    }

    public static String concatThree(String first, String separator, String second, StringBuilder builder) {
        return concat(first, separator, second, builder);
    }

    public static String join(String first, String separator, String second, StringBuilder builder) {
        return concat(first, separator, second, builder);
    }

    public static String joinParts(String first, String separator, String second, StringBuilder builder) {
        return concat(first, separator, second, builder);
    }

    public static String appendSubpackage(String first, String separator, String second, StringBuilder builder) {
        return concat(first, separator, second, builder);
    }

    /** start + (size - inner) / divisor: where an inner length sits centred in a larger one. */
    public static int centerOffset(int size, int inner, int divisor, int start) {
        return (size - inner) / divisor + start;
    }

    public static int center(int size, int inner, int divisor, int start) {
        return centerOffset(size, inner, divisor, start);
    }

    /** base plus a random part of up to spread. */
    public static float randomRange(Random random, float base, float spread) {
        return base + random.nextFloat() * spread;
    }
    /** Appends the number to a log line under way and writes the line to the app log. */
    public static void appendAndLog(long value, StringBuilder line) {
        line.append(value);
        FileLog.d(line.toString());
    }

    public static void appendTime(long value, StringBuilder line) {
        appendAndLog(value, line);
    }

    /** A measure spec of size less dp (in dp) with the given mode. */
    public static int measureSpec(float dp, int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size - AndroidUtilities.dp(dp), mode);
    }

    public static int measureSpecMinusDp(float dp, int size, int mode) {
        return measureSpec(dp, size, mode);
    }

    public static int insetMeasureSpec(float dp, int size, int mode) {
        return measureSpec(dp, size, mode);
    }

    public static int limitDp(float dp, int size, int mode) {
        return measureSpec(dp, size, mode);
    }

    /** The room between start and end less a margin in dp. */
    public static int remainingWidth(float dp, int start, int end) {
        return end - start - AndroidUtilities.dp(dp);
    }

    public static void fadeTo(ViewPropertyAnimator animator, float alpha, long duration) {
        animator.alpha(alpha).setDuration(duration).start();
    }

    /** Adds view to parent and returns a new text view for the next row. */
    public static TextView addAndCreateTextView(ViewGroup parent, View view, ViewGroup.LayoutParams params, Context context) {
        parent.addView(view, params);
        return new TextView(context);
    }

    public static TextView addViewAndCreateText(ViewGroup parent, View view, ViewGroup.LayoutParams params, Context context) {
        return addAndCreateTextView(parent, view, params, context);
    }

    public static TextView addTextRow(ViewGroup parent, View view, ViewGroup.LayoutParams params, Context context) {
        return addAndCreateTextView(parent, view, params, context);
    }

    public static TextView addLinkView(ViewGroup parent, View view, ViewGroup.LayoutParams params, Context context) {
        return addAndCreateTextView(parent, view, params, context);
    }

    public static TextView createSubtitle(ViewGroup parent, View view, ViewGroup.LayoutParams params, Context context) {
        return addAndCreateTextView(parent, view, params, context);
    }

    public static TextView attachLabel(ViewGroup parent, View view, ViewGroup.LayoutParams params, Context context) {
        return addAndCreateTextView(parent, view, params, context);
    }

    /** Gives the dialog its cancel-style button (string res, or key) with the listener, and shows it. */
    public static void addButton(String key, int res, AlertDialog.Builder builder, ChangeListener listener) {
        builder.setNegativeButton(LocaleController.getString(res, key), listener);
        builder.show();
    }

    public static void showDialog(String key, int res, AlertDialog.Builder builder, ChangeListener listener) {
        addButton(key, res, builder, listener);
    }
}
