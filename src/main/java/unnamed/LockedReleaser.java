/*
 * Performs a one-time release under a private lock. The first call to release sets released and
 * registers two callback pairs on the TriggerBase, while later calls only log and return.
 */
package unnamed;

public final class LockedReleaser extends TriggerBase {
	public final ReleaseHandler handler;
	public final Object lock = new Object();
	public boolean released;
	
	public LockedReleaser(ReleaseHandler handler) {
		super((byte) 5);
		this.handler = handler;
	}
	
	public final void release() {
		AdLog.log("release: Trying to acquire lock");
		synchronized (this.lock) {
			AdLog.log("release: Lock acquired");
			if (this.released) {
				AdLog.log("release: Lock already released");
				return;
			}
			this.released = true;
			this.addCallbacks(new StaticCallback((byte) 7), new Options((byte) 9));
			this.addCallbacks(new ItemAddedEvent(this, (byte) 4), new BoundCallback(this, (byte) 11));
		}
		AdLog.log("release: Lock released");
	}
}
