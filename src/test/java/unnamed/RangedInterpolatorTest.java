package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RangedInterpolatorTest {

    /** The input is mapped from [start, end] onto 0..1 and clamped; reverse mirrors the inner curve so the ends stay 0 and 1. */
    @Test
    public void mapsTheRangeClampsAndMirrorsWhenReversed() {
        RangedInterpolator forward = new RangedInterpolator(false, 0.2f, 0.6f, x -> x * x);
        assertEquals(0.25f, forward.getInterpolation(0.4f), 1e-5f);
        assertEquals(0.0625f, forward.getInterpolation(0.3f), 1e-5f);
        assertEquals(0f, forward.getInterpolation(0.1f), 1e-5f);
        assertEquals(1f, forward.getInterpolation(0.9f), 1e-5f);

        RangedInterpolator reverse = new RangedInterpolator(true, 0.2f, 0.6f, x -> x * x);
        assertEquals(0.4375f, reverse.getInterpolation(0.3f), 1e-5f);
        assertEquals(0f, reverse.getInterpolation(-3f), 1e-5f);
        assertEquals(1f, reverse.getInterpolation(0.7f), 1e-5f);
    }
}
