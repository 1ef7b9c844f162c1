/*
 * Proxy over a remote IBinder that passes the base class a fixed interface descriptor and the byte
 * 11.
 */
package unnamed;

import android.os.IBinder;

public final class NativeAdViewDelegateCreatorStub extends BinderProxy2 implements NativeAdViewDelegateCreatorApi {
    public NativeAdViewDelegateCreatorStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", (byte) 11);
    }
}
