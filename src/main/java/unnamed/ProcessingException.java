package unnamed;

public final class ProcessingException extends Exception {

    /**
     * Constructs a {@code ProcessingException}.
     *
     * @see Exception#Exception()
     */
    public ProcessingException() {
        super();
    }

    /**
     * Constructs a {@code ProcessingException} with the given cause.
     *
     * @see Exception#Exception(Throwable)
     */
    public ProcessingException(final Throwable cause) {
        super(cause);
    }
}
