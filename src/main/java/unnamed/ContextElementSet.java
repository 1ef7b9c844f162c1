/*
 * Declares key-based lookup, key removal, combining with another set, and folding over the
 * elements.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContextElementSet {
    Object fold(Object initial, Function2 function2Marker);

    ContextElement get(ContextKey key);

    ContextElementSet minusKey(ContextKey key);

    ContextElementSet plus(ContextElementSet other);
}
