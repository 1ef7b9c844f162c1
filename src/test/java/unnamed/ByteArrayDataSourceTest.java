/*
 * Gets a ByteArrayDataSource from Rc4Cipher.fetchValue over a six-byte box and reads it through
 * DataSpec2 ranges. It checks the lengths open returns, the Uri kept while open, chunked reads and
 * the end marker.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteArrayDataSourceTest {

    @Test
    public void servesTheCipherBoxFromTheRequestedPositionInChunksThenEnds() throws Exception {
        byte[] box = new byte[]{1, 2, 3, 4, 5, 6};
        DataSource2 fetched = new Rc4Cipher(box, (byte) 1).fetchValue();
        ByteArrayDataSource source = (ByteArrayDataSource) fetched;
        Uri uri = Uri.parse("data:box");

        // Position 2 with length -1 reads to the end: 6 - 2 = 4 bytes.
        assertEquals(4, source.open(new DataSpec2(uri, 2, -1)));
        assertEquals(uri, source.getUri());
        byte[] buffer = new byte[8];
        assertEquals(0, source.read(buffer, 0, 0));
        // Bytes 3, 4 and 5 go to buffer offsets 1 to 3, then only byte 6 is left for offset 4
        // although 5 were asked for; buffer[0] stays 0.
        assertEquals(3, source.read(buffer, 1, 3));
        assertEquals(1, source.read(buffer, 4, 5));
        assertArrayEquals(new byte[]{0, 3, 4, 5, 6}, Arrays.copyOf(buffer, 5));
        assertEquals(-1, source.read(buffer, 0, 5));
        source.close();
        // After close, getUri returns null.
        assertNull(source.getUri());

        // Position 1 with length 2 gives bytes 2 and 3, so a read of 8 stops at 2.
        assertEquals(2, source.open(new DataSpec2(uri, 1, 2)));
        assertEquals(2, source.read(buffer, 0, 8));
        assertEquals(-1, source.read(buffer, 0, 8));
        source.close();

        // Position 6 equals the box length and opens with 0 bytes; position 7 is past it and
        // throws BaseCodedException.
        assertEquals(0, source.open(new DataSpec2(uri, 6, -1)));
        assertThrows(BaseCodedException.class, () -> source.open(new DataSpec2(uri, 7, -1)));
    }
}
