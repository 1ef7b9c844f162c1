/*
 * Single-method contract: schedule a TypedDelegate2 task and return its ScheduledFuture.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    ScheduledFuture schedule(TypedDelegate2 task);
}
