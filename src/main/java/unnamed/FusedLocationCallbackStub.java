/*
 * Binder callback base for the fused location provider callback interface that decodes incoming
 * transactions and passes them to onLocationResult or onEmptyResult.
 */
package unnamed;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends CallbackStub implements Callback9 {

    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", (byte) 8);
    }

    @Override
    public final boolean transactWithFlag(Parcel parcel, int flag) {
        // Code 1 carries a parcelled LocationResult2, which is read and finished before the
        // handler runs. Code 2 has no payload. Any other code returns false, reporting it as not
        // handled.
        switch (flag) {
            case 1:
                LocationResult2 location = (LocationResult2) ParcelUtils4.readParcelable(parcel, LocationResult2.CREATOR);
                ParcelUtils4.finishReading(parcel);
                onLocationResult(location);
                return true;
            case 2:
                onEmptyResult();
                return true;
        }
        return false;
    }
}
