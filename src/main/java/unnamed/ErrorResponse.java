/*
 * Fills message from a JSON error body and returns itself, so parsing and reading can be chained.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A server error body: {"error": {"message": ...}}.
 */
public final class ErrorResponse implements JsonParseable {
    public String message;

    @Override
    public final ErrorResponse parseJson(String json) throws Exception {
        JSONObject error = new JSONObject(json).optJSONObject("error");
        // A missing "error" object or a missing "message" key both leave message null; malformed
        // JSON throws from the JSONObject constructor instead.
        this.message = error != null ? error.optString("message", null) : null;
        return this;
    }
}
