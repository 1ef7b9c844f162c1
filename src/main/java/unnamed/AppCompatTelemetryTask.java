/*
 * When the owning activity signals completion, prepares its delegate, calls c on the saved-state
 * registry (cast to ts) with the "androidx:appcompat" key, then creates the delegate.
 */
package unnamed;

public final class AppCompatTelemetryTask implements SimpleListener {
    public final CompatActivity owner;

    public AppCompatTelemetryTask(CompatActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onComplete() {
        CompatActivity activity = this.owner;
        CompatDelegate delegate = activity.getDelegate();
        delegate.prepare();
        ((ts) activity.savedStateController.registry).c("androidx:appcompat");
        delegate.create();
    }
}
