package unnamed;

import android.os.IInterface;

/**
 * The key under which a map keeps a marker's MarkerDelegate. proxy is the marker's binder
 * interface (a BinderProxy for a marker in another process); it is set once by whoever received
 * the marker (MapListenerStub, on a marker click), and MarkerDelegate makes its calls through it.
 */
public final class MarkerKey {
    public final IInterface proxy;

    public MarkerKey(IInterface proxy) {
        this.proxy = proxy;
    }
}
