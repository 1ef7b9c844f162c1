/*
 * Runs a retry for a RetryTarget in two steps: mode 0 reposts this task onto the owner's executor,
 * and any other mode calls retry on that executor.
 */
package unnamed;

public final class RetryRunnable implements Runnable {
	public final byte mode;
	public final RetryTarget owner;
	public final int position;
	public final int offset;

	public RetryRunnable(final RetryTarget owner, final int position, final int offset, final byte mode) {
		this.mode = mode;
		this.owner = owner;
		this.position = position;
		this.offset = offset;
	}

	@Override
	public final void run() {
		final byte mode = this.mode;
		final int offset = this.offset;
		final int position = this.position;
		final RetryTarget owner = this.owner;
		switch (mode) {
			case 0:
				owner.executor.execute(new RetryRunnable(owner, position, offset, (byte) 1));
				return;
			default:
				// Passes the position one lower, e.g. position 3 calls retry(2, offset).
				owner.retry(position - 1, offset);
		}
	}
}
