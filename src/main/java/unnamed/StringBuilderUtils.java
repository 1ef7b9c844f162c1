/*
 * Small helpers that fill a StringBuilder or set up a layout or text view in one call. Each text
 * helper appends its parts in the order the output reads, which is not always parameter order.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;

/** Message builders, and small layouts and texts set up in one call. */
public class StringBuilderUtils {

    /**
     * Appends to the caller's builder, so the returned string includes whatever the builder
     * already held, and the builder keeps the appended text.
     */
    public static String appendAndBuild(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** name, separator, text: "key=value". */
    public static String joinInto(String name, String separator, String text, StringBuilder sb) {
        sb.append(name);
        sb.append(separator);
        sb.append(text);
        return sb.toString();
    }

    /**
     * Starts a fresh builder from prefix, so value 5, prefix "[" and suffix "]" give "[5]".
     */
    public static StringBuilder joinNumber(long value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder joinText(String prefix, String text, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(text);
        sb.append(suffix);
        return sb;
    }

    /**
     * createHorizontalLayout and createVerticalLayout both pass orientation through unchanged, so
     * their names do not set it.
     */
    public static LinearLayout createLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    public static LinearLayout createHorizontalLayout(Context context, int orientation) {
        return createLinearLayout(context, orientation);
    }

    public static LinearLayout createVerticalLayout(Context context, int orientation) {
        return createLinearLayout(context, orientation);
    }

    /** Sets the gravity and the localized string. */
    public static void setTextWithGravity(TextView textView, int gravity, String key, int res) {
        textView.setGravity(gravity);
        // The text is looked up from res and key through LocaleController, after the gravity is
        // applied.
        textView.setText(LocaleController.getString(res, key));
    }

    public static void setGravityAndText(TextView textView, int gravity, String key, int res) {
        setTextWithGravity(textView, gravity, key, res);
    }
}
