/*
 * A SharedPreferences change listener whose behaviour depends on the type byte fixed at
 * construction. source and target are read differently for each type. Types 0 and 1 scan a
 * synchronized list of entries, each mapping the target key to a set of preference names, and
 * react when the changed name is in that set. Type 2 re-reads the target preference into a sink's
 * state. Any other type, including the default 3, mirrors listed preferences into a JSONObject.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final byte type;
    /**
     * Not final, and the no-argument constructor leaves it null, so a List of watched names must
     * be assigned before any change arrives.
     */
    public Object source;
    public final Object target;

    public PrefChangeListener() {
        type = 3;
        target = new JSONObject();
    }

    /**
     * For types 0 to 2, target is the String key used to look up entries or to read the
     * preference.
     */
    public PrefChangeListener(byte type, Object source, String target) {
        this.type = type;
        this.source = source;
        this.target = target;
    }

    private final void checkPreference(SharedPreferences sharedPreferences, String str) {
        // Holds the registry's lock for the whole scan, so code that changes entries under the
        // same lock cannot interleave.
        synchronized ((PreferenceRegistry) source) {
            ArrayList entries = ((PreferenceRegistry) source).entries;
            int size = entries.size();
            int i = 0;
            while (i < size) {
                MapHolder mapHolder = (MapHolder) entries.get(i);
                i++;
                String key = (String) target;
                HashMap map = mapHolder.map;
                // A match needs target to be a key in the entry's map and the changed name to be
                // in that key's set. Each matching entry triggers its own refresh(false).
                if (map.containsKey(key) && ((Set) map.get(key)).contains(str)) {
                    Clock.instance.monitor.getConfig().refresh(false);
                }
            }
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        switch (this.type) {
            case 0:
                synchronized ((PreferenceObserver) source) {
                    ArrayList entries = ((PreferenceObserver) source).entries;
                    int size = entries.size();
                    int i = 0;
                    while (i < size) {
                        ObserverEntry entry = (ObserverEntry) entries.get(i);
                        i++;
                        String key = (String) target;
                        PreferenceObserver observer = entry.observer;
                        HashMap map = entry.map;
                        // getClass() throws if the observer is null, before any use.
                        observer.getClass();
                        if (map.containsKey(key) && ((Set) map.get(key)).contains(str)) {
                            StoreHolder storeHolder = observer.store;
                            long currentTimeMillis = System.currentTimeMillis();

                            PersistenceStore persistenceStore = (PersistenceStore) storeHolder.primary;

                            // Every matching entry calls applyDecision with -1 and the current
                            // time.
                            persistenceStore.applyDecision(-1, currentTimeMillis);
                        }
                    }
                }
                return;
            case 1:
                checkPreference(sharedPreferences, str);
                return;
            case 2:
                PactEventSink pactEventSink = (PactEventSink) source;
                String key = (String) target;
                Context context = pactEventSink.context;
                // Re-reads the preference named by target through PreferenceReader and stores the
                // result in the sink's state.
                pactEventSink.state.set(PreferenceReader.read(context, key));
                return;
            default:
                // A null name is ignored, as Android passes when preferences are cleared.
                if (str != null) {
                    if (((List) source).contains(str)) {
                        try {
                            // Reading through getAll copies a value of any type. A removed key
                            // yields null, so it is deleted from the JSON.
                            Object value = sharedPreferences.getAll().get(str);
                            if (value == null) {
                                ((JSONObject) target).remove(str);
                            } else {
                                ((JSONObject) target).put(str, value);
                            }
                            return;
                        } catch (JSONException e) {
                            // put can throw JSONException, for example for a NaN or infinite
                            // number. It is reported instead of propagated.
                            Clock.instance.monitor.reportException("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", e);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
