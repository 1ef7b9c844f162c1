/*
 * Turns each StateObserver callback into a new event object, each kind built with its own byte
 * code, and passes it to the inherited dispatch. The set given to the constructor is handed
 * unchanged to the superclass.
 */
package unnamed;

import java.util.Set;

public final class ListenerSetBroadcaster extends EventDispatcher2 implements StateObserver {
    @Override
    public final void notifyStateChanged(WrappedException wrappedException) {
        this.dispatch(new LocationResultTask(wrappedException, (byte) 11));
    }
    @Override
    public final void notifyItemAdded(ResponseInfoParcel responseInfoParcel) {
        this.dispatch(new ItemAddedEvent(responseInfoParcel,(byte) 10));
    }
    @Override
    public final void notifyCleared() {
        this.dispatch(new KeyTypeDispatcher((byte) 12));
    }
    public ListenerSetBroadcaster(Set set) {
        super(set);
    }
}
