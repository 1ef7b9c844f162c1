/*
 * Tests IntUtils. tryParse turns strict decimal strings into an Integer or null. checkedCast and
 * saturatedCast narrow longs to int, pack joins four bytes into an int, and toIntArray and asList
 * convert between number lists and int arrays.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class IntUtilsTest {

    /** Decimal digits with an optional '-' parse; '+', letters, hex digits and values outside int give null. */
    @Test
    public void tryParseAcceptsOnlyIntDecimals() {
        assertEquals(Integer.valueOf(-12), IntUtils.tryParse("-12"));
        assertEquals(Integer.valueOf(907), IntUtils.tryParse("907"));
        // Both ends of the int range parse, so the minimum's extra magnitude does not overflow.
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), IntUtils.tryParse("-2147483648"));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), IntUtils.tryParse("2147483647"));
        // One past Integer.MAX_VALUE and a 20-digit number both give null rather than a wrapped
        // value.
        assertNull(IntUtils.tryParse("2147483648"));
        assertNull(IntUtils.tryParse("99999999999999999999"));
        assertNull(IntUtils.tryParse("1a"));
        assertNull(IntUtils.tryParse("a1"));
        // A leading plus is refused here, and a lone minus or an empty string has no digits to
        // parse.
        assertNull(IntUtils.tryParse("+5"));
        assertNull(IntUtils.tryParse("-"));
        assertNull(IntUtils.tryParse(""));
    }

    /** Narrowing: checkedCast refuses a changed value, saturatedCast clamps; pack is big-endian. */
    @Test
    public void castsAndPacks() {
        assertEquals(-5, IntUtils.checkedCast(-5L));
        try {
            IntUtils.checkedCast(2147483648L);
            fail();
        } catch (IllegalArgumentException expected) {
            // The message names the rejected long value.
            assertEquals("Out of range: 2147483648", expected.getMessage());
        }
        assertEquals(Integer.MAX_VALUE, IntUtils.saturatedCast(3000000000L));
        assertEquals(Integer.MIN_VALUE, IntUtils.saturatedCast(-3000000000L));
        assertEquals(77, IntUtils.saturatedCast(77L));
        assertEquals(0x01020304, IntUtils.pack((byte) 1, (byte) 2, (byte) 3, (byte) 4));
        // -128 is 0x80 and lands as such in the second byte, without sign bits spilling into the
        // first.
        assertEquals(0x01800203, IntUtils.pack((byte) 1, (byte) -128, (byte) 2, (byte) 3));
        // toIntArray accepts a mixed Number list, here an Integer and a Long. A list from asList
        // converts back unchanged.
        assertArrayEquals(new int[] {3, 4}, IntUtils.toIntArray(Arrays.asList(3, 4L)));
        assertArrayEquals(new int[] {8, 9}, IntUtils.toIntArray(IntUtils.asList(8, 9)));
    }
}
