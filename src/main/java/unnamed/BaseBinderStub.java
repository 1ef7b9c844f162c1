package unnamed;

/**
 * Another name the callers give the services library's local binder stub (BinderStub5).
 */
public abstract class BaseBinderStub extends BinderStub5 {

    public BaseBinderStub(String descriptor) {
        super(descriptor);
    }
}
