/*
 * A Runnable that either guards an action behind the host's released flag (kind 0) or releases the
 * host and then runs the action (any other kind). Release runs at most once per host.
 */
package unnamed;

public final class ReleaseRunnable implements Runnable {

	public final byte kind;
	public final ThreadHost host;
	public final Runnable action;

	public ReleaseRunnable(ThreadHost host, Runnable action, byte kind) {
		this.kind = kind;
		this.host = host;
		this.action = action;
	}

	@Override
	public final void run() {
		byte kind = this.kind;
		Runnable runnable = action;
		ThreadHost host = this.host;
		switch (kind) {
			case 0:
				if (!host.released) {
					runnable.run();
				}
				return;
			default:
				// The flag is set first, so a second release skips all cleanup.
				if (!host.released) {
					host.released = true;
					host.listener.onClear();
					// Removes the pending task so it cannot run after teardown.
					host.handler.removeCallbacks(host.scheduledTask);
					Disposable2 resource = host.resource;
					if (resource != null) {
						resource.dispose();
						host.resource = null;
					}
					host.attachedTarget = null;
					// quitSafely lets messages that are already due run before the thread's looper
					// stops.
					host.thread.quitSafely();
				}
				// The action runs even if the host was already released, and may be null.
				if (runnable != null) {
					runnable.run();
				}
				return;
		}
	}
}
