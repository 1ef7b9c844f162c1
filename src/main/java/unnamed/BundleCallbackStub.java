/*
 * Receives one Bundle through a binder call and hands it to a thread that blocks until it arrives.
 * dispatchTransact decodes transaction code 1 and passes the Bundle to onBundleReceived. That
 * method stores the Bundle and sets received while holding the lock on result, then notifies.
 * waitForResult waits on the same lock at most once, so a Bundle delivered before the wait is
 * returned at once.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleCallbackStub extends BinderStub implements BundleListener {
    public final AtomicReference result = new AtomicReference();

    public boolean received;

    public BundleCallbackStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    /**
     * Returns the "r" entry cast to type, or null when the bundle or the entry is absent; an entry
     * of the wrong type is logged and the exception rethrown.
     */
    public static final Object castBundleValue(Bundle bundle, Class type) {
        if (bundle != null) {
            Object value = bundle.get("r");
            if (value != null) {
                try {
                    return type.cast(value);
                } catch (ClassCastException e) {
                    Log.w("AM", MathUtils.concat("Unexpected object type. Expected, Received: ", type.getCanonicalName(), ", ", value.getClass().getCanonicalName()), e);
                    throw e;
                }
            }
        }

        return null;
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            Bundle bundle = (Bundle) ParcelUtils4.readTypedObject(data, Bundle.CREATOR);
            ParcelUtils4.enforceNoDataAvail(data);
            this.onBundleReceived(bundle);
            reply.writeNoException();
            return true;
        } else {
            return false;
        }
    }

    public final Bundle waitForResult(long timeoutMillis) {
        synchronized (this.result) {
            // Checking received skips the wait when the Bundle already arrived; after a timeout
            // the stored value is returned, null if none arrived, and an interruption returns
            // null.
            if (!this.received) {
                try {
                    this.result.wait(timeoutMillis);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return (Bundle) this.result.get();
        }
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        synchronized (this.result) {
            try {
                this.result.set(bundle);
                this.received = true;
            } finally {
                this.result.notify();
            }
        }
    }
}
