/*
 * Binder stub that unpacks a Bundle from transaction code 2 and hands it to the subclass's
 * onBundleReceived.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleResultStub extends BinderStub5 {
    public BundleResultStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        // Any other code returns false, so it counts as unhandled.
        if (code != 2) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelUtils4.readTyped(parcel, Bundle.CREATOR);
        ParcelUtils4.checkFullyRead(parcel);
        onBundleReceived(bundle);
        return true;
    }

    public abstract void onBundleReceived(Bundle bundle);
}
