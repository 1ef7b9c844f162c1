package unnamed;

/** A failure of an app-update or tester-feedback step, with its error code. */
public class ArtifactException extends Exception {

    public final int errorCode;

    public ArtifactException(String message, int errorCode, int flags) {
        super(message);
        this.errorCode = errorCode;
    }

    public ArtifactException(String message, int errorCode, Throwable cause, int flags) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
