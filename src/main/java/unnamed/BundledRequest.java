/*
 * Carries a credential type and its Bundle data into CredentialResult unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class BundledRequest extends CredentialResult {
    public BundledRequest(String type, Bundle data) {
        super(type, data);
    }
}
