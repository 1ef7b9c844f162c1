/*
 * Client-side Binder proxy for the INonagonStreamingResponseListener interface. Each callback
 * writes its arguments into a fresh request parcel and sends it with transactVoidReply under its
 * own transaction code: 1 for a plain response, 2 for an event and 3 for a response with config.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public final class NonagonStreamingResponseProxy extends BinderProxy2 implements StreamingResponseListener {
    public NonagonStreamingResponseProxy(IBinder iBinder) {
        // The descriptor string must match the one the remote stub checks, or the transactions
        // will not be accepted as this interface.
        super(iBinder, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener", (byte) 11);
    }

    @Override
    public final void onResponseWithConfig(ParcelFileDescriptor parcelFileDescriptor, AdConfig adConfig) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        // The parcel order, descriptor then config, must match the order in which the remote side
        // reads them.
        ParcelUtils4.writeParcelable(parcelNewRequestForKind, parcelFileDescriptor);
        ParcelUtils4.writeParcelable(parcelNewRequestForKind, adConfig);
        transactVoidReply(parcelNewRequestForKind, 3);
    }

    @Override
    public final void onEvent(Event event) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeParcelable(parcelNewRequestForKind, event);
        transactVoidReply(parcelNewRequestForKind, 2);
    }

    @Override
    public final void onResponse(ParcelFileDescriptor parcelFileDescriptor) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeParcelable(parcelNewRequestForKind, parcelFileDescriptor);
        transactVoidReply(parcelNewRequestForKind, 1);
    }
}
