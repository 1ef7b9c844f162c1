package unnamed;

/** The throwable a future fails with when it could not be finished or its completer was lost. */
public final class FutureFailure2 extends Throwable {

    /** kind tells apart the places that raise it; the message says what happened. */
    public FutureFailure2(String message, byte kind) {
        super(message);
    }
}
