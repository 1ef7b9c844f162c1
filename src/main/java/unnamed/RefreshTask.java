package unnamed;

/**
 * An event that a listener set hands to each of its listeners. Kind 12 tells a DispatchListener
 * to refresh (SetBackedList.onRefresh).
 */
public final class RefreshTask implements ErrorListener {
    public final byte kind;

    public RefreshTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onEvent(Object target) {
        switch (this.kind) {
            case 12:
                ((DispatchListener) target).onRefresh();
                break;
            default:
                throw new IllegalStateException("RefreshTask kind " + this.kind);
        }
    }
}
