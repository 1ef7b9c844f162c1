/*
 * The base of the small wrapper classes (ParamWrapper, TargetWrapper, ErrorWrapper): each wraps one
 * value. One made from a provider's WrappedValue keeps it here; the others hold their value in a
 * field of their own.
 */
package unnamed;

public abstract class WrapperBase {
    public final WrappedValue wrapped;

    public WrapperBase() {
        this(null);
    }

    public WrapperBase(WrappedValue wrapped) {
        this.wrapped = wrapped;
    }
}
