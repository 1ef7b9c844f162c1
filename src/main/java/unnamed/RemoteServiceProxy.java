/*
 * Binder proxy for RemoteServiceInterface whose behaviour all comes from BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderProxy2 implements RemoteServiceInterface {
    public RemoteServiceProxy(IBinder remote, String interfaceDescriptor, byte flags) {
        super(remote, interfaceDescriptor, flags);
    }
}
