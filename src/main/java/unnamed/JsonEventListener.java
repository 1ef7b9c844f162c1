/*
 * Receiver for events pairing a URL with a JSON object or a map.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public interface JsonEventListener {

    abstract void onJsonEvent(String url, JSONObject data);

    abstract void onMapEvent(String url, Map data);
}
