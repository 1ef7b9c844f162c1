package unnamed;

import java.util.concurrent.ExecutorService;

/** An executor that the ad code hands its tasks to and shuts down. */
public interface ClientFactory extends ExecutorService {
}
