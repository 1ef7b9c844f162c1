/*
 * A CredentialException with the given message and the credential error type for no create
 * options.
 */
package unnamed;

public final class NoCreateOptionsException extends CredentialException {
    public NoCreateOptionsException(CharSequence charSequence) {
        super(charSequence, "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS");
    }
}
