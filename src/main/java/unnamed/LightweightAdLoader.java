/*
 * Ad loader binder stub that serves no ads. Show and close requests only log the fixed warning
 * text and post a WarningRunnable to the main handler. The version string and adapter name come
 * back null, and initialization reports false.
 */
package unnamed;

public final class LightweightAdLoader extends BinderStubBase {
    public final NoOpCallbacks adSettings;

    public LightweightAdLoader(NoOpCallbacks adSettings) {
        super();
        this.adSettings = adSettings;
    }

    @Override
    public final void showLightweightWarning(AdRequestInternal adRequest, int showAd) {
        AdLog.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        AdLoaderClassNames.mainHandler.post(new WarningRunnable(this, (byte) 25));
    }

    @Override
    public final void onAdClosed(AdRequestInternal adRequest) {
        // Closing goes through the same warning path, passing 1 for showAd.
        showLightweightWarning(adRequest, 1);
    }

    @Override
    public final String getVersionString() {
        return null;
    }

    @Override
    public final String getMediationAdapterName() {
        return null;
    }

    @Override
    public final boolean isInitialized() {
        return false;
    }

}
