/*
 * Holds a PayloadConfig, a JSON object, a key string and a LogBuilder in final fields set once by
 * the constructor, so they travel together.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonPayload {
    public final PayloadConfig config;
    public final JSONObject json;
    public final String key;
    public final LogBuilder details;
    
    public JsonPayload(PayloadConfig config, JSONObject json, String key, LogBuilder details) {
        this.config = config;
        this.json = json;
        this.key = key;
        this.details = details;
    }
}
