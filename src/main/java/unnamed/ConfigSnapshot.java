/*
 * Builds a JSON array describing each ad adapter, combining adapter statuses with stored config
 * records, and guards the entry list and loaded flag with one lock. On first use, toJson fills the
 * list through loadEntries if the ads client has finished initializing. Otherwise it registers a
 * listener on the client's init future and returns an empty array at once. loadEntries fills the
 * list at most once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ConfigSnapshot {

    public final MobileAdsInitializer client;
    public final ArrayList entries;
    public final Object lock;

    public final ConfigStorage storage;

    public boolean loaded;

    public ConfigSnapshot(MobileAdsInitializer client, ConfigStorage storage) {
        this.lock = new Object();
        this.client = client;
        this.storage = storage;
        this.entries = new ArrayList();
    }

    public final JSONArray toJson() throws JSONException {
        JSONArray array = new JSONArray();
        Object object = this.lock;

        synchronized (object) {
            // Until the client reports initDone, every call returns an empty array and adds
            // another listener to the init future.
            if (!this.loaded) {
                MobileAdsInitializer instance = this.client;
                if (!instance.initDone) {
                    InitializationCallbackStub callback = new InitializationCallbackStub(this, (byte) 0);
                    InitTask initListener = new InitTask(instance, callback, (byte) 11);
                    instance.initFuture.addListener(initListener, instance.executor);
                    return array;
                }
                this.loadEntries(instance.getAdapterStatuses());
            }

            for (Object entry : this.entries) {
                array.put(((ConfigEntry) entry).toJson());
            }
        }

        return array;
    }

    public final void loadEntries(List adapterStatuses) {
        Object object = this.lock;
        synchronized (object) {
            // Later calls return immediately, so entries are never added twice.
            if (this.loaded) {
                return;
            }

            for (AdsSplashInfo status : (List<AdsSplashInfo>) adapterStatuses) {
                String apiVersion = "";
                // The stored record is looked up separately for each enabled flag and again for
                // the config version, so there are up to three reads per adapter. A missing record
                // or null field leaves an empty string or false.
                if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.apiVersionFlag)) {
                    ConfigRecord record = this.storage.readConfigRecord(status.name);
                    if (record != null && record.apiVersion != null) {
                        apiVersion = record.apiVersion.toString();
                    }
                }
                boolean configPauseState = false;
                if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.pauseStateFlag)) {
                    ConfigRecord record = this.storage.readConfigRecord(status.name);
                    configPauseState = record != null && record.isPaused;
                }

                String name = status.name;
                ConfigRecord current = this.storage.readConfigRecord(name);
                String configVersion = "";
                if (current != null && current.configVersion != null) {
                    configVersion = current.configVersion.toString();
                }

                this.entries.add(new ConfigEntry(
                        name,
                        apiVersion,
                        configVersion,
                        status.ready ? 1 : 0,
                        status.description,
                        status.latency,
                        configPauseState
                ));
            }

            this.loaded = true;
        }
    }
}
