package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatterTest {

    private static String format(long ms) {
        StringBuilder b = new StringBuilder();
        DurationFormatter.appendDuration(ms, b);
        return b.toString();
    }

    /** Largest units first, zero units left out; a negative duration keeps its sign, even the smallest long. */
    @Test
    public void writesNonZeroUnitsLargestFirst() {
        assertEquals("0s", format(0));
        assertEquals("1d1h1m1s1ms", format(90061001L));
        assertEquals("-1h5ms", format(-3600005L));
        assertEquals("-106751991167d7h12m55s808ms", format(Long.MIN_VALUE));
    }
}
