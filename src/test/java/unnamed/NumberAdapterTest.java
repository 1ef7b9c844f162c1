/*
 * Checks NumberAdapter. Mode 1 writes doubles narrowed to float, so 1/3 prints as 0.33333334; it
 * reads numbers as Float and keeps JSON null. Mode 0 reads numbers as Double.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NumberAdapterTest {

    @Test
    public void floatsAreWrittenNarrowedAndReadBackWithNullKept() throws Exception {
        NumberAdapter floats = new NumberAdapter((byte) 1);
        assertEquals("0.33333334", floats.toJson(1 / 3d));
        assertEquals(2.25f, floats.fromJson("2.25"));
        assertNull(floats.fromJson("null"));
        assertEquals("null", floats.toJson(null));
        assertEquals(0.1d, new NumberAdapter((byte) 0).fromJson("0.1"));
    }
}
