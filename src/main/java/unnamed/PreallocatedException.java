/*
 * Provides one shared exception instance whose stack trace is set once, from
 * PrecomputedThrowable.STACK_TRACE, when the class is initialized.
 */
package unnamed;

public final class PreallocatedException extends PrecomputedThrowable {
    public final static PreallocatedException INSTANCE;
    static {
        INSTANCE = new PreallocatedException();
        INSTANCE.setStackTrace(PrecomputedThrowable.STACK_TRACE);
    }
}
