package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Interpolators2Test {

    @Test
    public void curvesRunFromZeroToOneAlongTheirControlPoints() {
        assertEquals(0f, Interpolators2.DEFAULT.getInterpolation(0f), 0f);
        assertEquals(1f, Interpolators2.DEFAULT.getInterpolation(1f), 0f);
        assertEquals(0.3f, new Interpolators2(0.3, 0.3, 0.7, 0.7).getInterpolation(0.3f), 1e-4f);
        // ease-in-out is symmetric about the middle, ease-out is ahead of linear time, ease-in behind.
        assertEquals(0.5f, Interpolators2.STANDARD.getInterpolation(0.5f), 1e-3f);
        assertEquals(1f, Interpolators2.STANDARD.getInterpolation(0.2f) + Interpolators2.STANDARD.getInterpolation(0.8f), 1e-3f);
        assertTrue(Interpolators2.EASE_OUT.getInterpolation(0.3f) > 0.3f);
        assertTrue(Interpolators2.ACCELERATE.getInterpolation(0.3f) < 0.3f);
        assertTrue(Interpolators2.EASE_SETTLE.getInterpolation(0.6f) > 1f);
    }
}
