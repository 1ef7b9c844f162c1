/*
 * Forwards each notifyEvent to whatever listener the wrapped CallbackOwner holds at call time.
 */
package unnamed;

public final class DelegatingCallback implements EventCallback {
    public final CallbackOwner delegate;

    public DelegatingCallback(CallbackOwner delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void notifyEvent() {
        this.delegate.listener.notifyEvent();
    }
}
