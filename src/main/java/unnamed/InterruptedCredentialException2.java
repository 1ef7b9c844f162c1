/*
 * Credential exception for an interrupted credential creation, tagged with the platform's
 * TYPE_INTERRUPTED type string.
 */
package unnamed;

public final class InterruptedCredentialException2 extends CredentialException {
    public InterruptedCredentialException2(CharSequence charSequence) {
        super(charSequence, "android.credentials.CreateCredentialException.TYPE_INTERRUPTED");
    }
}
