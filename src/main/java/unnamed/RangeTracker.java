package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RangeTracker {
    public Lifecycle.State state;
    public LifecycleEventObserver observer;

    public final void update(LifecycleOwner y6hVar, Lifecycle.Event fwpVar) {
        Lifecycle.State c = fwpVar.getTargetState();
        Lifecycle.State current = this.state;
        current.getClass();
        // Dispatch with the lower of the current and target states, then settle on the target
        this.state = c.compareTo(current) < 0 ? c : current;
        this.observer.onStateChanged(y6hVar, fwpVar);
        this.state = c;
    }
}
