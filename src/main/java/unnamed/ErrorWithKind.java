/*
 * A throwable carrying a message and a byte kind code; because no stack is captured, creating and
 * throwing it is cheap.
 */
package unnamed;

public final class ErrorWithKind extends Throwable {
    public final byte kind;

    public ErrorWithKind(String message, byte kind) {
        super(message);
        this.kind = kind;
    }

    // Never captures a stack trace.
    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
