/*
 * Exercises QueryLimiter's two gates. tryStartQuery refuses a query for its length, the widget's
 * JSON flags or a query already running. tryAcquireSlot caps requests per second. Robolectric's
 * shadow clock moves time forward between calls.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class QueryLimiterTest {

    @Test
    public void aWidgetQueryIsRefusedWhenTooLongUnconfiguredOrAlreadyRunning() throws Exception {
        QueryLimiter limiter = new QueryLimiter(new JSONObject("{\"canQuery\":true,\"backgroundQuery\":true}"));
        // A 65-character query is refused even though the flags allow querying.
        assertFalse(limiter.tryStartQuery("x".repeat(65), false, false));
        // The same short query is refused when the second argument is true.
        assertFalse(limiter.tryStartQuery("q", true, false));
        assertTrue(limiter.tryStartQuery("q", false, false));
        // Not even 1.5 s later, while that one is still running.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        assertFalse(limiter.tryStartQuery("q", false, false));
        // A preview widget may not query at all.
        assertFalse(new QueryLimiter(new JSONObject("{\"preview\":true,\"canQuery\":true,\"backgroundQuery\":true}"))
                .tryStartQuery("q", false, false));
    }

    @Test
    public void atMostTenRequestsASecond() throws Exception {
        QueryLimiter limiter = new QueryLimiter(new JSONObject("{}"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        for (int i = 0; i < 10; i++) {
            assertTrue(limiter.tryAcquireSlot(true));
        }
        // An eleventh request at the same instant is refused.
        assertFalse(limiter.tryAcquireSlot(true));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        // Once a full second has passed, a new request is accepted again.
        assertTrue(limiter.tryAcquireSlot(true));
    }
}
