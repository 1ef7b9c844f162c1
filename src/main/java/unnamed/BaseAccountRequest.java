/*
 * Abstract base whose constructor passes FLAG_NONE, zero, to the CallbackStub constructor.
 */
package unnamed;

public abstract class BaseAccountRequest extends CallbackStub implements Marker {

    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    protected BaseAccountRequest() {
        super(BaseAccountRequest.FLAG_NONE);
    }
}
