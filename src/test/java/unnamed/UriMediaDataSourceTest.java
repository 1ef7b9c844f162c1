/*
 * Checks a media data source over a file URI that serves random-access reads. It reuses one open
 * reader while each read follows on from the last, returns -1 at the declared size, and refuses
 * reads once closed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriMediaDataSourceTest {

    private static UriMediaDataSource source() throws Exception {
        File file = File.createTempFile("umds", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[] {10, 11, 12, 13, 14, 15, 16, 17, 18, 19});
        // The declared size of 10 matches the file's ten bytes, 10 to 19.
        return new UriMediaDataSource(10, Uri.fromFile(file));
    }

    @Test
    public void contiguousReadsGoOnThroughOneReaderAndEndAtTheSize() throws Exception {
        UriMediaDataSource source = source();
        byte[] buffer = new byte[6];
        assertEquals(4, source.readAt(2, buffer, 0, 4));
        UriReader reader = source.reader;
        // Position 6 carries on where the 4-byte read from 2 stopped, so the same reader serves
        // it; its two bytes land at buffer 4 and 5.
        assertEquals(4, source.readAt(6, buffer, 4, 2) + 2);
        assertSame(reader, source.reader);
        assertArrayEquals(new byte[] {12, 13, 14, 15, 16, 17}, buffer);
        // Position 10 equals the size, so there is no data left.
        assertEquals(-1, source.readAt(10, buffer, 0, 1));
    }

    @Test
    public void aReadAfterCloseFails() throws Exception {
        UriMediaDataSource source = source();
        source.readAt(0, new byte[1], 0, 1);
        source.close();
        try {
            source.readAt(1, new byte[1], 0, 1);
            fail();
        } catch (IOException expected) {
            assertEquals("closed", expected.getMessage());
        }
    }
}
