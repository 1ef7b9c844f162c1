/*
 * Exposes an ad preloader over Binder by reading each request from a Parcel, calling the matching
 * method here and writing a reply. Every call is handed to the shared AdPreloadManager. Lookups
 * and availability checks lock on the manager and ask it for an ad of one format for a string key.
 * Preload requests and the callback setter reach the manager without taking that lock.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * Acts as the Binder stub and as the callback interface at once, so the transaction switch can
 * delegate to its own methods.
 */
public final class AdPreloaderStub extends BinderStub5 implements AdServiceCallback {
    public final AdPreloadManager manager;

    public AdPreloaderStub(final AdPreloadManager manager) {
        // The string passed up is the interface descriptor this stub answers to.
        super("com.google.android.gms.ads.internal.client.IAdPreloader");
        this.manager = manager;
    }

    @Override
    public final boolean processTransaction(final int n, final Parcel parcel, final Parcel parcel2) {
        // Each case reads its arguments, checks the interface token, does the work, then writes
        // the no-exception header before any result. Unknown codes return false so the caller can
        // treat them as unhandled.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                final ArrayList list = parcel.createTypedArrayList(PaidReactionKey.CREATOR);
                AdListener listener = null;
                final IBinder strongBinder = parcel.readStrongBinder();
                if (strongBinder != null) {
                    // An in-process binder gives back the local listener object; a remote one is
                    // wrapped in a proxy under the callback descriptor.
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdPreloadCallback");
                    if (queryLocalInterface instanceof AdListener) {
                        listener = (AdListener)queryLocalInterface;
                    }
                    else {
                        listener = new ProxyBinder(strongBinder, "com.google.android.gms.ads.internal.client.IAdPreloadCallback", (byte)11);
                    }
                }
                ParcelUtils4.enforceInterface(parcel);
                this.preloadAds(list, listener);
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                final String string = parcel.readString();
                ParcelUtils4.enforceInterface(parcel);
                final boolean hasRewardedAd = this.hasRewardedAd(string);
                parcel2.writeNoException();
                // Booleans go on the wire as an int, 1 for true and 0 for false.
                parcel2.writeInt((int)(hasRewardedAd ? 1 : 0));
                return true;
            }
            case 3: {
                final String string = parcel.readString();
                ParcelUtils4.enforceInterface(parcel);
                final RemoteCallback3 rewardedAd = this.getRewardedAd(string);
                parcel2.writeNoException();
                // The found ad, or null when none matched, is written to the reply as a
                // parcelable.
                ParcelUtils4.writeParcelable(parcel2, rewardedAd);
                return true;
            }
            case 4: {
                final String string = parcel.readString();
                ParcelUtils4.enforceInterface(parcel);
                final boolean hasAppOpenAd = this.hasAppOpenAd(string);
                parcel2.writeNoException();
                parcel2.writeInt((int)(hasAppOpenAd ? 1 : 0));
                return true;
            }
            case 5: {
                final String string = parcel.readString();
                ParcelUtils4.enforceInterface(parcel);
                final EventData appOpenAd = this.getAppOpenAd(string);
                parcel2.writeNoException();
                ParcelUtils4.writeParcelable(parcel2, appOpenAd);
                return true;
            }
            case 6: {
                final String string = parcel.readString();
                ParcelUtils4.enforceInterface(parcel);
                final boolean hasInterstitialAd = this.hasInterstitialAd(string);
                parcel2.writeNoException();
                parcel2.writeInt((int)(hasInterstitialAd ? 1 : 0));
                return true;
            }
            case 7: {
                final String string = parcel.readString();
                ParcelUtils4.enforceInterface(parcel);
                final AdPreloadManager manager = this.manager;
                final CallResult callResult;
                synchronized (manager) {
                    // Interstitial lookup is done inline under the manager's lock rather than
                    // through a helper method. An empty result from find becomes null.
                    callResult = (CallResult) manager.find(CallResult.class, string, AdFormat2.INTERSTITIAL).orElse(null);
                }
                parcel2.writeNoException();
                ParcelUtils4.writeParcelable(parcel2, callResult);
                return true;
            }
            case 8: {
                // The binder is turned into a RemoteService through the helper before being passed
                // on.
                final RemoteService asInterface = RemoteServiceHelper.asInterface(parcel.readStrongBinder());
                ParcelUtils4.enforceInterface(parcel);
                this.setAdPreloaderCallback(asInterface);
                parcel2.writeNoException();
                return true;
            }
        }
    }
    /**
     * Returns the app-open ad for the key, or null when the manager has none.
     */
    public final EventData getAppOpenAd(final String s) {
        final AdPreloadManager manager = this.manager;
        final EventData eventData;
        synchronized (manager) {
            eventData = (EventData) manager.find(EventData.class, s, AdFormat2.APP_OPEN_AD).orElse(null);
        }
        return eventData;
    }

    /**
     * Returns the rewarded ad for the key, or null when the manager has none.
     */
    public final RemoteCallback3 getRewardedAd(final String s) {
        final AdPreloadManager manager = this.manager;
        final RemoteCallback3 remoteCallback3;
        synchronized (manager) {
            remoteCallback3 = (RemoteCallback3) manager.find(RemoteCallback3.class, s, AdFormat2.REWARDED).orElse(null);
        }
        return remoteCallback3;
    }

    /**
     * Holding the manager's monitor keeps this check from running alongside the other locked
     * lookups.
     */
    public final boolean hasAppOpenAd(final String s) {
        final AdPreloadManager manager = this.manager;
        final boolean hasAd;
        synchronized (manager) {
            hasAd = manager.hasAd(s, AdFormat2.APP_OPEN_AD);
        }
        return hasAd;
    }

    public final boolean hasInterstitialAd(final String s) {
        final AdPreloadManager manager = this.manager;
        final boolean hasAd;
        synchronized (manager) {
            hasAd = manager.hasAd(s, AdFormat2.INTERSTITIAL);
        }
        return hasAd;
    }

    @Override
    public final void preloadAds(final ArrayList list, final AdListener listener) {
        // Hands the ad list and the listener, which may be null, straight to the manager without
        // taking its lock.
        this.manager.preload(list, listener);
    }

    @Override
    public final void setAdPreloaderCallback(final RemoteService callback) {
        final AdPreloadManager manager = this.manager;
        // The callback is stored before start() is called.
        manager.callbackHolder.callback = callback;
        manager.start();
    }


    /**
     * Same locked check as the other formats, but for rewarded ads.
     */
    public final boolean hasRewardedAd(final String s) {
        final AdPreloadManager manager = this.manager;
        final boolean hasAd;
        synchronized (manager) {
            hasAd = manager.hasAd(s, AdFormat2.REWARDED);
        }
        return hasAd;
    }
}
