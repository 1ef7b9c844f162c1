/*
 * Abstract base that passes null to the BinderStub5 constructor and implements RemoteInterface.
 */
package unnamed;

public abstract class BaseTypedObject extends BinderStub5 implements RemoteInterface {
    public static final int DEFAULT_TYPE = 0;

    protected BaseTypedObject() {
        super(null);
    }
}
