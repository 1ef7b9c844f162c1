package unnamed;

import android.os.IInterface;

/** A binder interface that can be written into a Parcel as its binder. */
public interface ParcelableBinder extends IInterface {
}
