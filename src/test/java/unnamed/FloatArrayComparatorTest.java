package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

public class FloatArrayComparatorTest {

    private static Integer[] sorted(float[] values, int count, byte mode) {
        Integer[] indices = new Integer[count];
        for (int i = 0; i < count; i++) {
            indices[i] = i;
        }
        Arrays.sort(indices, new FloatArrayComparator(values, mode));
        return indices;
    }

    /** Mode 1 puts the highest value first; mode 2 sorts by the third float of each triple, lowest first. */
    @Test
    public void ordersIndicesByTheirValues() {
        assertArrayEquals(new Integer[]{2, 0, 3, 1}, sorted(new float[]{0.3f, 0.1f, 0.9f, 0.2f}, 4, (byte) 1));
        float[] triples = {0f, 0f, 5f, 9f, 9f, 1f, 1f, 1f, 3f};
        assertArrayEquals(new Integer[]{1, 2, 0}, sorted(triples, 3, (byte) 2));
    }

    /** Mode 3 compares logarithms, lowest first: a value of zero or below counts as log 0, so it sorts after a fraction. */
    @Test
    public void logModeCountsNonPositiveAsZero() {
        assertArrayEquals(new Integer[]{1, 0, 2, 3}, sorted(new float[]{-2f, 0.5f, 0f, 4f}, 4, (byte) 3));
    }
}
