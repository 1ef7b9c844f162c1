package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.FileLog;

/**
 * Small shared helpers: string joins for messages, drawables by id. The callers' other name
 * for MathUtils2, whose members it shares.
 */
public abstract class AlertPresenter extends MathUtils2 {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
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

    /** Appends the number to a log line under way and writes the line to the app log. */
    public static void appendLog(int number, StringBuilder line) {
        line.append(number);
        FileLog.d(line.toString());
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    public static Drawable loadMutableDrawable(Context context, int resId) {
        return getDrawable(context, resId).mutate();
    }
}
