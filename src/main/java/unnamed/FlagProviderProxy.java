package unnamed;

import android.os.IBinder;

/**
 * The flags service's binder proxy for a service in another process: its requests carry the
 * service's descriptor (no request is made through it yet).
 */
public final class FlagProviderProxy extends BinderProxy2 implements FlagProvider {

    public FlagProviderProxy(IBinder remote) {
        super(remote, "com.google.android.gms.flags.IFlagProvider", (byte) 0);
    }
}
