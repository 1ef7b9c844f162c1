/*
 * Wraps a Provider so that its value is created at most once and then cached for all later calls.
 * The instance field holds the UNINITIALIZED sentinel until the first get, and the provider
 * reference is dropped once the value is stored.
 */
package unnamed;

import javax.inject.Provider;

public final class DoubleCheck implements Provider {
    /**
     * A unique marker object, so that a provider which legitimately returns null can still be
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider provider;
    public volatile Object instance;

    /**
     * A provider that is already a DoubleCheck is returned as is, so wrapping never nests.
     */
    public static Provider of(Provider provider) {
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.provider = provider;
        return doubleCheck;
    }

    // Creates the value once under double-checked locking and caches it.
    @Override
    public Object get() {
        // Lock-free fast path: after the first creation the volatile read alone returns the cached
        // value.
        Object object = this.instance;
        Object created = UNINITIALIZED;
        if (object == created) {
            synchronized (this) {
                // The value is read again under the lock because another thread may have created
                // it while this thread was waiting.
                object = this.instance;
                if (object == created) {
                    object = this.provider.get();
                    // Java locks are reentrant, so a provider that calls back into this same get
                    // on the same thread may already have stored a value; a different object here
                    // triggers the exception below.
                    Object current = this.instance;
                    if (current != created && current != object) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + object + ". This is likely due to a circular dependency.");
                    }
                    this.instance = object;
                    // Clearing the provider lets it and anything it references be collected once
                    // the value exists.
                    this.provider = null;
                }
            }
            return object;
        }
        return object;
    }

}
