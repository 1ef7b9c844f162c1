package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StringNumberTest {

    @Test
    public void intAndLongFallBackFromNarrowToWideToDecimal() {
        assertEquals(42, new StringNumber("42").intValue());
        // Too big for an int: parsed as a long and narrowed to its low 32 bits.
        assertEquals(1, new StringNumber("4294967297").intValue());
        // Not an integer at all: the decimal parser takes over and truncates.
        assertEquals(12, new StringNumber("12.9").intValue());
        assertEquals(-3, new StringNumber("-3e0").intValue());

        assertEquals(9007199254740993L, new StringNumber("9007199254740993").longValue());
        assertEquals(1500L, new StringNumber("1.5e3").longValue());
        assertEquals(2.5, new StringNumber("2.5").doubleValue(), 0);
        assertEquals(0.25f, new StringNumber("0.25").floatValue(), 0);
        try {
            new StringNumber("abc").floatValue();
            fail();
        } catch (NumberFormatException expected) {
        }
    }
}
