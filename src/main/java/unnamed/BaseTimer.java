/*
 * Runs two independent one-shot timeouts on the shared executor, each tracked by a deadline on
 * SystemClock.elapsedRealtime, a clock that does not jump when wall time changes. limitFirst and
 * limitSecond take seconds and only ever move a pending deadline earlier, while scheduleFirst and
 * scheduleSecond replace the pending task outright. While active is set, the limit methods only
 * lower a stored limit. restart clears active and fires the first timeout at once.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class BaseTimer extends EventDispatcher2 {
	public ScheduledFuture secondFuture;
	public final ScheduledExecutorService executor;
	public final TimeSource clock;
	public long secondLimit;
	public long firstDeadline;
	public boolean active;
	public long secondDeadline;
	public ScheduledFuture firstFuture;
	public long firstLimit;

	public BaseTimer(ScheduledExecutorService executor, TimeSource clock) {
		super(Collections.emptySet());
		this.firstDeadline = -1;
		this.secondDeadline = -1;
		this.firstLimit = -1;
		this.secondLimit = -1;
		this.active = false;
		this.executor = executor;
		this.clock = clock;
	}

	public final synchronized void limitFirst(int delaySeconds) {
		long delay = TimeUnit.SECONDS.toMillis(delaySeconds);
		// Zero or negative seconds are ignored.
		if (delaySeconds > 0) {
			if (active) {
				// A limit still at -1 is never replaced.
				if (firstLimit > 0 && delay < firstLimit) {
					firstLimit = delay;
				}
			} else {
				clock.getClass();
				long currentTimeMs = SystemClock.elapsedRealtime();
				// Reschedules when no deadline is pending or the new one is sooner: deadline
				// 10,000, now 4,000, delay 5,000 gives remaining 6,000 > 5,000, so the deadline
				// moves to 9,000. A delay of 7,000 leaves it alone.
				if (currentTimeMs > this.firstDeadline || this.firstDeadline - currentTimeMs > delay) {
					scheduleFirst(delay);
				}
			}
		}
	}

	public final synchronized void scheduleFirst(long delay) {
		Future task = this.firstFuture;
		// cancel(false) does not interrupt a task that is already running.
		if (task != null && !task.isDone()) {
			this.firstFuture.cancel(false);
		}
		// getClass() throws NullPointerException here if clock is null, before the time is read.
		this.clock.getClass();
		this.firstDeadline = SystemClock.elapsedRealtime() + delay;
		this.firstFuture = executor.schedule(new TimeoutTask(this, (byte) 3), delay, TimeUnit.MILLISECONDS);
	}

	public final synchronized void scheduleSecond(long delay) {
		Future task = this.secondFuture;
		if (task != null && !task.isDone()) {
			this.secondFuture.cancel(false);
		}
		this.clock.getClass();
		this.secondDeadline = SystemClock.elapsedRealtime() + delay;
		this.secondFuture = executor.schedule(new TimeoutTask(this, (byte) 4), delay, TimeUnit.MILLISECONDS);
	}

	public final synchronized void limitSecond(int delaySeconds) {
		long delay = TimeUnit.SECONDS.toMillis(delaySeconds);
		if (delaySeconds > 0) {
			if (active) {
				if (secondLimit > 0 && delay < secondLimit) {
					secondLimit = delay;
				}
			} else {
				clock.getClass();
				long currentTimeMs = SystemClock.elapsedRealtime();
				if (currentTimeMs > this.secondDeadline || this.secondDeadline - currentTimeMs > delay) {
					scheduleSecond(delay);
				}
			}
		}
	}

	/**
	 * Runs the first timeout with zero delay, cancelling any pending one.
	 */
	public final synchronized void restart() {
		this.active = false;
		scheduleFirst(0);
	}
}
