/*
 * Copies values from an incoming map into a shared PersistentStore, with mode choosing what is
 * copied. Mode 0 takes a non-empty persistentData string and also saves it to settings. Any other
 * mode takes extras and an expiry and then notifies the store. All writes happen while holding the
 * store's monitor.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class PersistentDataHandler implements DataHandler {

    public final byte mode;
    public final PersistentStore host;

    public PersistentDataHandler(PersistentStore host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    private void storePersistentData(Object sender, Map data) {
        // A null map, a missing key or an empty or null value leaves the store untouched.
        if (data != null && (data.containsKey("persistentData") && !TextUtils.isEmpty((CharSequence) data.get("persistentData")))) {
            String persistentData = (String) data.get("persistentData");
            synchronized (host) {
                host.persistentData = persistentData;
                Clock.instance.services.getSettings().setPersistentData(host.persistentData);
            }
        }
    }

    @Override
    public final void handle(Object sender, Map data) {
        switch (mode) {
            case 0: {
                storePersistentData(sender, data);
                break;
            }
            default: {
                if (data != null && (data.containsKey("extras"))) {
                    // Without a parseable expires value the extras never expire; for example "abc"
                    // fails to parse and the expiry stays Long.MAX_VALUE.
                    long expires = Long.MAX_VALUE;
                    if (data.containsKey("expires")) {
                        try {
                            expires = Long.parseLong((String) data.get("expires"));
                        } catch (NumberFormatException ignored) {}
                    }
                    String extras = (String) data.get("extras");
                    // Extras, expiry and the change callback are updated together under the store
                    // lock, so readers that synchronize on the store see a matching pair.
                    synchronized (host) {
                        host.extras = extras;
                        host.extrasExpiry = expires;
                        host.onExtrasChanged();
                    }
                }
            }
        }
    }

}
