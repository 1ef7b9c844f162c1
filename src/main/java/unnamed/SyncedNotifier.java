/*
 * Builds on EventDispatcher2 with notifyChanged, which dispatches one EventAction while holding
 * this object's lock.
 */
package unnamed;

import java.util.Set;

public final class SyncedNotifier extends EventDispatcher2 {

	public SyncedNotifier(Set set) {
		super(set);
	}

	public final synchronized void notifyChanged() {
		dispatch(new EventAction((byte) 16));
	}
}
