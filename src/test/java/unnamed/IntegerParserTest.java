/*
 * Checks that IntegerParser.parseInteger returns an Integer for signed decimal strings in int
 * range and null for anything else, without throwing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IntegerParserTest {

    /** Signed decimals up to the int range parse; a lone sign, other characters and overflow give null. */
    @Test
    public void parsesDecimalIntegersOrNull() {
        assertEquals(Integer.valueOf(1234), IntegerParser.parseInteger("1234"));
        assertEquals(Integer.valueOf(-42), IntegerParser.parseInteger("-42"));
        // A leading plus is accepted here, unlike IntUtils.tryParse.
        assertEquals(Integer.valueOf(7), IntegerParser.parseInteger("+7"));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), IntegerParser.parseInteger("2147483647"));
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), IntegerParser.parseInteger("-2147483648"));
        // 2147483648 is one past the maximum, so overflow is reported as null.
        assertNull(IntegerParser.parseInteger("2147483648"));
        assertNull(IntegerParser.parseInteger("-"));
        assertNull(IntegerParser.parseInteger(""));
        assertNull(IntegerParser.parseInteger("12a"));
    }
}
