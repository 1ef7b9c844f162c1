/*
 * Both modes share untyped fields whose meaning depends on the mode: in mode 0 they hold a deque,
 * a lock and the running task; in mode 1 they hold the delegate executor, cancellation token,
 * token source and completion source.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Mode 0 runs commands one at a time, in order, on the Executor. Mode 1 forwards each command to
 * the delegate and reports a rejected command to a task.
 */
public final class SerialExecutor implements Executor {
	public final byte mode;
	public final Object taskQueue;
	public Object activeTask = null;
	public final Object queueLock;
	public final Object delegate;

	public SerialExecutor(Executor delegate) {
		this.mode = 0;
		this.taskQueue = new ArrayDeque<Runnable>();
		this.queueLock = new Object();
		this.delegate = delegate;
	}

	public SerialExecutor(
		Executor delegate, CancellationToken cancellationToken,
		CancellationTokenSource cancellationTokenSource, TaskCompletionSource<?> tcs
	) {
		this.mode = 1;
		this.queueLock = delegate;
		this.taskQueue = cancellationToken;
		this.delegate = cancellationTokenSource;
		this.activeTask = tcs;
	}

	/**
	 * Takes the next queued task under the lock and hands it to the delegate; an empty queue
	 * leaves activeTask null, so the next execute starts the chain again.
	 */
	public final void runNext() {
		synchronized (queueLock) {
			activeTask = ((ArrayDeque<Runnable>) taskQueue).poll();
			if (((Runnable) activeTask) != null) {
				((Executor) delegate).execute(((Runnable) activeTask));
			}
		}
	}

	@Override
	public final void execute(Runnable command) {
		switch (this.mode) {
			case 0 -> {
				synchronized (this.queueLock) {
					((ArrayDeque<Runnable>) this.taskQueue).add(new Task4(this, command, (byte) 28));
					if (((Runnable) this.activeTask) == null) {
						this.runNext();
					}
				}
			}
			default -> {
				Executor delegate = (Executor) this.queueLock;
				CancellationToken cancellationToken = (CancellationToken) this.taskQueue;
				CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) this.delegate;
				TaskCompletionSource<?> tcs = (TaskCompletionSource<?>) this.activeTask;
				try {
					delegate.execute(command);
				} catch (RuntimeException e) {
					// After cancellation was requested, a rejection cancels the token source
					// instead of failing the task; either way the exception is rethrown to the
					// caller.
					if (cancellationToken.isCancellationRequested()) {
						cancellationTokenSource.cancel();
					} else {
						tcs.setException(e);
					}
					throw e;
				}
			}
		}
	}
}
