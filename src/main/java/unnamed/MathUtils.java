package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

/** Shared pieces of arithmetic, message building and small collections. */
public class MathUtils {

    public static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    /** (from - to) * fraction + offset. */
    public static float mix(float from, float to, float fraction, float offset) {
        return (from - to) * fraction + offset;
    }

    public static int alignCenter(int bottom, int inset, int top, int height) {
        return bottom - inset - top - height;
    }

    // --- texts joined in order ---

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatParts(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    // --- a text followed by a number ---

    public static String appendLong(long value, String prefix) {
        return prefix + value;
    }

    public static String concatWithLong(long value, String prefix) {
        return prefix + value;
    }

    public static String keyFor(long value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    // --- a number between two texts ---

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrapNumber(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String joinVersion(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatNullMessage(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static StringBuilder newBuilder(String text, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb.append(suffix);
        return sb;
    }

    // --- builders finished with a number and a closing text ---

    public static String buildString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendToString(StringBuilder sb, long value, String suffix) {
        return buildString(sb, value, suffix);
    }

    // --- collections ---

    public static <T> ArrayList<T> listOf(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /** Puts a new empty list under the key and returns it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList putNewList(Map map, Object key) {
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    /** Puts a new empty list under the key and returns it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList putNewList(androidx.collection.LongSparseArray array, long key) {
        ArrayList list = new ArrayList();
        array.put(key, list);
        return list;
    }

    /** The error for an iterator that should have had no elements left. */
    public static IllegalStateException notEmptyError(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    public static IllegalStateException unexpectedElement(Iterator iterator) {
        return notEmptyError(iterator);
    }

    // --- sizes in dp ---

    /** value + size + dp(spacing): the next position after an item and its gap. */
    public static int computeOffset(int spacingDp, int size, int value) {
        return value + size + AndroidUtilities.dp(spacingDp);
    }

    /** dp(padding) + content, but never less than the minimum. */
    public static int computeWidth(float paddingDp, int content, int minimum) {
        return Math.max(AndroidUtilities.dp(paddingDp) + content, minimum);
    }

    /** end - dp(margin) - size: where an item of the size starts so it ends dp(margin) before end. */
    public static int offsetFromRight(float marginDp, int end, int size) {
        return end - AndroidUtilities.dp(marginDp) - size;
    }

    public static int endLimit(float marginDp, int end, int size) {
        return offsetFromRight(marginDp, end, size);
    }

    public static int dpMinus(float marginDp, int end, int size) {
        return offsetFromRight(marginDp, end, size);
    }

    public static int spanHeight(float marginDp, int end, int size) {
        return offsetFromRight(marginDp, end, size);
    }

    // --- localized texts and settings ---

    /** Appends the number with the separator between groups of thousands: "Gift #1,234". */
    public static String appendNumber(long number, char separator, StringBuilder sb) {
        sb.append(LocaleController.formatNumber(number, separator));
        return sb.toString();
    }

    public static String formatWithSeparator(long number, char separator, StringBuilder sb) {
        return appendNumber(number, separator, sb);
    }

    /** The per-dialog flag stored under prefix + dialog id. */
    public static boolean checkFlag(String prefix, long dialogId, SharedPreferences preferences, boolean defaultValue) {
        return preferences.getBoolean(prefix + dialogId, defaultValue);
    }

    /** Shows the localized message as a toast of the given length. */
    public static void showError(String key, int res, Context context, int duration) {
        Toast.makeText(context, LocaleController.getString(key, res), duration).show();
    }
}
