/*
 * Abstract base that constructs its CallbackStub parent with mode byte 0.
 */
package unnamed;

public abstract class DefaultBaseAdapter extends CallbackStub implements BinderInterface5 {
    public static final int DEFAULT_MODE = 0;

    protected DefaultBaseAdapter() {
        super((byte) 0);
    }
}
