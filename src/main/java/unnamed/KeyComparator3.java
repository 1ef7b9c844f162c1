/*
 * Orders objects by applying keyExtractor to each one and comparing the two keys with the wrapped
 * comparator. Two instances are equal when both parts are equal, and the hash combines the same
 * two parts, so equal instances hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class KeyComparator3 extends ComparatorBase implements Serializable {
    public final KeyFunction keyExtractor;
    public final ComparatorBase comparator;

    public KeyComparator3(KeyFunction keyExtractor, ComparatorBase comparator) {
        super(0);
        this.keyExtractor = keyExtractor;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        KeyFunction keyFunction = this.keyExtractor;
        // For keys a and b, the result is whatever comparator.compare(a, b) returns; the extractor
        // runs once per argument on every call.
        return this.comparator.compare(keyFunction.apply(obj), keyFunction.apply(obj2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof KeyComparator3) {
            KeyComparator3 keyComparator3 = (KeyComparator3) obj;
            if (this.keyExtractor.equals(keyComparator3.keyExtractor) && this.comparator.equals(keyComparator3.comparator)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.keyExtractor, this.comparator});
    }

    @Override
    public final String toString() {
        // Prints as comparator.onResultOf(keyExtractor), each part through its own toString.
        return this.comparator + ".onResultOf(" + this.keyExtractor + ")";
    }
}
