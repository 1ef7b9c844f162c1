package unnamed;

/**
 * Unchecked failure shared by several callers; kind tells which case raised it (the callers pass
 * it as their last argument). Kind 15 is a parsed message missing its required fields.
 */
public final class EvalException extends RuntimeException {

    public final byte kind;

    public EvalException(byte kind) {
        super(kind == 15 ? "Message was missing required fields.  (Lite runtime could not "
                + "determine which fields were missing)." : null);
        this.kind = kind;
    }

    public EvalException(String message, byte kind) {
        super(message);
        this.kind = kind;
    }

    public EvalException(Throwable cause, byte kind) {
        super(cause);
        this.kind = kind;
    }

    public EvalException(String message, Throwable cause, byte kind) {
        super(message, cause);
        this.kind = kind;
    }
}
