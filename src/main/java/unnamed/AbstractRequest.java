package unnamed;

public abstract class AbstractRequest extends BinderStubBase implements IAccountAccessor {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractRequest() {
        super(0);
    }
}
