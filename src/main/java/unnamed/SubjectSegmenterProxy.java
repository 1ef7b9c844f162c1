/*
 * Client-side binder proxy. newSubjectSegmenter writes the interface token, an extractor binder
 * and the options into a transaction with code 1, then turns the binder in the reply into a
 * segmenter proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SubjectSegmenterProxy extends BinderProxy2 implements ModuleInstallService {
    public SubjectSegmenterProxy(IBinder remote, String interfaceDescriptor, byte type) {
        super(remote, interfaceDescriptor, type);
    }

    public final ParcelableBinderProxy newSubjectSegmenter(DataSink subjectSegmenterExtractor, FlagsParcelable subjectSegmenterOptions) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        int version = SegmenterConstants.VERSION;
        data.writeStrongBinder(subjectSegmenterExtractor);
        // The 1 marks a present parcelable ahead of its fields; options must be non-null because
        // writeToParcel is called on it.
        data.writeInt(1);
        subjectSegmenterOptions.writeToParcel(data, 0);
        Parcel reply = transactSwitched(data, 1);
        IBinder iBinder = reply.readStrongBinder();
        ParcelableBinderProxy parcelableBinderProxy = null;
        // A null binder in the reply yields null. A local interface of the right type is used
        // directly; otherwise the binder is wrapped in a new proxy.
        if (iBinder != null) {
            IInterface iInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenter");
            if (iInterface instanceof ParcelableBinderProxy) {
                parcelableBinderProxy = (ParcelableBinderProxy) iInterface;
            } else {
                parcelableBinderProxy = new ParcelableBinderProxy(iBinder, "com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenter", (byte) 8);
            }
        }
        // Only the reply parcel is recycled in this method.
        reply.recycle();
        return parcelableBinderProxy;
    }
}
