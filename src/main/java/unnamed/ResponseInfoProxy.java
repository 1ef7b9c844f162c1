package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

/**
 * Client binder proxy for the remote IResponseInfo. Each call sends the interface token and reads
 * its value from the reply. Transaction codes: 1 adapter class name, 2 response id, 3 adapter
 * responses, 4 loaded adapter response, 5 response extras, 6 adapter class name or custom event.
 */
public final class ResponseInfoProxy extends BinderProxy2 implements PnvService {

    public ResponseInfoProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IResponseInfo", (byte) 0);
    }

    @Override
    public final ParcelData getParcelData() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 4);
        ParcelData data = (ParcelData) ParcelUtils4.readParcelable(reply, ParcelData.CREATOR);
        reply.recycle();
        return data;
    }

    @Override
    public final Bundle getExtras() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 5);
        Bundle extras = (Bundle) ParcelUtils4.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return extras;
    }

    @Override
    public final String getName() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 1);
        String name = reply.readString();
        reply.recycle();
        return name;
    }

    @Override
    public final String getDescription() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 6);
        String description = reply.readString();
        reply.recycle();
        return description;
    }

    @Override
    public final String getLabel() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 2);
        String label = reply.readString();
        reply.recycle();
        return label;
    }

    @Override
    public final List getItems() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 3);
        List items = reply.createTypedArrayList(ParcelData.CREATOR);
        reply.recycle();
        return items;
    }
}
