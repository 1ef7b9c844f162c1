package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class StringHelperTest {

    private static String escaped(int c) {
        StringBuilder sb = new StringBuilder();
        StringHelper.appendEscaped(c, sb);
        return sb.toString();
    }

    /** Printable code points above 255 (letters, marks, numbers, punctuation, symbols) are kept as they are; others are escaped. */
    @Test
    public void keepsPrintableCodePointsAboveLatin1() {
        for (int c : new int[]{0x4E00, 0x0301, 0x0663, 0x2014, 0x20AC, 0x1F600}) {
            assertEquals(new String(Character.toChars(c)), escaped(c));
        }
        for (int c : new int[]{0xE000, 0x2028, 0x0378, 0x200B}) {
            assertNotEquals(new String(Character.toChars(c)), escaped(c));
        }
        assertEquals("A", escaped('A'));
    }
}
