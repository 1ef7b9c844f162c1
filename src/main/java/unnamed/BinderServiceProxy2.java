/*
 * Wraps an IBinder with a descriptor string and a kind byte, passing all three unchanged to
 * BinderProxy2 and also implementing Callback9.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy2 extends BinderProxy2 implements Callback9 {
    public BinderServiceProxy2(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
