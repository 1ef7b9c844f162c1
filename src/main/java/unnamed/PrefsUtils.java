package unnamed;

import android.content.SharedPreferences;

/** One preference written and saved in one call. */
public class PrefsUtils {

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
