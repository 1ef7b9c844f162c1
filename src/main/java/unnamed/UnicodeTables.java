package unnamed;

import java.util.ArrayList;

/**
 * Code point ranges ({lo, hi} pairs, ascending) of the Unicode general category groups, read from
 * the platform's character data.
 */
public final class UnicodeTables {

    public static final int[][] LETTERS = ranges(Character.UPPERCASE_LETTER, Character.LOWERCASE_LETTER,
            Character.TITLECASE_LETTER, Character.MODIFIER_LETTER, Character.OTHER_LETTER);
    public static final int[][] MARKS = ranges(Character.NON_SPACING_MARK, Character.ENCLOSING_MARK,
            Character.COMBINING_SPACING_MARK);
    public static final int[][] NUMBERS = ranges(Character.DECIMAL_DIGIT_NUMBER, Character.LETTER_NUMBER,
            Character.OTHER_NUMBER);
    public static final int[][] PUNCTUATION = ranges(Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION,
            Character.START_PUNCTUATION, Character.END_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION,
            Character.FINAL_QUOTE_PUNCTUATION, Character.OTHER_PUNCTUATION);
    public static final int[][] SYMBOLS = ranges(Character.MATH_SYMBOL, Character.CURRENCY_SYMBOL,
            Character.MODIFIER_SYMBOL, Character.OTHER_SYMBOL);

    private static int[][] ranges(int... types) {
        long mask = 0;
        for (int type : types) {
            mask |= 1L << type;
        }
        ArrayList<int[]> out = new ArrayList<>();
        int start = -1;
        for (int cp = 0; cp <= Character.MAX_CODE_POINT + 1; cp++) {
            boolean in = cp <= Character.MAX_CODE_POINT && (mask & (1L << Character.getType(cp))) != 0;
            if (in && start < 0) {
                start = cp;
            } else if (!in && start >= 0) {
                out.add(new int[]{start, cp - 1});
                start = -1;
            }
        }
        return out.toArray(new int[0][]);
    }
}
