package unnamed;

import java.util.Arrays;
import java.util.Locale;

/**
 * An AppLocales' list before API 24, where no platform LocaleList exists: the locales in the order
 * given. Its text is the platform list's form, the locales in brackets separated by commas.
 */
public final class BaseLocaleListDelegate implements LocaleListDelegate {
    public final Locale[] locales;

    public BaseLocaleListDelegate(Locale[] locales) {
        this.locales = locales;
    }

    @Override
    public boolean isEmpty() {
        return locales.length == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaseLocaleListDelegate && Arrays.equals(locales, ((BaseLocaleListDelegate) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < locales.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(locales[i]);
        }
        return text.append(']').toString();
    }
}
