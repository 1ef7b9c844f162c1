/*
 * Exposes Timestamp.getSeconds as a Kotlin property reference with no bound receiver. invoke()
 * simply delegates to get(), so the value comes back boxed as an Object.
 */
package unnamed;

/**
 * Reads a Timestamp's seconds. A receiver of any other type fails with ClassCastException.
 */
public abstract class ReflectiveProperty extends kotlin.jvm.internal.PropertyReference1 implements ObjectInvoker {
    public ReflectiveProperty(String name, String signature) {
        super(kotlin.jvm.internal.CallableReference.NO_RECEIVER, com.google.firebase.Timestamp.class, name, signature, 0);
    }

    public Object get(Object receiver) {
        return ((com.google.firebase.Timestamp) receiver).getSeconds();
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        // Returns itself as the reflected callable, so no separate reflection lookup is done.
        return this;
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }
}
