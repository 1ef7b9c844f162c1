package unnamed;

/** A failed credential request: the message and the error type string. */
public abstract class CredentialRequestException extends Exception {

    public final String type;

    public CredentialRequestException(CharSequence message, String type) {
        super(message != null ? message.toString() : null);
        this.type = type;
    }
}
