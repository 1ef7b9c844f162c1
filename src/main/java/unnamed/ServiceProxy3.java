/*
 * Forwards ServiceListener callbacks across a Binder. Each method takes a parcel from
 * newRequestForKind, writes its arguments and calls transactVoidReply with its own transaction
 * code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy3 extends BinderProxy2 implements ServiceListener
{
    public ServiceProxy3(IBinder binder, String descriptor, byte flags) {
        super(binder, descriptor, flags);
    }

    @Override
    public final void onData(byte[] data)
    {
        Parcel parcel = this.newRequestForKind();
        parcel.writeByteArray(data);
        // The code, 5 here, selects the method on the receiving side, whose reads must follow the
        // order in which the arguments were written.
        this.transactVoidReply(parcel, 5);
    }

    @Override
    public final void onComplete()
    {
        Parcel p = this.newRequestForKind();
        // A null int array is written so the parcel still carries that slot; onStatus does the
        // same with its trailing null string.
        p.writeIntArray(null);
        this.transactVoidReply(p, 4);
    }

    @Override
    public final void onStatus(DataSink dataSink, String s)
    {
        Parcel p = this.newRequestForKind();
        ParcelUtils4.writeValue(p, dataSink);
        p.writeString(s);
        p.writeString(null);
        this.transactVoidReply(p, 8);
    }

    @Override
    public final void onCode(int code)
    {
        Parcel p = this.newRequestForKind();
        p.writeInt(code);
        this.transactVoidReply(p, 6);
    }

    @Override
    public final void onStart()
    {
        this.transactVoidReply(this.newRequestForKind(), 3);
    }

    @Override
    public final void onError(int error)
    {
        Parcel p = this.newRequestForKind();
        p.writeInt(error);
        this.transactVoidReply(p, 7);
    }
}
