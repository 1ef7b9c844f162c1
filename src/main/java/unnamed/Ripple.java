package unnamed;

/**
 * One ripple of a RippleRenderEffect: its centre in view pixels, its current radius and its
 * strength, which the effect hands to its shader as uniforms.
 */
public class Ripple {
    public float x;
    public float y;
    public float radius;
    public float intensity;
}
