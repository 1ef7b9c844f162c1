/*
 * TypedBindingBase subclass that passes its future, type and target unchanged to the base.
 */
package unnamed;

public final class TypedBinding extends TypedBindingBase {

    public TypedBinding(ExecutableFuture future, Class type, Object target) {
        super(future, type, target);
    }
}
