/*
 * Reloads an AdConfig's state whenever a watched SharedPreferences file changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceSyncListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final AdConfig holder;

    public final Context context;

    public final String prefKey;

    public PreferenceSyncListener(AdConfig adConfig, Context context2, String str) {
        this.holder = adConfig;
        this.context = context2;
        this.prefKey = str;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // The changed key is ignored: any change reloads the whole configuration for prefKey and
        // replaces the holder's state.
        this.holder.state.set(ConfigLoader.load(this.context, this.prefKey));
    }
}
