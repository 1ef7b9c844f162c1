/*
 * Each group is built once, when the class loads, by mask setting one bit per Character.getType
 * constant; UnicodeRanges.contains then tests a code point by shifting 1 by its category. Category
 * numbers stay below 64, so every bit fits in a long.
 */
package unnamed;

/**
 * The Unicode general category groups, each as a mask of the platform's category numbers
 * (bit n set for Character.getType value n).
 */
public final class UnicodeTables {

    public static final long LETTERS = mask(Character.UPPERCASE_LETTER, Character.LOWERCASE_LETTER,
            Character.TITLECASE_LETTER, Character.MODIFIER_LETTER, Character.OTHER_LETTER);
    public static final long MARKS = mask(Character.NON_SPACING_MARK, Character.ENCLOSING_MARK,
            Character.COMBINING_SPACING_MARK);
    public static final long NUMBERS = mask(Character.DECIMAL_DIGIT_NUMBER, Character.LETTER_NUMBER,
            Character.OTHER_NUMBER);
    public static final long PUNCTUATION = mask(Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION,
            Character.START_PUNCTUATION, Character.END_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION,
            Character.FINAL_QUOTE_PUNCTUATION, Character.OTHER_PUNCTUATION);
    public static final long SYMBOLS = mask(Character.MATH_SYMBOL, Character.CURRENCY_SYMBOL,
            Character.MODIFIER_SYMBOL, Character.OTHER_SYMBOL);

    private static long mask(int... types) {
        long mask = 0;
        for (int type : types) {
            // The 1L keeps the shift in 64 bits; a repeated type only sets its bit again, and no
            // types give 0. Example: LETTERS ORs types 1 to 5 into 0x3E.
            mask |= 1L << type;
        }
        return mask;
    }
}
