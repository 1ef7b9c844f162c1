package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends i7f {
    public BinderServiceProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
