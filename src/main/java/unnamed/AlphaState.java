/*
 * Holds two animated values driven by setTarget, a number in valueX and a 0/1 flag in valueY, plus
 * four more values that all start at zero.
 */
package unnamed;

public final class AlphaState {

    public final StateHost host;
    public final AnimatedValue valueX;
    public final AnimatedValue valueY;
    public final AnimatedValue spareOne;
    public final AnimatedValue spareTwo;
    public final AnimatedValue spareThree;
    public final AnimatedValue spareFour;

    public AlphaState(AnimationController2 controller, StateHost reaction) {
        host = reaction;

        valueX = new AnimatedValue(0.0f);
        valueY = new AnimatedValue(0.0f);

        spareOne = new AnimatedValue(0.0f);
        spareTwo = new AnimatedValue(0.0f);
        spareThree = new AnimatedValue(0.0f);
        spareFour = new AnimatedValue(0.0f);
    }

    /**
     * When isNear is true, both values are set at once; otherwise they animate. For value 3,
     * valueX targets 3 and valueY targets 1. For 0 or below, valueY targets 0.
     */
    public final void setTarget(int value, boolean isNear) {
        if (isNear) {
            valueX.value = value;
            valueY.value = (value > 0) ? 1.0f : 0.0f;
        } else {
            valueX.animateTo(value);
            valueY.animateTo((value > 0) ? 1.0f : 0.0f);
        }
    }
}
