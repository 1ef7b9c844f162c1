package unnamed;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

public abstract class LocaleCompat {
    public static AppLocales getLocaleList(Configuration config) {
        // API 24 and up read the full locale list; older versions only have the single
        // config.locale.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = PlatformUtils.configurationLocales(config);
            return new AppLocales(new Api24LocaleListDelegate(localeList));
        }

        return AppLocales.forLocales(config.locale);
    }

    /**
     * The message is formatted only on failure, so passing arguments costs nothing when the
     * condition holds.
     */
    public static void checkArgument(boolean condition, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
