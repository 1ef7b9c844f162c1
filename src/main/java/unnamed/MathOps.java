package unnamed;

/** Small arithmetic shared by drawing code. */
public class MathOps {

    /** (from - to) * fraction + offset, e.g. a point moved a fraction of the way to another. */
    public static float offsetLerp(float from, float to, float fraction, float offset) {
        return (from - to) * fraction + offset;
    }

    /** a * b * c + d, e.g. a rate times a time step added to an accumulator. */
    public static float addScaled(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    /** cos(angle) * cosPart - sinPart: one component of a rotation by the angle. */
    public static double rotateComponent(double angle, double cosPart, double sinPart) {
        return Math.cos(angle) * cosPart - sinPart;
    }
}
