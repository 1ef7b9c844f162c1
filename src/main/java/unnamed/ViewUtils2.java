package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shared pieces of interpolation, text trimming, message building and view set-up. */
public class ViewUtils2 {

    /** (from - to) * fraction + to: moves from {@code to} towards {@code from} by the fraction. */
    public static float mapRange(float from, float to, float fraction, float offset) {
        return (from - to) * fraction + offset;
    }

    /** The same blend as {@link #mapRange}, e.g. a press scale going from 1 to 0.85. */
    public static float interpolate(float from, float to, float fraction, float offset) {
        return (from - to) * fraction + offset;
    }

    public static float scaleAndOffset(float value, float scale, float offset, float shift) {
        return value * scale + offset + shift;
    }

    public static float mulAdd(float value, float factor, float offset, float shift) {
        return value * factor + offset + shift;
    }

    /** Drops {@code fromEnd} characters from the end and {@code fromStart} from the start. */
    public static String trimString(int fromEnd, int fromStart, String text) {
        return text.substring(fromStart, text.length() - fromEnd);
    }

    /** One step of a field-by-field hash: (hash + text's hash) * multiplier. */
    public static int hashKey(int hash, int multiplier, String text) {
        return (hash + text.hashCode()) * multiplier;
    }

    public static String appendWithNumber(int value, String prefix, StringBuilder sb) {
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static StringBuilder buildString(String a, int first, String b, int second, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(first);
        sb.append(b);
        sb.append(second);
        sb.append(c);
        return sb;
    }

    public static String concatFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /** Finishes a debug line with the given text and logs it under the tag. */
    public static void logBuilder(StringBuilder sb, String text, String tag) {
        sb.append(text);
        Log.d(tag, sb.toString());
    }

    public static LinearLayout createLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    public static void configureText(TextView textView, int unit, float size, int lines, int maxLines) {
        textView.setTextSize(unit, size);
        textView.setLines(lines);
        textView.setMaxLines(maxLines);
    }
}
