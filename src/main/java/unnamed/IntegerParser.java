/*
 * Digits are accumulated as a negative number so that Integer.MIN_VALUE fits, and the sign is
 * flipped at the end for non-negative input.
 */
package unnamed;

public abstract class IntegerParser extends NumberParsingBase {
    // Parses a decimal integer; returns null on malformed input or overflow.
    public static Integer parseInteger(String str) {
        // getClass throws NullPointerException for a null argument, so null input fails instead of
        // returning null.
        str.getClass();
        kotlin.text.CharsKt.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            int result = 0;
            char charAt = str.charAt(0);
            // A first character below '0' must be '+' or '-'. A lone sign, or any other such
            // character, returns null.
            int comparison = SentinelUtils.compareInts(charAt, 48);
            int limit = -2147483647;
            int index;
            boolean negative;
            if (comparison < 0) {
                index = 1;
                if (length == 1) {
                    return null;
                }
                if (charAt != '+') {
                    if (charAt != '-') {
                        return null;
                    }
                    // A negative result may reach Integer.MIN_VALUE, while a positive one is
                    // capped at -Integer.MAX_VALUE before the final negation.
                    limit = Integer.MIN_VALUE;
                    negative = true;
                } else {
                    negative = false;
                }
            } else {
                negative = false;
                index = 0;
            }
            // -Integer.MAX_VALUE / 36, the bound for the largest radix
            int limitBeforeMul = -59652323;
            while (index < length) {
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // Only after result passes the loose bound is the exact bound limit/10 computed.
                // Going past that bound returns null. Example: "2147483648" reaches -214748364,
                // then -2147483640 is below -2147483647+8, so it returns null. "-2147483648"
                // passes because its limit is Integer.MIN_VALUE.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -59652323) {
                        return null;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                }
                int multiplied = result * 10;
                if (multiplied < limit + digit) {
                    return null;
                }
                result = multiplied - digit;
                index++;
            }
            // For negative input the accumulated value is already the answer.
            return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
        }
        return null;
    }
}
