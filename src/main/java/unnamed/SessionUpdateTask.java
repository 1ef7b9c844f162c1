/*
 * Task that applies a long to a SessionState. Kind 0 stores it as pendingValue, sets
 * hasPendingValue, then calls applyUpdate; any other kind passes it to updateValue.
 */
package unnamed;

public final class SessionUpdateTask implements Runnable {
	public final SessionState target;
	public final long value;
	public final byte kind;
	public SessionUpdateTask(final SessionState target, final long value, final byte kind) {
		this.kind = kind;
		this.target = target;
		this.value = value;
	}
	@Override
	public final void run() {
		final byte kind = this.kind;
		final long value = this.value;
		final SessionState target = this.target;
		switch (kind) {
			case 0: {
				// The value and its flag are both set before applyUpdate runs.
				target.pendingValue = value;
				target.hasPendingValue = true;
				target.applyUpdate();
				return;
			}
			default: {
				target.updateValue(value);
			}
		}
	}
}
