package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * An executor that hands its tasks and its shutdown to the executor service it wraps; closing it
 * shuts that service down (ExecutorUtils.shutdownAndAwait).
 */
public class PooledExecutorService extends DelegatingExecutorService {
    public PooledExecutorService(ExecutorService service) {
        super(service);
    }
}
