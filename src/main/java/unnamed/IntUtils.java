/*
 * Static helpers for ints: list views over arrays, checked and clamping casts from long,
 * big-endian packing of four bytes, conversion of collections to arrays, and decimal parsing that
 * returns null instead of throwing.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class IntUtils {
    public static List asList(int... backingArray) {
        if (backingArray.length == 0) {
            return Collections.EMPTY_LIST;
        }
        return new IntArrayView(0, backingArray.length, backingArray);
    }

    public static int checkedCast(long value) {
        // The cast keeps only the low 32 bits, so comparing the result back with the long detects
        // overflow; for example, 4294967296L casts to 0.
        int result = (int) value;
        Checks.checkCondition(value, "Out of range: %s", result == value);
        return result;
    }

    public static int pack(byte b, byte b2, byte b3, byte b4) {
        // b becomes the high byte, so 0x12, 0x34, 0x56, 0x78 pack to 0x12345678. Masking the other
        // three with 255 keeps their sign bits from spreading into higher bytes.
        return b4 & 255 | (b << 24) | ((b2 & 255) << 16) | ((b3 & 255) << 8);
    }

    public static int saturatedCast(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static int[] toIntArray(Collection collection) {
        // An IntArrayView is copied straight from its backing range, with no unboxing.
        if (collection instanceof IntArrayView) {
            IntArrayView immutableIntList = (IntArrayView) collection;
            return Arrays.copyOfRange(immutableIntList.array, immutableIntList.start, immutableIntList.end);
        }
        Object[] array = collection.toArray();
        int length = array.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            Object element = array[i];
            element.getClass();
            result[i] = ((Number) element).intValue();
        }
        return result;
    }

    public static Integer tryParse(String str) {
        Long l = null;
        str.getClass();
        // Accumulates negatively so that Long.MIN_VALUE can be parsed without overflow
        invalid:
        if (!str.isEmpty()) {
            int i = 0;
            if (str.charAt(0) == '-') {
                i = 1;
            }
            if (i != str.length()) {
                int i2 = i + 1;
                char charAt = str.charAt(i);
                byte b = -1;
                // Characters at or above 128 count as invalid, and only table values 0 to 9 are
                // accepted as digits.
                if (charAt < 128) {
                    b = HexDecodeTable.hexValues[charAt];
                }
                if (b >= 0 && b < 10) {
                    long j = -b;
                    while (i2 < str.length()) {
                        int i4 = i2 + 1;
                        char charAt2 = str.charAt(i2);
                        byte b2 = -1;
                        if (charAt2 < 128) {
                            b2 = HexDecodeTable.hexValues[charAt2];
                        }
                        // -922337203685477580 is Long.MIN_VALUE / 10; an accumulator below it
                        // would overflow when multiplied by 10.
                        if (b2 < 0 || b2 >= 10 || j < -922337203685477580L) {
                            break invalid;
                        }
                        j = j * 10;
                        if (j < Long.MIN_VALUE + b2) {
                            break invalid;
                        }
                        j -= b2;
                        i2 = i4;
                    }
                    // With a leading minus, the negative accumulator is already the result.
                    // Otherwise it is negated: "123" builds -123 and returns 123. Long.MIN_VALUE
                    // is rejected here because it cannot be negated.
                    if (i != 0) {
                        l = Long.valueOf(j);
                    } else if (j != Long.MIN_VALUE) {
                        l = Long.valueOf(-j);
                    }
                }
            }
        }
        // A value outside int range, such as "3000000000", fails this round trip and yields null.
        if (l == null || (long) l.intValue() != l.longValue()) {
            return null;
        }
        return Integer.valueOf(l.intValue());
    }
}
