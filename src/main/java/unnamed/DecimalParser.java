package unnamed;

import java.math.BigDecimal;

/** Reads a JSON number's text as an exact decimal. */
public final class DecimalParser {
    private DecimalParser() {
    }

    /** The decimal that the text spells; NumberFormatException when it spells none. */
    public static BigDecimal parse(String text) {
        return new BigDecimal(text);
    }
}
