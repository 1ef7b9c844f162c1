package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/** An executor that the ad code hands its tasks to and shuts down. */
public interface ClientFactory extends ExecutorService {

    /** Runs the task on this executor; the future completes with its result. */
    ExecutableFuture create(Callable task);
}
