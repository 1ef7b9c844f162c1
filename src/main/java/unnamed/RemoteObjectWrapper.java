/*
 * Wraps a binder so equality and hashing are decided by the remote side. equals sends the other
 * wrapper's binder in transaction 17 and treats a nonzero reply as equal; hashCode returns the int
 * reply of transaction 18.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteObjectWrapper
{
    public final BinderInterface binder;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RemoteObjectWrapper)) {
            return false;
        } else {
            try {
                BinderProxy2 proxy = (BinderProxy)this.binder;
                Parcel p = proxy.newRequestForKind();
                ParcelUtils4.writeStrongInterface(p, ((RemoteObjectWrapper)obj).binder);
                p = proxy.transactReply(p, 17);
                int r = p.readInt();
                p.recycle();
                if (r != 0) {
                    return true;
                }
            } catch (RemoteException e) {
                // Remote failures are passed to wrapAndThrow; false is returned only if that call
                // returns.
                CompatHelper.wrapAndThrow(e);
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        try {
            BinderProxy2 proxy = (BinderProxy)this.binder;
            Parcel p = proxy.transactReply(proxy.newRequestForKind(), 18);
            int r = p.readInt();
            p.recycle();
            return r;
        } catch (RemoteException e) {
            CompatHelper.wrapAndThrow(e);
            return 0;
        }
    }

    public RemoteObjectWrapper(BinderInterface binder) {
        this.binder = binder;
        // Null binders are rejected at construction.
        Preconditions2.checkNotNull(binder);
    }
}
