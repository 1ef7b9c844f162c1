/*
 * Abstract base for SpecContract types that passes null to the BinderStub5 constructor.
 */
package unnamed;

public abstract class BaseSpec extends BinderStub5 implements SpecContract {
    public static final int DEFAULT_KIND;

    static {
        DEFAULT_KIND = 0;
    }

    protected BaseSpec() {
        super(null);
    }
}
