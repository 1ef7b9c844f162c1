package unnamed;

/** Event that hands a load failure to each listener's onAdFailed. */
public final class FailureEvent implements ErrorListener {

    public final AdConfig error;
    public final byte kind;

    public FailureEvent(AdConfig error, byte kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void onEvent(Object listener) {
        ((AdEventListener) listener).onAdFailed(this.error);
    }
}
