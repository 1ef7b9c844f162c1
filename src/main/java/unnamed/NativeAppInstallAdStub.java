/*
 * Answers binder transactions for a native app-install ad interface. onTransact maps each
 * transaction code either to a getter on the ad delegate or to an action on the view holder. It
 * writes the no-exception header and then any result into the reply parcel. Code 19 returns the
 * descriptor string given to the constructor, which is separate from the fixed interface name
 * passed to the superclass. Codes 14 to 16 read a Bundle argument before acting, and unknown codes
 * return false, leaving the transaction unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public final class NativeAppInstallAdStub extends BinderStub5 implements IInterface {
    public final String descriptor;
    public final AdViewHolder adViewHolder;
    public final ChatInfo adDelegate;

    /**
     * The first argument is only ever returned by code 19.
     */
    public NativeAppInstallAdStub(String s, AdViewHolder adViewHolder, ChatInfo adDelegate) {
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
        this.descriptor = s;
        this.adViewHolder = adViewHolder;
        this.adDelegate = adDelegate;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        AdViewHolder adViewHolder = this.adViewHolder;
        ChatInfo chatInfo = adDelegate;
        // Code 19 is answered before the switch and returns at once.
        if (i == 19) {
            parcel2.writeNoException();
            parcel2.writeString(descriptor);
            return true;
        }
        switch (i) {
            case 2:
                // Wraps the view holder so it can be written as a strong binder interface.
                DataSink objectWrapper = new DataSink(adViewHolder);
                parcel2.writeNoException();
                ParcelUtils4.writeStrongInterface(parcel2, objectWrapper);
                return true;
            case 3:
                // Code 3 writes the delegate's headline.
                String advertiser = chatInfo.getHeadline();
                parcel2.writeNoException();
                parcel2.writeString(advertiser);
                break;
            case 4:
                // The image list is written with writeList, so its elements must be types a Parcel
                // can write.
                List images = chatInfo.getImages();
                parcel2.writeNoException();
                parcel2.writeList(images);
                break;
            case 5:
                String body = chatInfo.getBody();
                parcel2.writeNoException();
                parcel2.writeString(body);
                break;
            case 6:
                NativeAdImage image = chatInfo.getIcon();
                parcel2.writeNoException();
                ParcelUtils4.writeStrongInterface(parcel2, image);
                break;
            case 7:
                String callToAction = chatInfo.getCallToAction();
                parcel2.writeNoException();
                parcel2.writeString(callToAction);
                break;
            case 8:
                // The rating is written as a double, so the reader must read a double in this
                // position.
                double starRating = chatInfo.getStarRating();
                parcel2.writeNoException();
                parcel2.writeDouble(starRating);
                break;
            case 9:
                String store = chatInfo.getStore();
                parcel2.writeNoException();
                parcel2.writeString(store);
                break;
            case 10:
                String price = chatInfo.getPrice();
                parcel2.writeNoException();
                parcel2.writeString(price);
                break;
            case 11:
                Bundle extras = chatInfo.getExtras();
                parcel2.writeNoException();
                ParcelUtils4.writeParcelable(parcel2, extras);
                break;
            case 12:
                // Destroys the view holder and writes only the header.
                adViewHolder.destroy();
                parcel2.writeNoException();
                break;
            case 13:
                VideoController videoController = chatInfo.getVideoController();
                parcel2.writeNoException();
                ParcelUtils4.writeStrongInterface(parcel2, videoController);
                break;
            case 14:
                // Each of these requests carries one Bundle, read and checked before the holder is
                // called.
                Bundle bundle = (Bundle) ParcelUtils4.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils4.enforceNoDataAvail(parcel);
                adViewHolder.performClick(bundle);
                parcel2.writeNoException();
                break;
            case 15:
                Bundle bundle2 = (Bundle) ParcelUtils4.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils4.enforceNoDataAvail(parcel);
                boolean result = adViewHolder.recordImpression(bundle2);
                parcel2.writeNoException();
                // The boolean result is encoded as the int 1 or 0.
                parcel2.writeInt(result ? 1 : 0);
                break;
            case 16:
                Bundle bundle3 = (Bundle) ParcelUtils4.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils4.enforceNoDataAvail(parcel);
                adViewHolder.reportTouchEvent(bundle3);
                parcel2.writeNoException();
                break;
            case 17:
                NativeAdText paidEventListener = chatInfo.getAdChoicesInfo();
                parcel2.writeNoException();
                ParcelUtils4.writeStrongInterface(parcel2, paidEventListener);
                break;
            case 18:
                RequestContext mediationAdapterClassName = chatInfo.getRequestContext();
                parcel2.writeNoException();
                ParcelUtils4.writeStrongInterface(parcel2, mediationAdapterClassName);
                break;
            // Unknown codes write nothing and return false.
            default:
                return false;
        }
        // Every case that breaks out lands here and reports the code as handled.
        return true;
    }
}
