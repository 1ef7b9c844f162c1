/*
 * Bundles a fixed object with a scheduled future and an int counter, both of which callers can
 * change.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

/** Holds an object together with its scheduled task and a counter. */
public final class ScheduledTaskHolder {
	public final Object lock;

	public ScheduledFuture scheduledTask;
	public int count;


	public ScheduledTaskHolder(Object lock) {
		this.lock = lock;
	}
}
