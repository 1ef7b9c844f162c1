package unnamed;

import java.util.concurrent.ExecutorService;

/** An executor service that is shut down and awaited when closed (ExecutorUtils.shutdownAndAwait). */
public interface TaskExecutorService extends ExecutorService {
}
