/*
 * Turns one value into another and may fail with JSON or coded exceptions.
 */
package unnamed;

import org.json.JSONException;

public interface JsonParser {
    Object parse(Object value) throws JSONException, WrappedException5, CodedException2;
}
