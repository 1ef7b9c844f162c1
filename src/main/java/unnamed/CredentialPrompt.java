/*
 * Builds the device-credential confirmation Intent from a title and description through
 * KeyguardManager.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Intent;

public abstract class CredentialPrompt {
    public static Intent createIntent(KeyguardManager keyguardManager, CharSequence title, CharSequence description) {
        return keyguardManager.createConfirmDeviceCredentialIntent(title, description);
    }
}
