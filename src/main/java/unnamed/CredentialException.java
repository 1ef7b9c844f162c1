package unnamed;

/** A credential could not be created; type names the kind of failure. */
public class CredentialException extends Exception {

    public final String type;
    public final CharSequence errorMessage;

    public CredentialException(CharSequence errorMessage, String type) {
        super(errorMessage == null ? null : errorMessage.toString());
        this.type = type;
        this.errorMessage = errorMessage;
    }
}
