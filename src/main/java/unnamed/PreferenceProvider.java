package unnamed;

import android.content.SharedPreferences;

/** Gives the SharedPreferences that stored values are kept in. */
public interface PreferenceProvider {
    SharedPreferences getPreferences();
}
