/*
 * Sends a result list across a binder: the list is written as a typed Parcelable list into a fresh
 * request parcel and sent as transaction code 1, with a void reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class ListWriterProxy
extends BinderProxy2
implements ResultCallback33 {
    public ListWriterProxy(IBinder binder, String descriptor, byte marker) {
        super(binder, descriptor, marker);
    }

    @Override
    public final void onResultsReceived(List list) {
        Parcel parcel = this.newRequest();
        parcel.writeTypedList(list);
        this.transactVoidReply(parcel, 1);
    }
}
