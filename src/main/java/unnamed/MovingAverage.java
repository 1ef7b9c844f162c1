package unnamed;

public final class MovingAverage {

    public final double decay;

    public double value;

    public double totalWeight;

    /**
     * Decay per unit of weight for a half-life of d, exp(-ln 2 / d); d of 0 gives decay 0, so each
     * update replaces the value.
     */
    public MovingAverage(double d) {
        // per-unit decay for a half-life of d: exp(-ln 2 / d)
        this.decay = d != 0.0 ? Math.exp((-0.6931471805599453d) / d) : 0.0;
    }

    /**
     * Example: decay 0.5, one update of weight 1 with 10 gives value 5 and estimate 5 / (1 - 0.5)
     * = 10.
     */
    public final double estimate() {
        double d = this.decay;
        if (d != 0.0) {
            // corrects the bias toward the initial zero value
            double pow = 1.0d - Math.pow(d, this.totalWeight);
            if (pow != 0.0) {
                return this.value / pow;
            }
        }
        return this.value;
    }

    /**
     * d is the weight or elapsed amount, d2 the new sample.
     */
    public final void update(double d, double d2) {
        double pow = Math.pow(this.decay, d);
        this.value = (d2 * (1.0d - pow)) + (this.value * pow);
        this.totalWeight += d;
    }
}
