/*
 * Function-reference object whose invoke dispatches on a kind byte. Kind 0 passes a Throwable
 * argument to the receiver's onError. Any other kind turns a ResourcePath argument into a
 * FirestoreValue that holds its canonical path. The constructor hands arity, receiver, owner,
 * name, signature and flags to ReferenceBase unchanged.
 */
package unnamed;

import kotlin.Unit;

public final class MethodReference extends ReferenceBase implements ObjectInvoker {
    public final byte kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                // Returns Unit because the caller expects a result.
                Throwable throwable = (Throwable) arg;
                ((SubscriberBase) this.receiver).onError(throwable);
                return Unit.INSTANCE;
            default:
                // The cast throws ClassCastException when the argument is not a ResourcePath.
                ResourcePath2 path = (ResourcePath) arg;

                {
                    NodeUtil pathUtil = NodeUtil.INSTANCE;
                    FirestoreValueBuilder builder = FirestoreValue.newBuilder();
                    // The path always gets a leading slash; for example, a canonical string of a/b
                    // becomes /a/b.
                    builder.setPath("/".concat(path.canonicalString()));
                    return (FirestoreValue) builder.build();
                }
        }
    }
}
