/*
 * Starts loading an ad from an AdRequest, either by handing the work to a background executor or
 * by calling the remote loader delegate directly on the caller's thread.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;

public final class AdLoader {

    public final Context context;

    public final RemoteAdLoader delegate;

    public AdLoader(Context context2, RemoteAdLoader loader) {
        this.context = context2;
        this.delegate = loader;
    }

    public final void loadAd(AdRequest adRequest) {
        AdRequestConfig adRequestConfig = adRequest.a;
        Context context2 = this.context;
        // ConfigKeys is initialized with this context before either flag below is read.
        ConfigKeys.initialize(context2);
        // Both the flag and the stored BACKGROUND_LOAD value must be true to go to the background;
        // the && skips the store lookup when the flag is false.
        if (((Boolean) AdFlags.backgroundLoad.get()).booleanValue() && ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.BACKGROUND_LOAD)).booleanValue()) {
            AdExecutors.BACKGROUND.execute(new TaskRunnable2(this, adRequestConfig, false, (byte) 14));
            return;
        }
        try {
            this.delegate.loadAdRequest(AdRequestFactory.createAdRequest(context2, adRequestConfig));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
