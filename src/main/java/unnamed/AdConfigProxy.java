/*
 * Client-side binder proxy for an ad configuration service. Each call builds a request parcel with
 * the inherited newRequestForKind, writes its arguments in a fixed order (a config object or
 * string first, then the callback binder) and sends it with transactVoidReply. Each method uses
 * its own transaction code: 6, 4, 5 and 7.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdConfigProxy extends BinderProxy2 implements AdConfigService {
    @Override
    public final void updateConfig(AdConfig adConfig, ConfigCallback callback) {
        Parcel data = newRequestForKind();
        ParcelHelper.writeParcelable(data, adConfig);
        ParcelHelper.writeStrongInterface(data, callback);
        // The receiving side dispatches on this code and reads the arguments in the same order, so
        // changing either sends the call to a different handler.
        transactVoidReply(data, 6);
    }

    @Override
    public final void requestConfig(AdConfig adConfig, ConfigCallback callback) {
        Parcel data = newRequestForKind();
        ParcelHelper.writeParcelable(data, adConfig);
        ParcelHelper.writeStrongInterface(data, callback);
        transactVoidReply(data, 4);
    }

    @Override
    public final void refreshConfig(AdConfig adConfig, ConfigCallback callback) {
        Parcel data = newRequestForKind();
        ParcelHelper.writeParcelable(data, adConfig);
        ParcelHelper.writeStrongInterface(data, callback);
        transactVoidReply(data, 5);
    }

    @Override
    public final void requestConfigById(String str, ConfigCallback callback) {
        Parcel data = newRequestForKind();
        data.writeString(str);
        ParcelHelper.writeStrongInterface(data, callback);
        transactVoidReply(data, 7);
    }

    public AdConfigProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
