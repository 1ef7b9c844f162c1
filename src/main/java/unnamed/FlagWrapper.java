/*
 * Wraps an ExternalFlagHandle so that any Throwable raised while reading or writing the flag,
 * checked, unchecked or Error, is rethrown as a WrappedException built from it.
 */
package unnamed;

public final class FlagWrapper {
    public final ExternalFlagHandle delegate;

    public FlagWrapper(ExternalFlagHandle externalFlagHandle) {
        this.delegate = externalFlagHandle;
    }

    public final boolean getFlag()
            throws WrappedException {
        try {
            return this.delegate.readFlag();
        } catch (Throwable throwable) {
            throw new WrappedException(throwable);
        }
    }

    public final void setFlag(boolean b)
            throws WrappedException {
        try {
            this.delegate.writeFlag(b);
            return;
        } catch (Throwable throwable) {
            throw new WrappedException(throwable);
        }
    }
}
