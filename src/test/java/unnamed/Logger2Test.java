/*
 * Checks a logging helper that writes through android.util.Log with an optional throwable appended
 * to the message. It also checks a test of whether a collection is a sorted set ordered by a given
 * comparator. Robolectric's ShadowLog records entries per tag, so message text and level can be
 * compared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Logger2Test {

    @Test
    public void throwablesAreAppendedIndentedOrShortenedWhenTheNetworkIsDown() {
        Logger2.debug("T", "plain");
        // The UnknownHostException sits one level down the cause chain, yet the whole trace still
        // becomes a one-line no-network note.
        Logger2.errorWithThrowable("T", "offline", new IOException("outer", new UnknownHostException("host")));
        // Any other throwable gets its stack trace appended, with the header indented two spaces
        // and each frame six.
        Logger2.warnWithThrowable("T", "failed", new IllegalStateException("boom"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals("plain", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("offline\n  UnknownHostException (no network)\n", logs.get(1).msg);
        String trace = logs.get(2).msg;
        assertEquals(Log.WARN, logs.get(2).type);
        assertTrue(trace, trace.startsWith("failed\n  java.lang.IllegalStateException: boom\n      at unnamed.Logger2Test."));
        // Frames are indented with spaces, never tabs, and the text ends with a newline.
        assertTrue(trace.endsWith("\n") && !trace.contains("\t"));
    }

    @Test
    public void onlySortedSetsOrderedByTheSameComparatorMatch() {
        // A TreeSet built without a comparator matches NaturalComparator.INSTANCE.
        assertTrue(Logger2.haveSameComparator(NaturalComparator.INSTANCE, new TreeSet<>(List.of(2, 1))));
        TreeSet<Integer> reversed = new TreeSet<>(Collections.reverseOrder());
        // Two reverseOrder calls give equal comparators, so the set matches.
        assertTrue(Logger2.haveSameComparator(Collections.reverseOrder(), reversed));
        assertFalse(Logger2.haveSameComparator(NaturalComparator.INSTANCE, reversed));
        // A list gives false even though its elements are in natural order.
        assertFalse(Logger2.haveSameComparator(NaturalComparator.INSTANCE, new ArrayList<>(List.of(1, 2))));
    }
}
