/*
 * Holds a credential request's type, its request and candidate bundles and its allowed types, and
 * on construction writes the auto-select flag and a priority value of 100 into both bundles.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public abstract class CredentialRequestOption {
    public final Set allowedTypes;
    public final Bundle candidateData;
    public final String requestType;
    public final Bundle requestData;

    public CredentialRequestOption(String requestType, Bundle requestData, Bundle candidateData, boolean autoSelectAllowed, Set allowedTypes) {
        this.requestType = requestType;
        this.requestData = requestData;
        this.candidateData = candidateData;
        this.allowedTypes = allowedTypes;
        // The passed bundles are written into directly, so callers see these keys; a null bundle
        // throws here.
        requestData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", autoSelectAllowed);
        candidateData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", autoSelectAllowed);
        requestData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 100);
        candidateData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 100);
    }
}
