package unnamed;

import org.json.JSONException;

/**
 * A request whose body is one JSON object, given as text.
 */
public interface RequestBody {

    String toJsonString() throws JSONException;
}
