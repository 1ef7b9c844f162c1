/*
 * The ads SDK's ad-load callback binder interface: AdLoadCallbackStub implements it and dispatches its two
 * transactions to these calls; AdManagerProxy writes it into a parcel as a binder interface.
 */
package unnamed;

import android.os.IInterface;

public interface AdLoadCallbackListener extends IInterface {
    void onAdLoaded();

    void onAdFailedToLoad(ResponseInfoParcel error);
}
