/*
 * Dispatches incoming binder transactions for the ad-loader interface to the abstract AdLoaderApi
 * methods that a subclass supplies. Each of the five transaction codes calls one method, reading
 * any arguments from data first. It then writes a no-exception marker into reply, followed by the
 * result if the method has one.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoaderStub extends BinderStub5 implements AdLoaderApi {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            // Codes outside 1 to 5 are not handled here, and returning false tells
                            // the binder layer the transaction was not consumed.
                            return false;
                        }
                        AdRequestInternal adRequestInternal = (AdRequestInternal) ParcelUtils4.readParcelable(data, AdRequestInternal.CREATOR);
                        int count = data.readInt();
                        // The leftover-data check runs after both the request and the int count
                        // are read but before loadAds, so any failure it raises happens before the
                        // loader is called.
                        ParcelUtils4.enforceNoDataAvail(data);
                        loadAds(adRequestInternal, count);
                        reply.writeNoException();
                    } else {
                        String loaderInfo = getLoaderInfo();
                        reply.writeNoException();
                        reply.writeString(loaderInfo);
                    }
                } else {
                    boolean loading = isLoading();
                    reply.writeNoException();
                    ClassLoader classLoader = ParcelUtils4.classLoader;
                    // The boolean result is sent as an int: 1 for true, 0 for false.
                    reply.writeInt(loading ? 1 : 0);
                }
            } else {
                String adapterName = getAdapterName();
                reply.writeNoException();
                reply.writeString(adapterName);
            }
        } else {
            AdRequestInternal adRequestInternal2 = (AdRequestInternal) ParcelUtils4.readParcelable(data, AdRequestInternal.CREATOR);
            ParcelUtils4.enforceNoDataAvail(data);
            loadAd(adRequestInternal2);
            reply.writeNoException();
        }
        return true;
    }
}
