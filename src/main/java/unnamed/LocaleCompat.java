/*
 * Reads the locale list from a Configuration and offers a formatted argument check. On API 24 and
 * later it wraps the platform locale list; on older versions it wraps the single config.locale.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Build;

public abstract class LocaleCompat {
    public static AppLocales getLocaleList(Configuration config) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new AppLocales(new Api24LocaleListDelegate(PlatformUtils.configurationLocales(config)));
        }

        return AppLocales.forLocales(config.locale);
    }

    /**
     * The message is formatted only when the condition fails, so a passing check never calls
     * String.format.
     */
    public static void checkArgument(boolean condition, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
