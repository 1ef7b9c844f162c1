/*
 * Logs two messages through VolleyLog with the default locale set to German. Robolectric's
 * ShadowLog then checks that each message lands under the tag "Volley" at its level, prefixed by
 * the thread id and the calling class and method.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VolleyLogTest {

    /**
     * The message must name this nested class as "Caller", with no outer class before it.
     */
    static final class Caller {
        static void report(double seconds) {
            VolleyLog.error("took %.1f s for %s", seconds, "req");
        }
    }

    @Test
    public void messagesNameTheCallingClassAndMethodAndUseUsDigits() {
        Locale saved = Locale.getDefault();
        // German formatting would print 1.5 as "1,5", so the expected "1.5" shows the log formats
        // with US digits.
        Locale.setDefault(Locale.GERMANY);
        try {
            Caller.report(1.5);
            VolleyLog.debug("plain");
        } finally {
            Locale.setDefault(saved);
        }
        String thread = "[" + Thread.currentThread().getId() + "] ";
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Volley");
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals(thread + "Caller.report: took 1.5 s for req", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals(thread + "VolleyLogTest.messagesNameTheCallingClassAndMethodAndUseUsDigits: plain", logs.get(1).msg);
    }
}
