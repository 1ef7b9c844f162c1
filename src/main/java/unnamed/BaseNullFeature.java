/*
 * Abstract base for features constructed with a null FeatureBase argument.
 */
package unnamed;

public abstract class BaseNullFeature extends FeatureBase implements Feature {
    public static final int TYPE_NONE = 0;
    protected BaseNullFeature() {
        super(null);
    }
}
