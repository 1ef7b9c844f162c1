package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilTest {

    /** Each %s takes the next argument; leftover placeholders stay, extra arguments go in brackets, a failing toString is named. */
    @Test
    public void fillsPlaceholdersLeniently() {
        assertEquals("1-%s %d", FormatUtil.lenientFormat("%s-%s %d", 1));
        assertEquals("a 1 [null]", FormatUtil.lenientFormat("a %s", 1, null));
        Object bad = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        String text = FormatUtil.lenientFormat("x=%s", bad);
        assertEquals(true, text.startsWith("x=<" + bad.getClass().getName() + "@"));
        assertEquals(true, text.endsWith(" threw java.lang.IllegalStateException>"));
    }
}
