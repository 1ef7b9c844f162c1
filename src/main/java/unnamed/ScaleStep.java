/*
 * Maps one step of a slot's step count onto a range from 0 to the maximum.
 */
package unnamed;

public final class ScaleStep {
    public final StepScale data;
    public final int step, slot;

    public ScaleStep(StepScale data, int step, int slot) {
        this.data = data;
        this.step = step;
        this.slot = slot;
    }

    /**
     * For maximum 100, stepCounts[slot] 4 and step 1, scaleStart gives 25 and scaleEnd gives 50.
     */
    public final float scaleStart(float maximum) {
        return maximum / data.stepCounts[slot] * step;
    }

    public final float scaleEnd(float maximum) {
        return maximum / data.stepCounts[slot] * (step + 1);
    }
}
