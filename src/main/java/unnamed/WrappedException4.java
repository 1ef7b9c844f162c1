package unnamed;

/**
 * A BaseCodedException subclass whose constructors pass every argument straight through.
 */
public final class WrappedException4 extends BaseCodedException {
    public WrappedException4(int i, Exception exc) {
        super(i, exc);
    }

    public WrappedException4(String str, Exception exc, int i) {
        super(str, exc, i);
    }
}
