/*
 * A small value object that pairs a name with a code byte; it also serves as an error callback and
 * as a JSON request body. Eight shared instances pair the names TINK, CRUNCHY and NO_PREFIX with
 * codes 0, 1 or 2, and the one-argument constructor leaves name null. The code decides how
 * toString renders the name, errors are logged under the name, and successes are ignored.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyPrefix implements ResultCallback3, RequestBody {
    public static final KeyPrefix CRUNCHY_ALT;
    public static final KeyPrefix CRUNCHY_DEFAULT;
    public static final KeyPrefix NO_PREFIX_ALT;
    public static final KeyPrefix NO_PREFIX_DEFAULT;
    public static final KeyPrefix NO_PREFIX_THIRD;
    public static final KeyPrefix TINK_ALT;
    public static final KeyPrefix TINK_DEFAULT;
    public static final KeyPrefix TINK_THIRD;
    public final byte prefixCode;
    public String name;

    static {
        TINK_DEFAULT = new KeyPrefix("TINK", (byte) 0);
        CRUNCHY_DEFAULT = new KeyPrefix("CRUNCHY", (byte) 0);
        NO_PREFIX_DEFAULT = new KeyPrefix("NO_PREFIX", (byte) 0);
        TINK_ALT = new KeyPrefix("TINK", (byte) 1);
        CRUNCHY_ALT = new KeyPrefix("CRUNCHY", (byte) 1);
        NO_PREFIX_ALT = new KeyPrefix("NO_PREFIX", (byte) 1);
        TINK_THIRD = new KeyPrefix("TINK", (byte) 2);
        NO_PREFIX_THIRD = new KeyPrefix("NO_PREFIX", (byte) 2);
    }

    public KeyPrefix(byte prefixCode) {
        this.prefixCode = prefixCode;
    }

    public KeyPrefix(String name, byte prefixCode) {
        this.prefixCode = prefixCode;
        this.name = name;
    }

    @Override
    public final void onError(Throwable th) {
        AdLog.logError(this.name, th);
    }

    @Override
    public final String toString() {
        // Codes 0 to 2 print the bare name and code 4 wraps it in angle brackets, as in "<TINK>";
        // code 3 and any other value fall back to Object.toString.
        switch (this.prefixCode) {
            case 0:
            case 1:
            case 2:
                return this.name;
            case 4:
                return "<" + this.name + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // The body is a JSON object with a single field. A null name makes JSONObject.put remove
        // the key, which gives {}.
        jSONObject.put("idToken", this.name);
        return jSONObject.toString();
    }

    @Override
    public final void onSuccess(Object obj) {
    }
}
