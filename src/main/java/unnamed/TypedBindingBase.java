package unnamed;

/** Binds a pending future to the type of its result and the object it is delivered to. */
public class TypedBindingBase {
    public final ExecutableFuture future;
    public final Class type;
    public final Object target;

    public TypedBindingBase(ExecutableFuture future, Class type, Object target) {
        this.future = future;
        this.type = type;
        this.target = target;
    }
}
