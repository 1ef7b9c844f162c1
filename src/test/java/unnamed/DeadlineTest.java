package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeadlineTest {

    /** Durations are clamped to a hundred years so the furthest deadlines still order by their difference; none left means expired. */
    @Test
    public void ordersFarDeadlinesAndExpiresSpentOnes() {
        Deadline far = new Deadline(Long.MAX_VALUE);
        Deadline past = new Deadline(Long.MIN_VALUE);
        assertTrue(far.compareTo(past) > 0);
        assertTrue(past.compareTo(far) < 0);
        assertFalse(far.isExpired());
        assertTrue(past.isExpired());
    }
}
