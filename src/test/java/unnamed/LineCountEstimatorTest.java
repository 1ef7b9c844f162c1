package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LineCountEstimatorTest {

    /** The smallest width whose wrapped line count fits, found between the bounds; too many lines even at the top keeps the top. */
    @Test
    public void findsTheNarrowestWidthThatFits() {
        LineCountEstimator estimator = new LineCountEstimator();
        estimator.widths = new float[] {250f, 50f};
        estimator.lowIndex = 40;
        estimator.highIndex = 400;
        estimator.offset = 7;
        assertEquals(3, estimator.countLines(100) - 1);
        assertEquals(7 + 250, estimator.indexForLines(2));
        assertEquals(7 + 140, estimator.indexForLines(3));
        estimator.widths = new float[] {5000f};
        assertEquals(7 + 400, estimator.indexForLines(2));
    }
}
