package unnamed;

public final class RangeTracker {
    public LifecycleState state;
    public StateObserver observer;

    public final void update(LifecycleOwner2 y6hVar, LifecycleEvent fwpVar) {
        LifecycleState c = fwpVar.getTargetState();
        LifecycleState current = this.state;
        current.getClass();
        // Dispatch with the lower of the current and target states, then settle on the target
        this.state = c.compareTo(current) < 0 ? c : current;
        this.observer.onStateChanged(y6hVar, fwpVar);
        this.state = c;
    }
}
