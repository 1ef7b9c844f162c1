package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

/** Shared pieces of interpolation, text trimming, message building and view set-up. */
public class ViewUtils2 {

    /** (from - to) * fraction + offset. */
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

    /** (size - dp(offset)) / parts, e.g. the start that centres dp(offset) in size for 2 parts. */
    public static int computeSlot(float offsetDp, int size, int parts) {
        return (size - AndroidUtilities.dp(offsetDp)) / parts;
    }

    /** Gives the list item its layout size and wraps it in a list holder. */
    public static RecyclerListView.Holder attachView(View view, View itemView, int width, int height) {
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new RecyclerListView.Holder(itemView);
    }

    public static void setupText(float size, int unit, int res, TextView textView, String key) {
        textView.setTextSize(unit, size);
        textView.setText(LocaleController.getString(res, key));
    }

    public static void setupTextStyle(TextView textView, int colorKey, RenderHost resourcesProvider, int unit, float size) {
        textView.setTextColor(Theme.getColor(colorKey, resourcesProvider));
        textView.setTextSize(unit, size);
    }

    public static void setTextSizeAndText(float size, int unit, int res, TextView textView, String key) {
        setupText(size, unit, res, textView, key);
    }

    public static void styleText(TextView textView, int colorKey, RenderHost resourcesProvider, int unit, float size) {
        setupTextStyle(textView, colorKey, resourcesProvider, unit, size);
    }

    /** The item that many places from the end, e.g. 1 for the last (largest) photo size. */
    public static Object pickItem(int fromEnd, java.util.List<?> list) {
        return list.get(list.size() - fromEnd);
    }
}
