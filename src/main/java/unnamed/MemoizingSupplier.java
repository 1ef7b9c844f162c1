/*
 * Calls a delegate Provider at most once and caches its result, using double-checked locking on a
 * private lock, with the volatile delegate field as the flag; UNSET in that field means value has
 * been filled.
 */
package unnamed;

import javax.inject.Provider;

public final class MemoizingSupplier implements Provider {
    public Object value;
    public final Object lock = new Object();
    public static final SupplierStub UNSET = new SupplierStub((byte) 7);
    public volatile Provider delegate;

    public MemoizingSupplier(Provider delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public final Object get() {
        Provider current = this.delegate;
        // The unlocked read skips the lock once the value is cached; the second check inside the
        // lock stops two threads from both calling the delegate.
        if (current != UNSET) {
            synchronized(this.lock) {
                if (this.delegate != UNSET) {
                    this.value = this.delegate.get();
                    // Writing UNSET after storing value publishes the value through the volatile
                    // write and drops the reference to the delegate.
                    this.delegate = UNSET;
                    return this.value;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        Object current = this.delegate;
        return "Suppliers.memoize(" + (current == UNSET ? "<supplier that returned " + this.value + ">" : current) + ")";
    }

}
