/*
 * Binder proxy for RemoteServiceInterface whose behaviour all comes from BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderBase implements RemoteServiceInterface {
    public RemoteServiceProxy(IBinder remote, String interfaceDescriptor, byte flags) {
        super(remote, interfaceDescriptor, flags);
    }
}
