package unnamed;

public final class MovingAverage {

    public final double decay;

    public double value;

    public double totalWeight;

    /**
     * Decay per unit of weight for a half-life of halfLife, exp(-ln 2 / halfLife); halfLife of 0 gives decay 0, so each
     * update replaces the value.
     */
    public MovingAverage(double halfLife) {
        // per-unit decay for a half-life of halfLife: exp(-ln 2 / halfLife)
        this.decay = halfLife != 0.0 ? Math.exp((-0.6931471805599453d) / halfLife) : 0.0;
    }

    /**
     * Example: decay 0.5, one update of weight 1 with 10 gives value 5 and estimate 5 / (1 - 0.5)
     * = 10.
     */
    public final double estimate() {
        double decay = this.decay;
        if (decay != 0.0) {
            // corrects the bias toward the initial zero value
            double pow = 1.0d - Math.pow(decay, this.totalWeight);
            if (pow != 0.0) {
                return this.value / pow;
            }
        }
        return this.value;
    }

    /**
     * weight is the weight or elapsed amount, sample the new sample.
     */
    public final void update(double weight, double sample) {
        double pow = Math.pow(this.decay, weight);
        this.value = (sample * (1.0d - pow)) + (this.value * pow);
        this.totalWeight += weight;
    }
}
