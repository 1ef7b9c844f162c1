/*
 * Holds weighting and table-layout fields. Its one method divides total by the sum of a slice of
 * values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class WeightTable {
    public ArrayList weights;
    public float offset;
    public float scale;
    public short total;

    public ArrayList entries;
    public int cellCount;
    public HashMap indexMap;
    public int columnCount;
    public int rowCount;

    /**
     * Divides total by the sum of values in [start, end).
     */
    public float ratioOfRange(int start, int end, float[] values) {
        float acc = 0f;
        for (int i = start; i < end; i++) {
            acc += values[i];
        }
        // With total 10 and values summing to 4, the result is 2.5. An empty range gives a sum of
        // 0, so the result is infinity, or NaN when total is 0.
        return total / acc;
    }
}
