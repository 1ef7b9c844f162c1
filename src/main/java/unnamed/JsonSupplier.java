/*
 * Callback that produces a value on demand and may throw JSONException while doing so.
 */
package unnamed;

import org.json.JSONException;

public interface JsonSupplier {
    Object supply() throws JSONException;
}
