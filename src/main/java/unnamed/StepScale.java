/*
 * The step counts that a ScaleStep reads: stepCounts[slot] is the number of equal parts that the
 * range of that slot is split into.
 */
package unnamed;

public class StepScale {
    public int[] stepCounts;
}
