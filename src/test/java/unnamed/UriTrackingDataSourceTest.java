/*
 * Checks a wrapper data source that records the URI of its latest open and prefers the URI the
 * upstream reports, where a redirect ended, over the requested one. A stub upstream lets the test
 * set that reported URI and force the open to fail, so both the success and the failure path of
 * the recording are traced.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.net.Uri;

import androidx.media3.datasource.TransferListener;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriTrackingDataSourceTest {

    /** Upstream that reports a fixed URI after open and can fail the open. */
    private static final class Upstream implements DataSource2 {
        /**
         * Returned by getUri; null stands for an upstream that knows no URI.
         */
        Uri reported;
        boolean fail;
        @Override public void addTransferListener(TransferListener listener) { }
        @Override public long open(DataSpec2 spec) throws ResponseException {
            if (fail) throw new ResponseException("refused", null, false, 1);
            return 10;
        }
        @Override public int read(byte[] buffer, int offset, int length) { return -1; }
        @Override public Uri getUri() { return reported; }
        @Override public void close() { }
    }

    @Test
    public void theLastOpenedUriIsKeptPreferringWhereUpstreamEndedUp() throws IOException {
        Upstream upstream = new Upstream();
        UriTrackingDataSource source = new UriTrackingDataSource(upstream);
        // Before any open the recorded URI is Uri.EMPTY, not null.
        assertEquals(Uri.EMPTY, source.uri);

        Uri requested = Uri.parse("https://a.example/v.mp4");
        Uri redirected = Uri.parse("https://cdn.example/v.mp4");
        upstream.reported = redirected;
        assertEquals(10, source.open(new DataSpec2(requested, 0, -1)));
        assertEquals(redirected, source.uri);

        // Upstream knows no URI and the open fails: the requested one is still recorded.
        upstream.reported = null;
        upstream.fail = true;
        Uri second = Uri.parse("https://b.example/w.mp4");
        try {
            source.open(new DataSpec2(second, 0, -1));
            fail();
        } catch (ResponseException expected) {
        }
        assertEquals(second, source.uri);
        // getUri gives null here even though the uri field holds the requested URI, so the two are
        // separate values.
        assertNull(source.getUri());
    }
}
