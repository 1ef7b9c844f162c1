package unnamed;

import android.os.Bundle;

/** A credential of some type with its data bundle. */
public abstract class CredentialResult {

    public final String type;
    public final Bundle data;

    public CredentialResult(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
