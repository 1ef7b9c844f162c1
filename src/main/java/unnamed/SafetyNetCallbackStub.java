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
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 carries no data. Code 2 carries one int, which is read and discarded. Any other
        // code returns false as unhandled.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            parcel.readInt();
            ParcelUtils4.enforceNoDataAvail(parcel);
        }
        // Handled codes always reply with no exception.
        parcel2.writeNoException();
        return true;
    }

    public SafetyNetCallbackStub(String str) {
        super(str);
    }
}
