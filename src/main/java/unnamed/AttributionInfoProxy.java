/*
 * Client-side binder proxy whose getters each build a request through the base proxy, send it with
 * their own transaction code, read one value from the checked reply and recycle the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

public final class AttributionInfoProxy extends BinderProxy2 implements AttributionInfoApi {
    public AttributionInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo", (byte)11);
    }

    @Override
    public final String getName() {
        // Transaction code 2 returns the name as a string; code 3 on the getter below returns the
        // list, read with the shared class loader.
        Parcel reply = this.transactCheckedReply(this.newRequestForKind(), 2);
        String text = reply.readString();
        reply.recycle();
        return text;
    }

    @Override
    public final ArrayList getAttributions() {
        Parcel reply = this.transactCheckedReply(this.newRequestForKind(), 3);
        ArrayList list = reply.readArrayList(ParcelUtils4.classLoader);
        reply.recycle();
        return list;
    }
}
