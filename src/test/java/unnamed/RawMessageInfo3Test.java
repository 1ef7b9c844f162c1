package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RawMessageInfo3Test {

    private static RawMessageInfo3 info(String encoded) {
        return new RawMessageInfo3(null, encoded, new Object[0]);
    }

    @Test
    public void flagsAreReadFromTheLeadingCharsAndPickTheSyntax() {
        // One char below 0xD800 is the whole flags value.
        assertEquals(5, info("\u0005rest").flags);
        assertEquals(1, info("\u0005").getSyntax());   // bit 1 wins over bit 4
        assertEquals(3, info("\u0004").getSyntax());
        assertEquals(2, info("\u0000").getSyntax());
        assertEquals(2, info("\u0002").getSyntax());

        // Chars at or above 0xD800 carry 13 low bits each; the first lower char ends the value.
        RawMessageInfo3 two = info("\uE004\u0002x");
        assertEquals(4 | (2 << 13), two.flags);
        assertEquals(3, two.getSyntax());

        RawMessageInfo3 three = info("\uE001\uFFFF\u0003");
        assertEquals(1 | (0x1FFF << 13) | (3 << 26), three.flags);
        assertEquals(1, three.getSyntax());
        assertEquals(0x1800 | (1 << 13), info("\uD800\u0001").flags);
    }
}
