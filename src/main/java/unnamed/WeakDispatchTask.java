/*
 * Delivers the stored event to the EventTarget that holder.payload references weakly, doing
 * nothing if it has been collected, and returns UnitObject.INSTANCE either way.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakDispatchTask implements ScheduledTask3 {

    public final MultiRoleHelper holder;
    public final ActionArgs event;

    public WeakDispatchTask(MultiRoleHelper holder, ActionArgs event, BitFlags bitFlags) {
	this.holder = holder;
	this.event = event;
    }

    @Override
    public ExecutableFuture run() {
	EventTarget eventTarget = (EventTarget) ((WeakReference) holder.payload).get();
	if (eventTarget != null) {
	    eventTarget.handle(event);
	}
	return UnitObject.INSTANCE;
    }
}
