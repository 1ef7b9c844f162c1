package unnamed;

/**
 * Pairs a request source with a pending flag and a result that starts out null.
 */
public final class RequestHolder {
    public boolean pending;
    public TypedCodecHandler result = null;
    public final RequestSource source;

    public RequestHolder(RequestSource requestSource) {
        this.source = requestSource;
    }
}
