package unnamed;

import java.math.BigDecimal;

/** Reads numbers written in decimal, of any size and with a fraction or exponent. */
public final class NumberParser {

    public static BigDecimal parse(String text) {
        return new BigDecimal(text);
    }

    public static BigDecimal parseBigDecimal(String text) {
        return new BigDecimal(text);
    }
}
