package unnamed;

/**
 * Another name the callers give the services library's local binder stub (BinderStub5).
 */
public abstract class BinderStub extends BinderStub5 {

    /** A stub that names its interface descriptor later, in its own binder. */
    public BinderStub() {
        super(null);
    }

    public BinderStub(String descriptor) {
        super(descriptor);
    }
}
