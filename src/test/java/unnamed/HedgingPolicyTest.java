package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.TreeSet;
import org.junit.Test;

public class HedgingPolicyTest {

    /** Two policies built from equal code sets of any Set type are equal and hash alike; another delay is not. */
    @Test
    public void equalsComparesAttemptsDelayAndCodes() {
        HedgingPolicy a = new HedgingPolicy(3, 100L, new HashSet<>(Arrays.asList("UNAVAILABLE", "ABORTED")));
        HedgingPolicy b = new HedgingPolicy(3, 100L, new TreeSet<>(Arrays.asList("ABORTED", "UNAVAILABLE")));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new HedgingPolicy(3, 200L, b.nonFatalStatusCodes));
        assertNotEquals(a, new HedgingPolicy(3, 100L, new HashSet<>(Arrays.asList("ABORTED"))));
    }
}
