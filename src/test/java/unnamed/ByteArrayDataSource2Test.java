package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteArrayDataSource2Test {

    @Test
    public void readsTheBytesFromTheRequestedPositionToTheEnd() throws Exception {
        ByteArrayDataSource2 source = new ByteArrayDataSource2(new byte[] {1, 2, 3, 4, 5});
        Uri uri = Uri.parse("data://bytes");

        assertEquals(3L, source.open(new DataSpec(2L, uri)));
        assertEquals(uri, source.getUri());
        byte[] buffer = new byte[8];
        assertEquals(3, source.read(buffer, 1, 8));
        assertArrayEquals(new byte[] {0, 3, 4, 5, 0, 0, 0, 0}, buffer);
        assertEquals(-1, source.read(buffer, 0, 8));
        source.close();
        assertEquals(null, source.getUri());
    }
}
