package unnamed;

/**
 * A consent error: a numeric code and a message.
 */
public final class ConsentErrorBuilder {
    public final int errorCode;
    public final String message;

    public ConsentErrorBuilder(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public final ConsentErrorBuilder build() {
        return this;
    }
}
