/*
 * Client-side Binder proxy that sends one detectLabels call to the image labeler service and wraps
 * the binder returned in the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ImageLabelerProxy extends BinderProxy2 implements CastDeviceInterface {
    public ImageLabelerProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override
    public final BinderProxy6 detectLabels(DataSink dataSink, LabelerOptionsParcel options) {
        BinderProxy6 bp6;
        Parcel newRequestForKind = newRequestForKind();
        int marker = ParcelSupport.marker;
        newRequestForKind.writeStrongBinder(dataSink);
        // Writing 1 before the options follows the AIDL convention of flagging a non-null
        // parcelable ahead of its data.
        newRequestForKind.writeInt(1);
        options.writeToParcel(newRequestForKind, 0);
        // Sends transaction code 1; the reply parcel is recycled once the binder has been read
        // from it.
        Parcel transactSwitched = transactSwitched(newRequestForKind, 1);
        IBinder readStrongBinder = transactSwitched.readStrongBinder();
        if (readStrongBinder == null) {
            bp6 = null;
        } else {
            // A binder living in this process yields its local BinderProxy6 directly, any other
            // gets a new proxy, and a null binder yields null.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.label.aidls.IImageLabeler");
            if (queryLocalInterface instanceof BinderProxy6) {
                bp6 = (BinderProxy6) queryLocalInterface;
            } else {
                bp6 = new BinderProxy6(readStrongBinder, "com.google.mlkit.vision.label.aidls.IImageLabeler", (byte) 7);
            }
        }
        transactSwitched.recycle();
        return bp6;
    }
}
