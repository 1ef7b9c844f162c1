/*
 * Immutable options copied from a builder: timeout, policy and tag. DEFAULT holds whatever an
 * untouched builder produces.
 */
package unnamed;

public final class RequestOptions {
    public static final RequestOptions DEFAULT = new RequestOptionsBuilder().build();
    public final EventResult policy;
    public final long timeoutMillis;
    public final Object tag;

    public RequestOptions(RequestOptionsBuilder cacheIo) {
        this.timeoutMillis = cacheIo.timeoutMillis;
        this.policy = (EventResult) cacheIo.intent;
        this.tag = cacheIo.data;
    }
}
