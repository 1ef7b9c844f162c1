/*
 * Fills a token response from a JSON string and returns the same instance. Empty strings become
 * null. A missing expiresIn becomes 0.
 */
package unnamed;

import com.google.android.gms.common.util.Strings;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecureTokenResponse implements JsonParseable {
  public String idToken;
  public String refreshToken;
  public long expiresIn;

  @Override
  public JsonParseable parseJson (String jsonString) throws JsonConversionException {
    try {
      JSONObject json = new JSONObject(jsonString);
      idToken = Strings.emptyToNull(json.optString("idToken", null));
      Strings.emptyToNull(json.optString("displayName", null));
      Strings.emptyToNull(json.optString("email", null));
      refreshToken = Strings.emptyToNull(json.optString("refreshToken", null));
      expiresIn = json.optLong("expiresIn", 0);
    } catch (JSONException | NullPointerException e) {
      throw ParseErrors.wrap(e, "gsf", jsonString);
    }
    return this;
  }
}
