/*
 * Client-side Binder proxy for generateSignals. It writes a DataSink, a SignalRequest and a fixed
 * int, sends them as transaction code 2, and turns the binder in the reply into a SessionResult,
 * or null when the reply holds no binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SignalGeneratorProxy extends BinderProxy2 implements SignalGenerator {
    public SignalGeneratorProxy(IBinder binder, String descriptor, byte marker) {
        super(binder, descriptor, marker);
    }

    public final SessionResult generateSignals(DataSink dataSink, SignalRequest request) {
        Parcel data = newRequestForKind();
        ParcelUtils4.writeParcelable(data, dataSink);
        ParcelUtils4.writeParcelable(data, request);
        // Parcel contents are read by position, so the two parcelables and this int must stay in
        // this order for the receiving side.
        data.writeInt(244410000);
        Parcel reply = transactCheckedReply(data, 2);
        IBinder binder = reply.readStrongBinder();
        SessionResult result;
        if (binder == null) {
            result = null;
        } else {
            // A binder in the same process hands back its local object here. Any other binder is
            // wrapped in a SignalGeneratorRemote.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
            SessionResult generator;
            if (localInterface instanceof SessionResult) {
                generator = (SessionResult) localInterface;
            } else {
                generator = new SignalGeneratorRemote(binder);
            }

            result = generator;
        }

        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return result;
    }
}
