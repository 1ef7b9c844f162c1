/*
 * Chooses the shared comparator once, at class initialization, by reading the first constant of a
 * nested enum reflectively and falling back to SafeComparator.INSTANCE.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public abstract class ComparatorHolder {
    public static final Comparator comparator;

    // Prefer the nested UnsafeComparator when it can be loaded, otherwise fall back.
    static {
        Comparator comparator2;
        try {
            Object[] enumConstants = Class.forName(ComparatorHolder.class.getName().concat("$UnsafeComparator")).getEnumConstants();
            // getEnumConstants gives null for a class that is not an enum; requireNonNull turns
            // that into an exception, so the fallback is taken.
            Objects.requireNonNull(enumConstants);
            comparator2 = (Comparator) enumConstants[0];
        } catch (Throwable unused) {
            comparator2 = SafeComparator.INSTANCE;
        }
        comparator = comparator2;
    }
}
