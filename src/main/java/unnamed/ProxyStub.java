package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ProxyStub extends BinderProxy2 implements ReleasableService {

    @Override
    public final void release() {
        Parcel parcel = newRequestForKind();
        transactVoidReply(parcel, 1);
    }

    public ProxyStub(IBinder remote, String descriptor, byte id) {
        super(remote, descriptor, id);
    }
}
