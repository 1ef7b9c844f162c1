/*
 * Holds the executor, HTTP transport, token source and two cache stores used to dispatch requests,
 * all fixed once by the constructor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class RequestDispatcher {
    /**
     * The logger takes Client2's class name, not this class's.
     */
    public static final Logger logger = Logger.getLogger(Client2.class.getName());
    public final Executor executor;
    public final HttpTransport transport;
    public final TokenSource session;
    public final CacheStore primaryCache;
    public final CacheStore secondaryCache;

    public RequestDispatcher(Executor executor, HttpTransport httpTransport, TokenSource tokenSource, CacheStore cacheStore1, CacheStore cacheStore2) {
        this.executor = executor;
        this.transport = httpTransport;
        this.session = tokenSource;
        this.primaryCache = cacheStore1;
        this.secondaryCache = cacheStore2;
    }
}
