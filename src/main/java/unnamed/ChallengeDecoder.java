/*
 * Pulls the "challenge" string out of a JSON request and returns its Base64-decoded bytes, failing
 * with JSONException when the field is missing or empty.
 */
package unnamed;

import android.util.Base64;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChallengeDecoder {
    public static byte[] decodeChallenge(JSONObject json) throws JSONException {
        LinkedHashMap defaults = ChallengeDefaults.entries;
        String challenge = json.optString("challenge", "");
        challenge.getClass();
        // optString yields an empty string when the key is absent, so a missing key and an empty
        // value both end in the exception.
        if (challenge.length() != 0) {
            // URL_SAFE | NO_WRAP | NO_PADDING
            byte[] decoded = Base64.decode(challenge, 11);
            decoded.getClass();
            return decoded;
        } else {
            throw new JSONException("Challenge not found in request or is unexpectedly empty");
        }
    }
}
