package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RateEstimatorTest {

    /** Each update moves a fifth of the way to the new rate, clamped to 0..1/interval; the first has no rate and counts as the top. */
    @Test
    public void smoothsTheClampedRate() {
        RateEstimator estimator = new RateEstimator();
        estimator.setMaxInterval(0.5f);
        assertEquals(2.0, estimator.estimate, 1e-6);
        estimator.update(100, 0);
        assertEquals(2.0, estimator.estimate, 1e-6);
        estimator.update(200, 50);
        assertEquals(0.2 * 0.5 + 0.8 * 2.0, estimator.estimate, 1e-6);
        estimator.update(300, 1050);
        assertEquals(0.2 * 2.0 + 0.8 * 1.7, estimator.estimate, 1e-6);
    }
}
