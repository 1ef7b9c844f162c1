/*
 * Binder stub for a SafetyNet callback whose interface methods are empty; incoming transactions
 * are only acknowledged.
 */
package unnamed;

import android.os.Parcel;

public final class SafetyNetCallbackStub extends BinderStub5 implements SafetyNetCallback {
    @Override
    public final void zzf() {
    }

    @Override
    public final void onStatus(int i) {
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Code 1 is acknowledged without reading any data. Code 2 reads one int and checks that
        // nothing is left. Any other code returns false as unhandled.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            data.readInt();
            ParcelUtils4.enforceNoDataAvail(data);
        }
        reply.writeNoException();
        return true;
    }

    public SafetyNetCallbackStub(String descriptor) {
        super(descriptor);
    }
}
