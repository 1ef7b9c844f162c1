/*
 * A binder proxy for the mobile ads setting manager creator interface, passing that descriptor and
 * tag 11 to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class SettingManagerCreatorProxy extends BinderProxy2 {
    public SettingManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator", (byte) 11);
    }
}
