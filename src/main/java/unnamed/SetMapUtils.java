/*
 * Helpers that sort properties into a selector's repeated and single key maps, and that retry a
 * field-updater compare-and-set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class SetMapUtils {

    public static final KeyRepeatWriter defaultSelector = new KeyRepeatWriter((byte) 1);

    public static TokenSource toSelectorMap(Set properties) {
        TokenSource selector = new TokenSource();
        // Each property ends up in one map only: adding it to one map removes it from the other,
        // and its writer is the shared repeated or single writer chosen by its repeating flag.
        selector.defaultWriter = defaultSelector;
        for (Property2 property : (Set<Property2>) properties) {
            HashMap repeated = (HashMap) selector.repeatedKeys;
            HashMap single = (HashMap) selector.singleKeys;
            NullChecks.checkNotNull(property, "key");
            boolean repeating = property.repeating;
            if (repeating) {
                KeyRepeatWriter writer = TokenSource.REPEATED_WRITER;
                if (repeating) {
                    single.remove(property);
                    repeated.put(property, writer);
                    continue;
                }
                Failures.illegalArgument("key must be repeating");
                return null;
            }
            SingleKeyWriter writer = TokenSource.SINGLE_WRITER;
            repeated.remove(property);
            single.put(property, writer);
        }
        return selector;
    }


    @SuppressWarnings("unchecked")
    public static boolean compareAndSetRetry(AtomicReferenceFieldUpdater updater, ThreadManager target, Object expected, Object update) {
        while (!updater.compareAndSet(target, expected, update)) {
            if (updater.get(target) != expected) return false;
        }
        return true;
    }
}
