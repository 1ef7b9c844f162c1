/*
 * Static argument checks that throw with descriptive messages, plus a compare-and-set helper over
 * an AtomicReferenceFieldUpdater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class Validations2 {
    public static void checkKeyValue(Object key, Object value) {
        // The key is checked first, so when both are null the message reports the null key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static void checkNonNegative(int size, String errorMessage) {
        // Zero passes; size -2 with message "count" throws "count cannot be negative but was: -2".
        if (size < 0) {
            throw new IllegalArgumentException(errorMessage + " cannot be negative but was: " + size);
        }
    }

    // Retries the swap while the field still holds the expected value.
    public static boolean compareAndSetRetry(AtomicReferenceFieldUpdater updater, FutureBase target, Object expected, Object update) {
        // Comparison is by reference; the method returns false once a read shows any value other
        // than expected.
        do {
            if (updater.compareAndSet(target, expected, update)) {
                return true;
            }
        } while (updater.get(target) == expected || updater.get(target) == expected);
        return false;
    }
}
