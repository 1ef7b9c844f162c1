/*
 * Provider whose type byte picks the product: 0 parses the loaded config's json into a JSONObject,
 * and any other value wraps the loaded config in a ConfigDataWrapper. Each get call loads the
 * config afresh; nothing is cached.
 */
package unnamed;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;

public final class LazyValueSupplier implements Provider {

    public final byte type;

    public final ValueSource source;

    public LazyValueSupplier(ValueSource source, byte type){
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        ValueSource source = this.source;

        switch (type){
            case 0: {
                ConfigData config = source.load();
                JSONObject object = null;
                try {
                    // A JSONException is swallowed, so a malformed string yields null.
                    object = new JSONObject(config.json);
                } catch (JSONException e) {
                }
                return object;
            }
            default: {
                ConfigData config = source.load();
                return new ConfigDataWrapper(config);
            }
        }
    }
}
