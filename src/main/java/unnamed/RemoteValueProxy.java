/*
 * Binder proxy offering one remote call: transaction 20 with a fresh request, its checked reply
 * read as a RequestContext.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteValueProxy extends BinderProxy2 {
    public RemoteValueProxy(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }

    public final RequestContext fetchSettings() {
        return TypeRegistry2.readRequestContext(transactCheckedReply(newRequestForKind(), 20));
    }
}
