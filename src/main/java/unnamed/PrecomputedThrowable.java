package unnamed;

/**
 * Base of the decoding exceptions thrown as shared instances: they carry the empty stack trace
 * instead of filling one in for every throw.
 */
public abstract class PrecomputedThrowable extends Exception {
    public static final StackTraceElement[] STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
