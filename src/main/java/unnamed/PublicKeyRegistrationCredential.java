/*
 * A credential result of the public key type that checks its registration response JSON when
 * constructed.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public final class PublicKeyRegistrationCredential extends CredentialResult {

  public PublicKeyRegistrationCredential(String registrationResponseJson, Bundle data) {
    super("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data);
    // Only a non-empty response that parses as JSON is accepted.
    if (registrationResponseJson.length() != 0) {
      try {
        new JSONObject(registrationResponseJson);
        return;
      } catch (Exception e) {
      }
    }
    // Reached for empty or unparsable input. If Logger5.fail returns, throw null still ends
    // construction with a NullPointerException.
    Logger5.fail("registrationResponseJson must not be empty, and must be a valid JSON");
    throw null;
  }
}
