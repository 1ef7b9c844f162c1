package unnamed;

/**
 * The base of a shape's corner drawers: each adds its corner to the outline being built.
 */
public abstract class CornerPathBase {

    public abstract void buildCornerPath(MorphPath morphPath, float sweepAngle, float radius);
}
