package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FieldInfoTest {

    /** A first char below 0xD800 is the flags; above it, each char gives 13 low bits until a char below 0xD800 ends the number. */
    @Test
    public void decodesFlagsAndCardinality() {
        assertEquals(5, new FieldInfo(null, "\u0005rest", null).flags);
        assertEquals(1, new FieldInfo(null, "\u0005", null).getCardinality());
        int wide = 0x1234 | (0x0567 << 13) | (0x3 << 26);
        FieldInfo info = new FieldInfo(null, "" + (char) (0xE000 | 0x1234) + (char) (0xE000 | 0x0567) + (char) 0x3, null);
        assertEquals(wide, info.flags);
        assertEquals(3, new FieldInfo(null, "\u0004", null).getCardinality());
        assertEquals(2, new FieldInfo(null, "\u0002", null).getCardinality());
    }
}
