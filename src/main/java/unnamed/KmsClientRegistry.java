/*
 * Holds a shared copy-on-write list of key management clients and looks one up for a key URI.
 * Iteration runs over a snapshot of the list, so clients registered during a lookup are not seen
 * by it.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList kmsClients = new CopyOnWriteArrayList<>();

    public static KeyManagementClient getKmsClient(String keyUri) throws GeneralSecurityException {
        for (KeyManagementClient client : (CopyOnWriteArrayList<KeyManagementClient>) kmsClients) {
            client.getClass();
            // Registered clients only support Android Keystore key URIs.
            if (keyUri.toLowerCase(Locale.US).startsWith("android-keystore://")) {
                return client;
            }
        }
        // Reached when the list is empty or the URI lacks the prefix; the URI is appended to the
        // message.
        throw new GeneralSecurityException(AlertPresenter.concatTwo("No KMS client does support: ", keyUri));
    }
}
