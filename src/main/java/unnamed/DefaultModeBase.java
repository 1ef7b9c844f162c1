/*
 * Abstract binder base that exposes DEFAULT_MODE as 0 and passes null to the BinderStub5
 * constructor.
 */
package unnamed;

public abstract class DefaultModeBase extends BinderStub5 implements RemoteCallbackInterface {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected DefaultModeBase() {
        super(null);
    }
}
