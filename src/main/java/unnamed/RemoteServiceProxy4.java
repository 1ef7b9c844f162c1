/*
 * Binder client that sends transaction 20 with a request built for its kind, then decodes the
 * checked reply into a RequestContext.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy4 extends BinderProxy2 {
    public RemoteServiceProxy4(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }

    public final RequestContext queryService() {
        return TypeRegistry2.readRequestContext(transactCheckedReply(newRequestForKind(), 20));
    }
}
