/*
 * Adapts String.valueOf to LongFunction, mapping a long to its decimal text.
 */
package unnamed;

import java.util.function.LongFunction;

public final class LongToStringFunction implements LongFunction {
    @Override
    public Object apply(final long value) {
        return String.valueOf(value);
    }
}
