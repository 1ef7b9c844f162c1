/*
 * Listens for ad load outcomes and ad events, and uses them as triggers to fetch app settings and
 * then run the mobile ads initializer. Loaded and message callbacks do nothing. A failure always
 * leads to requestAppSettings, and a generic event does so only when a config flag allows it.
 * requestAppSettings builds the request from adState and the account's app id, and passes listener
 * for the result.
 */
package unnamed;

import android.content.Context;

public final class AdLoadListener implements AdEventListener, AdRequestListener {
    public final Context context;
    public final AccountStore settings;
    public final SdkVersionInfo requestor;
    public final Buildable adState;
    public final MobileAdsInitializer callback;
    public final SettingsStore listener;

    public AdLoadListener(Context context, AccountStore settings, SdkVersionInfo requestor,
                   Buildable adState, MobileAdsInitializer callback, SettingsStore listener) {
        this.context = context;
        this.settings = settings;
        this.requestor = requestor;
        this.adState = adState;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(SourceHandlerPair settingsBundle) {
    }

    @Override
    public final void onAdFailed(AdConfig settingsData) {
        requestAppSettings();
    }

    /**
     * Gated by APP_SETTINGS_ON_EVENT, so events fetch settings only when that flag is set;
     * failures do not check this flag.
     */
    @Override
    public final void onAdEvent(AdEvent event) {
        if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.APP_SETTINGS_ON_EVENT)) {
            requestAppSettings();
        }
    }

    @Override
    public final void onAdMessage(String message) {
    }

    /**
     * The fetch itself depends on APP_SETTINGS_FETCH, but callback.initialize runs in either case,
     * so initialization is never blocked by the flag.
     */
    public final void requestAppSettings() {
        if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.APP_SETTINGS_FETCH)) {
            String appId = settings.appId;
            AdRequestInfo requestInfo = adState.build();
            DataHolder3 appSettingsManager = ServiceRegistry.instance.settingsManager;
            String signature = requestInfo.signature;
            appSettingsManager.fetchAppSettings(context, requestor, false,
                    requestInfo, signature, appId, null, listener, null, null);
        }
        callback.initialize();
    }
}
