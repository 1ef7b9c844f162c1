/*
 * Combines two boxed numbers by kind: 0 gives the larger of two Longs, and any other kind gives
 * the int sum.
 */
package unnamed;

import java.util.function.BiFunction;

import java.util.function.Function;

public final class TypedBiFunction implements BiFunction {

    public final byte kind;

    public TypedBiFunction(byte b) {
        kind = b;
    }

    public final BiFunction andThen(final Function after) {
        return BiFunction.super.andThen(after);
    }

    @Override
    public final Object apply(final Object first, final Object second) {
        switch (kind) {
            case 0: return Math.max((long) first, (long) second); // longs
            // Arguments must be Integers here. 2 and 5 give 7, and sums past Integer.MAX_VALUE
            // wrap.
            default: return (int) first + (int) second;
        }
    }
}
