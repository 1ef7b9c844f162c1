package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MovingAverageTest {

    /** Samples decay by half per half-life of weight; the estimate undoes the pull toward the zero start. */
    @Test
    public void weightsSamplesByHalfLifeWithoutStartBias() {
        MovingAverage average = new MovingAverage(2.0);
        average.update(2.0, 10.0);
        assertEquals(5.0, average.value, 1e-9);
        assertEquals(10.0, average.estimate(), 1e-9);
        average.update(2.0, 30.0);
        assertEquals(70.0 / 3.0, average.estimate(), 1e-9);
        MovingAverage last = new MovingAverage(0.0);
        last.update(1.0, 4.0);
        last.update(1.0, 8.0);
        assertEquals(8.0, last.estimate(), 0.0);
    }
}
