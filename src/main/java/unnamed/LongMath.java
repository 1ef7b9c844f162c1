/*
 * Declares operations on long values taking one or two operands, plus an overflow query, a maximum
 * and a conversion to RangedUri.
 */
package unnamed;

public interface LongMath {
    long absValue(long value);

    long addExact(long first, long second);

    long clampValue(long first, long second);

    long floorValue(long value);

    boolean isOverflowed();

    long maxValue();

    long multiplyExact(long first, long second);

    long remainderOf(long first, long second);

    long subtractExact(long first, long second);

    RangedUri toRange(long value);
}
