package unnamed;

/**
 * Collects the values of a RequestOptions: its timeout in milliseconds, its policy and its tag,
 * each unset (0 or null) until given.
 */
public final class RequestOptionsBuilder {
    public long timeoutMillis;
    public Object intent;
    public Object data;

    public RequestOptions build() {
        return new RequestOptions(this);
    }
}
