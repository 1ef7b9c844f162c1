/*
 * Static wrappers over TextView for start/top/end/bottom relative compound drawables and the text
 * locale. The setter sizes each drawable to its intrinsic bounds.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.Locale;

public abstract class TextViewUtils {
    public static Drawable[] getCompoundDrawables(TextView view) {
        return view.getCompoundDrawablesRelative();
    }

    public static void setCompoundDrawables(TextView view, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public static void setLocale(TextView view, Locale locale) {
        view.setTextLocale(locale);
    }
}
