/*
 * Bound zero-argument function that returns the simple class name of the receiver's runtime class.
 */
package unnamed;

public final class SimpleClassNameFunction extends BoundReference implements ValueProvider {
    public SimpleClassNameFunction(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        return receiver.getClass().getSimpleName();
    }
}
