/*
 * Credential exception carrying a message and the user-canceled credential type string.
 */
package unnamed;

public final class UserCanceledException extends CredentialException {
    public UserCanceledException(CharSequence charSequence) {
        super(charSequence, "android.credentials.CreateCredentialException.TYPE_USER_CANCELED");
    }
}
