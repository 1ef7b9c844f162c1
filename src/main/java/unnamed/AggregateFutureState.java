/*
 * Chooses, once when the class loads, the atomic helper that subclasses share for updating the
 * volatile set n and the counter r. It uses field updaters wrapped in AtomicHelperImpl when they
 * can be built, and FallbackHelper otherwise.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;

public abstract class AggregateFutureState extends AbstractTask {
    public static final ImageDrawable w = new ImageDrawable(AggregateFutureState.class, (byte) 4);
    public static final AtomicHelper s;
    // Fields n and r are looked up by name by the field updaters below
    public volatile Set n;
    public volatile int r;

    static {
        Throwable thrown = null;
        AtomicHelper helper2;
        try {
            helper2 = new AtomicHelperImpl(AtomicReferenceFieldUpdater.newUpdater(AggregateFutureState.class, Set.class, "n"), AtomicIntegerFieldUpdater.newUpdater(AggregateFutureState.class, "r"));
        } catch (Throwable th) {
            // Catching Throwable sends any failure to the fallback, such as a missing or
            // non-volatile field.
            thrown = th;
            helper2 = new FallbackHelper();
        }
        s = helper2;
        // This is logged at SEVERE only when the fallback was chosen.
        if (thrown != null) {
            w.getLogger().logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", thrown);
        }
    }
}
