/*
 * Connects a view model's stored saved-state controller to a registry and lifecycle once, starting
 * the registry right away or when the lifecycle later reaches the started state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class SavedStateLifecycle {
    // Attaches the saved-state controller kept by the view model, if it is not attached yet.
    public static final void attachSavedState(ViewModelBase ownerVM, SavedStateRegistry registry, AbstractLifecycle lifecycle) {
        // The getClass calls throw NullPointerException early if the registry or lifecycle is
        // null.
        registry.getClass();
        lifecycle.getClass();
        CloseableStore store = ownerVM.closeables;
        AutoCloseable closeable;
        // The closeables map is read under the store's lock.
        synchronized (store.lock) {
            closeable = (AutoCloseable) store.closeablesByKey.get("androidx.lifecycle.savedstate.vm.tag");
        }
        SavedStateController viewModel = (SavedStateController) closeable;
        if (viewModel == null || viewModel.attached) {
            return;
        }
        viewModel.attach(registry, lifecycle);
        Lifecycle.State state = ((LifecycleRegistry) lifecycle).state;
        // INITIALIZED or at least STARTED starts the registry at once, and earlier states defer
        // the start to an observer.
        if (state == Lifecycle.State.INITIALIZED || state.compareTo(Lifecycle.State.STARTED) >= 0) {
            registry.onLifecycleStarted();
        } else {
            lifecycle.addObserver(new LifecycleEventAdapter(lifecycle, registry, (byte) 1));
        }
    }
}
