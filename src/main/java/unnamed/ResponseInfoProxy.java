package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

/**
 * Client binder proxy for the remote IResponseInfo. Each call sends the interface token and reads
 * its value from the reply. No file shows the service's transaction codes; they are numbered here in the
 * order that PnvService declares its methods (1 getParcelData ... 6 getItems).
 */
public final class ResponseInfoProxy extends BinderProxy2 implements PnvService {

    public ResponseInfoProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IResponseInfo", (byte) 0);
    }

    @Override
    public final ParcelData getParcelData() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 1);
        ParcelData data = (ParcelData) ParcelUtils4.readParcelable(reply, ParcelData.CREATOR);
        reply.recycle();
        return data;
    }

    @Override
    public final Bundle getExtras() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 2);
        Bundle extras = (Bundle) ParcelUtils4.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return extras;
    }

    @Override
    public final String getName() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 3);
        String name = reply.readString();
        reply.recycle();
        return name;
    }

    @Override
    public final String getDescription() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 4);
        String description = reply.readString();
        reply.recycle();
        return description;
    }

    @Override
    public final String getLabel() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 5);
        String label = reply.readString();
        reply.recycle();
        return label;
    }

    @Override
    public final List getItems() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 6);
        List items = reply.createTypedArrayList(ParcelData.CREATOR);
        reply.recycle();
        return items;
    }
}
