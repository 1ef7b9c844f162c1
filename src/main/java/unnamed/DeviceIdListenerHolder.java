/*
 * Registers a device-id change listener on a context during construction and can remove it later.
 * The context is held only weakly, so the holder does not keep it alive, and unregisterListener
 * does nothing once the context has been collected.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class DeviceIdListenerHolder {
    public final DeviceIdHost host;
    public final WeakReference context;
    public final DeviceIdListener listener;

    public DeviceIdListenerHolder(DeviceIdHost host, Context context) {
        this.host = host;
        this.context = new WeakReference(context);
        DeviceIdListener listener = new DeviceIdListener(this);
        this.listener = listener;

        MessagePool messagePool = host.transport.obtain(host.method, null);
        context.registerDeviceIdChangeListener(
                new DeviceIdChangeCallback(messagePool,
                        (byte) 1), listener);
    }

    public final void unregisterListener() {
        Context context = (Context)this.context.get();
        if (context == null) {
            return;
        }
        context.unregisterDeviceIdChangeListener(this.listener);
    }
}
