/*
 * Unpacks incoming Binder transactions for a rewarded-video mediation listener and forwards each
 * one to the matching RewardedVideoMediationListener callback. The interface descriptor is passed
 * to BinderStub. dispatchTransaction switches on the transaction code, reads the arguments in the
 * order the sender wrote them, and checks with enforceNoDataAvail that nothing is left before
 * calling the callback. Handled codes end with writeNoException and true; any other code returns
 * false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class MediationRewardedVideoAdListenerStub extends BinderStub implements RewardedVideoMediationListener {
    public MediationRewardedVideoAdListenerStub() {
        super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2) {
        switch (code) {
            case 1:
                AdsContext adsContext = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils2.enforceNoDataAvail(parcel);
                onInitializationSucceeded(adsContext);
                break;
            // Code 2 reads the binder and an int but passes neither to onInitializationFailed.
            case 2:
                ObjectWrapper.asInterface(parcel.readStrongBinder());
                parcel.readInt();
                ParcelUtils2.enforceNoDataAvail(parcel);
                onInitializationFailed();
                break;
            case 3:
                AdsContext adsContext2 = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils2.enforceNoDataAvail(parcel);
                onAdLoaded(adsContext2);
                break;
            case 4:
                AdsContext adsContext3 = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils2.enforceNoDataAvail(parcel);
                onAdOpened(adsContext3);
                break;
            case 5:
                AdsContext adsContext4 = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils2.enforceNoDataAvail(parcel);
                onVideoStarted(adsContext4);
                break;
            case 6:
                AdsContext adsContext5 = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils2.enforceNoDataAvail(parcel);
                onAdClosed(adsContext5);
                break;
            case 7:
                AdsContext adsContext6 = ObjectWrapper.asInterface(parcel.readStrongBinder());
                // Code 7 reads a ResultHolder2 reward after the binder and hands both to
                // onRewarded.
                ResultHolder2 reward = (ResultHolder2) ParcelUtils2.createParcelable(parcel, ResultHolder2.CREATOR);
                ParcelUtils2.enforceNoDataAvail(parcel);
                onRewarded(adsContext6, reward);
                break;
            case 8:
                AdsContext adsContext7 = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils2.enforceNoDataAvail(parcel);
                onAdLeftApplication(adsContext7);
                break;
            case 9:
                AdsContext adsContext8 = ObjectWrapper.asInterface(parcel.readStrongBinder());
                // The int is passed unchanged to onAdFailedToLoad.
                int i3 = parcel.readInt();
                ParcelUtils2.enforceNoDataAvail(parcel);
                onAdFailedToLoad(adsContext8, i3);
                break;
            case 10:
                // Code 10 reads and discards the binder before calling onVideoCompleted.
                ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils2.enforceNoDataAvail(parcel);
                onVideoCompleted();
                break;
            case 11:
                AdsContext adsContext9 = ObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils2.enforceNoDataAvail(parcel);
                onAdImpression(adsContext9);
                break;
            case 12:
                // Code 12 only consumes a Bundle. No callback runs, yet the reply still gets
                // writeNoException.
                Bundle bundle = (Bundle) ParcelUtils2.createParcelable(parcel, Bundle.CREATOR);
                ParcelUtils2.enforceNoDataAvail(parcel);
                break;
            // Unknown codes return false without writing to the reply parcel.
            default:
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
