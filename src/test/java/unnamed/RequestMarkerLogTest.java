package unnamed;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestMarkerLogTest {

    /** Once the log is dumped it is finished and refuses further markers. */
    @Test
    public void refusesMarkersAfterDump() {
        RequestMarkerLog log = new RequestMarkerLog();
        log.addMarker(1L, "queued");
        log.addMarker(5L, "done");
        log.dumpLog("request");
        assertThrows(IllegalStateException.class, () -> log.addMarker(6L, "late"));
    }
}
