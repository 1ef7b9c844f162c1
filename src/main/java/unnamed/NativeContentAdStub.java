/*
 * Binder stub serving the Google Mobile Ads native content ad interface. dispatchTransaction maps
 * each transaction code to a getter on the ad data object or to an action on the listener. It
 * writes the no-exception reply header and then any result. Codes 12 to 14 read a Bundle argument
 * and check that no data follows it before acting. Unknown codes return false and handled ones
 * true.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public final class NativeContentAdStub extends BinderStub5 implements IInterface {
    /**
     * Kept separately from the interface name passed to the superclass; only transaction 17
     * returns it.
     */
    public final String descriptor;
    public final AdViewHolder listener;
    public final ChatInfo adImpl;

    public NativeContentAdStub(String s, AdViewHolder listener, ChatInfo adImpl) {
        super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
        this.descriptor = s;
        this.listener = listener;
        this.adImpl = adImpl;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                AdViewHolder l = this.listener;

                // The listener is wrapped in a DataSink, and that wrapper is what the caller
                // receives as a binder interface.
                DataSink wrapper = new DataSink(l);
                // Each handled code writes the no-exception marker before its payload, so the
                // caller can check for an error before reading the result.
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrapper);
                break;
            case 3:
                ChatInfo chatInfo = this.adImpl;

                String headline = chatInfo.getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                break;
            case 4:
                chatInfo = this.adImpl;

                List images = chatInfo.getImages();
                reply.writeNoException();
                reply.writeList(images);
                break;
            case 5:
                chatInfo = this.adImpl;

                String adBody = chatInfo.getBody();
                reply.writeNoException();
                reply.writeString(adBody);
                break;
            case 6:
                chatInfo = this.adImpl;

                NativeImage logo;
                // Read while holding the ad object's monitor, so the read is ordered with any code
                // that updates logo under the same lock.
                synchronized (chatInfo) {
                    logo = chatInfo.logo;
                }
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, logo);
                break;
            case 7:
                chatInfo = this.adImpl;

                String advertiser = chatInfo.getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                break;
            case 8:
                chatInfo = this.adImpl;

                String iconData = chatInfo.getIconData();
                reply.writeNoException();
                reply.writeString(iconData);
                break;
            case 9:
                chatInfo = this.adImpl;

                Bundle adExtras = chatInfo.getExtras();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, adExtras);
                break;
            case 10:
                // The listener acts first, and only then is the bare header written, because this
                // call returns no payload.
                this.listener.destroy();
                reply.writeNoException();
                break;
            case 11:
                chatInfo = this.adImpl;

                VideoController videoController = chatInfo.getVideoController();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, videoController);
                break;
            case 12:
                // The Bundle is read and the parcel is checked for leftover data before the
                // listener sees the argument.
                Bundle extras = (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);

                l = this.listener;

                l.performClick(extras);
                reply.writeNoException();
                break;
            case 13:
                extras = (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);

                l = this.listener;

                boolean aBoolean = l.recordImpression(extras);
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false.
                reply.writeInt(aBoolean ? 1 : 0);
                break;
            case 14:
                extras = (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);

                l = this.listener;

                l.reportTouchEvent(extras);
                reply.writeNoException();
                break;
            case 15:
                chatInfo = this.adImpl;

                AttributionInfo attribution = chatInfo.getAttributionInfo();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, attribution);
                break;
            case 16:
                chatInfo = this.adImpl;

                AdsContext adsContext = chatInfo.getAdsContext();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, adsContext);
                break;
            case 17:
                String descriptor = this.descriptor;

                reply.writeNoException();
                reply.writeString(descriptor);
                break;
            default:
                // Returning false tells the caller this code was not handled here.
                return false;
        }

        return true;
    }
}
