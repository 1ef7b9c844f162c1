/*
 * Wraps an ordered locale list behind a delegate. On API 24 and later the delegate holds a
 * platform locale list, and below that it holds a plain Locale array, while equality, hashing and
 * toString all go to the delegate.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public final class AppLocales {
    /**
     * A shared empty instance, returned for null or empty tag strings so that no new object is
     * built for them.
     */
    public static final AppLocales EMPTY = forLocales(new Locale[0]);
    public final LocaleListDelegate delegate;

    public AppLocales(LocaleListDelegate localeListDelegate) {
        this.delegate = localeListDelegate;
    }

    public static AppLocales forLocales(Locale... localeArr) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new AppLocales(new Api24LocaleListDelegate(PlatformUtils.localeListOf(localeArr)));
        }
        return new AppLocales(new BaseLocaleListDelegate(localeArr));
    }

    public static AppLocales forLanguageTags(String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }
        // The limit of -1 keeps trailing empty entries, and each piece goes to
        // Locale.forLanguageTag in order. For example, "en,fr" yields two locales, English then
        // French.
        String[] split = languageTags.split(",", -1);
        int length = split.length;
        Locale[] localeArr = new Locale[length];
        for (int i = 0; i < length; i++) {
            localeArr[i] = Locale.forLanguageTag(split[i]);
        }
        return forLocales(localeArr);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AppLocales) && this.delegate.equals(((AppLocales) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
