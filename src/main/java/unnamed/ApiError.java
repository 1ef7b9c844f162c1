package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error from the ads service: its code, message and domain, and the error that caused it, if any.
 */
public class ApiError {
    public final int code;
    public final String message;
    public final String domain;
    public final ApiError cause;

    public ApiError(int code, String message, String domain, ApiError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    /**
     * The fields as JSON, the cause nested (or "null" when there is none); callers log this text.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("Code", this.code);
            json.put("Message", this.message);
            json.put("Domain", this.domain);
            json.put("Cause", this.cause == null ? "null" : this.cause.toJson());
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
