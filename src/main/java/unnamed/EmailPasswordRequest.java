/*
 * Serializes an email/password request into a JSON string. Each of the five fields is written only
 * when it is non-null, so an unset field is left out of the output instead of appearing as null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailPasswordRequest
implements JsonRequest {
    public String captchaResponse;
    public String email;
    public String idToken;
    public String password;
    public String tenantId;

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        String string = this.email;
        if (string != null) {
            jSONObject.put("email", string);
        }
        if ((string = this.password) != null) {
            jSONObject.put("password", string);
        }
        if ((string = this.tenantId) != null) {
            jSONObject.put("tenantId", string);
        }
        // The captcha response and the clientType marker never appear together: clientType is
        // added only when captchaResponse is null.
        if ((string = this.captchaResponse) != null) {
            JsonHelper.putString(jSONObject, "captchaResponse", string);
        } else {
            jSONObject.put("clientType", "CLIENT_TYPE_ANDROID");
        }
        if ((string = this.idToken) != null) {
            jSONObject.put("idToken", string);
        }
        return jSONObject.toString();
    }
}
