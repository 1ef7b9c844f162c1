package unnamed;

import android.os.IInterface;

/**
 * The key under which a map keeps a marker's MarkerDelegate. proxy is the marker's binder
 * interface (a BinderProxy for a marker in another process); it is set once by whoever received
 * the marker (MapListenerStub, on a marker click), and MarkerDelegate makes its calls through it.
 * Two keys are equal when they reach the same binder, so later clicks on one marker find its delegate.
 */
public final class MarkerKey {
    public final IInterface proxy;

    public MarkerKey(IInterface proxy) {
        this.proxy = proxy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MarkerKey && ((MarkerKey) o).proxy.asBinder() == proxy.asBinder();
    }

    @Override
    public int hashCode() {
        return proxy.asBinder().hashCode();
    }
}
