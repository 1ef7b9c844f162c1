/*
 * Static helpers that parse a comma-separated language-tag string into a LocaleList and apply a
 * LocaleList to a TextView's text.
 */
package unnamed;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class LocaleUtils2 {
    public static LocaleList parseLocales(String languages) {
        return LocaleList.forLanguageTags(languages);
    }

    public static void applyTextLocales(TextView view, LocaleList locales) {
        view.setTextLocales(locales);
    }
}
