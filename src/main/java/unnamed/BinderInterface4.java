/*
 * Holds a binder together with its descriptor string and returns that binder through
 * IInterface.asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterface4 implements IInterface {

    public final IBinder binder;

    public final String descriptor;

    public BinderInterface4(IBinder binder, String value){
        this.binder = binder;
        this.descriptor = value;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
