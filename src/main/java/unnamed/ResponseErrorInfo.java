/*
 * Error description extending nb with an optional f5b response part that is added to its JSON
 * form.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseErrorInfo extends nb {
    public final f5b responseInfo;

    public ResponseErrorInfo(int code, String message, String detail, nb cause, f5b responseInfo) {
        super(code, message, detail, cause);
        this.responseInfo = responseInfo;
    }

    @Override
    public final JSONObject c() throws JSONException {
        JSONObject result = super.c();
        f5b info = this.responseInfo;
        String value;
        // A missing response info is written as the string "null", so the key is always present.
        if (info == null) {
            value = "null";
        } else {
            value = info.c();
        }
        result.put("Response Info", value);
        return result;
    }

    @Override
    public final String toString() {
        try {
            // Pretty-prints the JSON with a 2-space indent, falling back to a fixed message if
            // building it throws.
            return c().toString(2);
        } catch (JSONException unused) {
            return "Error forming toString output.";
        }
    }
}
