package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * An executor that hands its tasks and its shutdown to the executor service it wraps; closing it
 * shuts that service down (ExecutorUtils.shutdownAndAwait).
 */
public class ForwardingExecutorService extends DelegatingExecutorService {
    public ForwardingExecutorService(ExecutorService service) {
        super(service);
    }
}
