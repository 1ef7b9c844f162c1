/*
 * Opens a ByteArrayDataSource2 over "abcdefg" with ranged and unranged DataSpecs. It checks the
 * lengths open returns, the bytes read, and that a start past the end is refused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteArrayDataSource2Test {

    @Test
    public void readsTheRequestedRangeThenEndsAndRefusesAStartPastTheEnd() throws Exception {
        Uri uri = Uri.parse("data:test");
        ByteArrayDataSource2 source = new ByteArrayDataSource2("abcdefg".getBytes());
        // Position 2 with length 3 selects "cde", and open returns 3, the number of bytes still to
        // read.
        assertEquals(3, source.open(new DataSpec(uri, 1, null, Collections.emptyMap(), 2, 3, null, 0)));
        byte[] buffer = new byte[10];
        assertEquals(2, source.read(buffer, 0, 2));
        // Asking for 10 returns just the 1 byte left in the range.
        assertEquals(1, source.read(buffer, 2, 10));
        assertEquals("cde", new String(buffer, 0, 3));
        assertEquals(-1, source.read(buffer, 0, 10));
        source.close();

        // From position 5 to the end of the 7 bytes leaves 2; position 8 is past the end, and open
        // throws DataSourceException.
        assertEquals(2, source.open(new DataSpec(5, uri)));
        source.close();
        assertThrows(DataSourceException.class, () -> source.open(new DataSpec(8, uri)));
    }
}
