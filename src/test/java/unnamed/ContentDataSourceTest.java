/*
 * Checks that ContentDataSource opens either a file URI or a content-provider asset slice at a
 * requested position, returns the number of bytes it will serve, reads exactly those bytes, and
 * fails with a distinct reason for a start past the end and for a missing file. One static temp
 * file is read both directly and through SliceProvider, which the test registers under the
 * authority "slice". The file must therefore be written before the provider is queried. Each open
 * uses a fresh source.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentDataSourceTest {

    /**
     * Static because Robolectric builds SliceProvider from its class, so the provider cannot be
     * handed the file any other way; it is set before the provider is registered.
     */
    static File file;

    /** Serves bytes 3..7 of the file as an asset slice (start offset 3, length 5). */
    public static class SliceProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public AssetFileDescriptor openTypedAssetFile(Uri uri, String mime, Bundle opts) throws FileNotFoundException {
            // The file holds bytes 0..9, so the slice is {3, 4, 5, 6, 7}, opened read-only.
            return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 3, 5);
        }
        /**
         * The remaining operations are stubs; the test only goes through asset opening.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Only the URI, position and length vary; a length of -1 leaves the end open, so the source
     * reports what remains.
     */
    private static DataSpec spec(Uri uri, long position, long length) {
        return new DataSpec(uri, 1, null, Collections.emptyMap(), position, length, null, 0);
    }

    private static byte[] readAll(ContentDataSource source) throws Exception {
        byte[] buf = new byte[32];
        int total = 0, n;
        // A zero-length read must return 0 and must not end or advance the stream.
        assertEquals(0, source.read(buf, 0, 0));
        while ((n = source.read(buf, total, 4)) != -1) total += n;
        // Reads in chunks of at most 4 bytes until -1, then trims to the count read; 32 bytes is
        // more than any case here yields.
        return Arrays.copyOf(buf, total);
    }

    // close() is left out: it closes the ParcelFileDescriptor, which Robolectric can't do
    // without --add-opens java.base/java.io on this JDK.
    @Test
    public void readsFromThePositionWithinTheFileOrTheProvidersSliceAndRejectsBadStarts() throws Exception {
        // Each byte equals its own offset, so the expected arrays show which file offsets were
        // served.
        file = File.createTempFile("cds", ".bin");
        Files.write(file.toPath(), new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9});

        // A plain file (openAssetFileDescriptor): its length is the file size, read from the position.
        ContentDataSource source = newSource();
        // Position 4 of a 10-byte file leaves 6 bytes: 4..9.
        assertEquals(6, source.open(spec(Uri.fromFile(file), 4, -1)));
        assertArrayEquals(new byte[] {4, 5, 6, 7, 8, 9}, readAll(source));

        // A provider slice: the position counts from the slice start, the requested length caps it.
        Robolectric.setupContentProvider(SliceProvider.class, "slice");
        Uri slice = Uri.parse("content://slice/x");
        source = newSource();
        // The slice starts at file offset 3, so position 1 is file offset 4; length 2 stops after
        // {4, 5}.
        assertEquals(2, source.open(spec(slice, 1, 2)));
        assertArrayEquals(new byte[] {4, 5}, readAll(source));
        source = newSource();
        // Without a length the slice's 5 bytes minus position 1 leave 4: file offsets 4..7.
        assertEquals(4, source.open(spec(slice, 1, -1)));
        assertArrayEquals(new byte[] {4, 5, 6, 7}, readAll(source));

        // Position 6 lies past the slice's 5 bytes.
        expectReason(2008, spec(slice, 6, -1));
        // The path with ".missing" appended is never created.
        expectReason(2005, spec(Uri.fromFile(new File(file.getPath() + ".missing")), 0, -1));
    }

    private static ContentDataSource newSource() {
        return new ContentDataSource(RuntimeEnvironment.getApplication());
    }

    /**
     * If open succeeds, fail() throws an AssertionError, which is not a SourceException, so it
     * escapes the catch and fails the test.
     */
    private static void expectReason(int reason, DataSpec spec) throws Exception {
        try {
            newSource().open(spec);
            fail();
        } catch (SourceException e) {
            assertEquals(reason, e.reason);
        }
    }
}
