/*
 * Wraps a compare-and-set on a reference field of a StateHolder and exposes a shared marker
 * constant.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Utility class for atomic field updates using {@link AtomicReferenceFieldUpdater}.
 *
 * <p>Provides methods to perform atomic compare-and-set operations on object fields.</p>
 *
 * @see AtomicReferenceFieldUpdater
 */
public abstract class AtomicUpdates {

    /**
     * Atomically updates a field in the given object from {@code current} to {@code next}.
     *
     * <p>This method uses a compare-and-set operation to ensure that the field is updated
     * only if its current value matches {@code current}.</p>
     *
     * @param updater the {@link AtomicReferenceFieldUpdater} for the field to update
     * @param obj     the object whose field is to be updated
     * @param current the expected current value of the field
     * @param next    the new value to set
     * @return {@code true} if the update was successful, {@code false} otherwise
     */
    public static boolean compareAndSetState(final AtomicReferenceFieldUpdater updater,
            final StateHolder obj,
            final Object current,
            final Object next) {
        // Retries only when the CAS failed while the field still holds current, as with a spurious
        // failure. Once another value is present, it returns false. The check is by reference
        // (==), not equals.
        while (true) {
            if (updater.compareAndSet(obj, current, next)) return true;
            if (updater.get(obj) == current) continue;
            return false;
        }
    }

    /**
     * Shared marker instance.
     */
    public static final SharedMarker JOB_NULL = new SharedMarker((byte) 12);
}
