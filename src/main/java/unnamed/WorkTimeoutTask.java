/*
 * Runs when a work item's time limit passes. Under the tracker's lock it removes the item's
 * timeout entry, and if one existed it removes and interrupts the matching listener. If the entry
 * was already gone, it only logs that the timer was complete.
 */
package unnamed;

public final class WorkTimeoutTask implements Runnable {
	public final WorkTimeoutTracker timer;
	public final String workSpecId;

	public WorkTimeoutTask(WorkTimeoutTracker timer, String workSpecId) {
		this.timer = timer;
		this.workSpecId = workSpecId;
	}

	@Override
	public final void run() {
		WorkTimeoutTracker timer = this.timer;
		synchronized (timer.lock) {
			// Both maps are edited under one lock, so a later run for the same id finds nothing
			// and only logs.
			if (timer.timeouts.remove(this.workSpecId) != null) {
				TimeLimiter listener = (TimeLimiter) timer.listeners.remove(this.workSpecId);
				if (listener != null) {
					String id = this.workSpecId;
					AesGcmCipher.getInstance()
							.debug(TimeLimiter.TAG, "Exceeded time limits on execution for " + id);
					listener.interrupt();
				}
			} else {
				AesGcmCipher logger = AesGcmCipher.getInstance();
				StringBuilder builder = new StringBuilder();
				builder.append("Timer with ");
				builder.append(this.workSpecId);
				builder.append(" is already marked as complete.");
				logger.debug("WrkTimerRunnable", builder.toString());
			}

		}
	}
}
