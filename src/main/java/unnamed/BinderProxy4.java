/*
 * Final BinderProxy2 subclass that forwards its constructor arguments unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy4 extends BinderProxy2 {
    public BinderProxy4(IBinder remote, String descriptor, byte token) {
        super(remote, descriptor, token);
    }
}
