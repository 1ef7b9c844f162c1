/*
 * Implements every ListenerCallbacks method with an empty body, so events and lifecycle calls have
 * no effect.
 */
package unnamed;

public final class NoOpListener implements ListenerCallbacks {
    @Override
    public final void onEvent(EventSource payload, String name, String value) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {
    }
}
