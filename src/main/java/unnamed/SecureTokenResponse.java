package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecureTokenResponse implements JsonParsable {
  public String idToken;
  public String refreshToken;
  public long expiresIn;

  @Override
  public JsonParsable parseJson (String jsonString) throws ResponseParseException {
    try {
      JSONObject json = new JSONObject(jsonString);
      idToken = StringNormalizer.normalize(json.optString("idToken", null));
      StringNormalizer.normalize(json.optString("displayName", null));
      StringNormalizer.normalize(json.optString("email", null));
      refreshToken = StringNormalizer.normalize(json.optString("refreshToken", null));
      expiresIn = json.optLong("expiresIn", 0);
    } catch (JSONException | NullPointerException e) {
      throw ParseErrors.wrap(e, "gsf", jsonString);
    }
    return this;
  }
}
