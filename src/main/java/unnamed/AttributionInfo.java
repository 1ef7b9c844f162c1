/*
 * Holds attribution data for an ad, the name plus a list of images, and serves it over a Binder.
 * The constructor copies each image into two lists and fills in defaults for missing colours and
 * text size. asInterface returns the local object when the binder lives in this process and a
 * proxy otherwise. onTransact answers the same two reads that the getters give locally.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class AttributionInfo extends BinderStub5 implements AttributionInfoApi {

    public final ArrayList  attributions;
    public final ArrayList  attributionList;
    public final String     name;
    public final int        backgroundColor;
    public final int        textColor;
    public final int        textSize;
    public final int        width;
    public final int        height;

    public AttributionInfo(String name, List images, Integer backgroundColor,
                    Integer textColor, Integer textSize, int width, int height) {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        this.attributions = new ArrayList();
        this.attributionList = new ArrayList();
        this.name = name;
        // Every element of images must be a NativeAdImage or the cast throws; an empty list leaves
        // both lists empty, and a null list throws at size().
        for (int offset = 0; offset < images.size(); offset++) {
            NativeAdImage attrInfoParcel = (NativeAdImage) images.get(offset);
            this.attributions.add(attrInfoParcel);
            this.attributionList.add(attrInfoParcel);
        }
        // A null colour or size falls back to a fixed default, so textSize is 12 when none is
        // given; width and height are kept exactly as passed.
        this.backgroundColor = backgroundColor != null ? backgroundColor.intValue()
                : -3355444;
        this.textColor = textColor != null ? textColor.intValue() : -15946034;
        this.textSize = textSize != null ? textSize.intValue() : 12;
        this.width = width;
        this.height = height;
    }

    public static AttributionInfoApi asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // queryLocalInterface looks up the object by the same descriptor string that the
        // constructor passes to super, so both strings must match for the local object to be
        // found.
        IInterface iInterface = obj
                .queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        return iInterface instanceof AttributionInfoApi ? (AttributionInfoApi) iInterface
                : new AttributionInfoProxy(obj);
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Code 2 writes the name and code 3 writes the attribution list, each after a no-exception
        // marker; any other code returns false and leaves reply untouched.
        switch (code) {
            case 2:
                reply.writeNoException();
                reply.writeString(this.name);
                return true;
            case 3:
                reply.writeNoException();
                reply.writeList(this.attributionList);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final ArrayList getAttributions() {
        return this.attributionList;
    }

}
