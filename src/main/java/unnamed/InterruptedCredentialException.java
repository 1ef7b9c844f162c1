/*
 * Credential request error that carries the given message, tagged with the platform's
 * interrupted-request type string.
 */
package unnamed;

public final class InterruptedCredentialException extends CredentialRequestException {
    public InterruptedCredentialException(CharSequence charSequence) {
        super(charSequence, "android.credentials.GetCredentialException.TYPE_INTERRUPTED");
    }
}
