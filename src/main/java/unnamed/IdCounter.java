/*
 * Keeps an AtomicLong that starts at -1; the static block only builds a LockInitializer with tag
 * 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class IdCounter extends SharedLocks {
    public final AtomicLong counter;
    public static final int INITIAL_VALUE;

    public IdCounter() {
        super();
        this.counter = new AtomicLong(-1);
    }

    static {
        INITIAL_VALUE = 0;
        new LockInitializer((byte) 1);
    }

    @Override
    public final void onReset() {
        // Negates and floors at zero: -1 becomes 1, 5 becomes 0.
        this.counter.set(Math.max(-this.counter.get(), 0));
    }
}
