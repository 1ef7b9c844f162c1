/*
 * Holds one shared preferences file, opened with mode 0 once when the class is first loaded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

public abstract class PasscodePrefs {
    public static final SharedPreferences passcodePrefs;

    static {
        passcodePrefs = ApplicationLoader.applicationContext.getSharedPreferences("nekopasscode", Context.MODE_PRIVATE);
    }
}
