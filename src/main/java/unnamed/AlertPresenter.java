package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.OvershootInterpolator;

import org.telegram.messenger.FileLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Small shared helpers: string joins for messages, drawables by id, map copies and an animator setting. */
public abstract class AlertPresenter {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** The builder with first and second appended, as a string. */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return appendTwo(builder, first, second);
    }

    public static String joinToString(StringBuilder builder, String first, String second) {
        return appendTwo(builder, first, second);
    }

    public static String build(StringBuilder builder, String first, String second) {
        return appendTwo(builder, first, second);
    }

    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder startBuilderWithInt(String a, String b, String c, int number, String d) {
        return new StringBuilder(a).append(b).append(c).append(number).append(d);
    }

    /** Appends the number to a log line under way and writes the line to the app log. */
    public static void appendLog(int number, StringBuilder line) {
        line.append(number);
        FileLog.d(line.toString());
    }

    public static void logAppended(int number, StringBuilder line) {
        appendLog(number, line);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    public static Drawable loadMutableDrawable(Context context, int resId) {
        return getDrawable(context, resId).mutate();
    }

    public static void setOvershootInterpolator(float tension, ValueAnimator animator) {
        animator.setInterpolator(new OvershootInterpolator(tension));
    }

    public static <K, V> Map<K, V> singletonMap(K key, V value) {
        return Collections.singletonMap(key, value);
    }

    public static <K, V> Map<K, V> unmodifiableCopy(Map<K, V> map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }
}
