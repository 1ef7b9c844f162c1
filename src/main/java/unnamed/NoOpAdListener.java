/*
 * Stands in for an ad manager when Google Play services are missing or out of date: nearly every
 * call does nothing, getters return null or false, and getAdMetadata returns an empty Bundle. The
 * one active path is loadAd, which logs an error, posts a task to the main handler and reports
 * failure. Only setAdListener keeps state, storing the listener in the public adListener field;
 * getAdListener still returns null.
 */
package unnamed;

import android.os.Bundle;

public final class NoOpAdListener extends AdManagerStub {

    public RequestListener adListener;

    @Override
    public final void pause() { }

    @Override
    public final void refresh() { }

    @Override
    public final void destroy() { }

    @Override
    public final void clearState() { }

    @Override
    public final void setRemoteCallback(RemoteCallbackInterface2 adListener) { }

    @Override
    public final void stopLoading() { }

    @Override
    public final void setAdListener(RequestListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is never loaded: the error is logged, an AdTask holding this instance is posted
     * to the main handler so it runs later on that thread, and false is returned at once.
     */
    @Override
    public final boolean loadAd(AdRequestInternal request) {
        AdLog.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        AdLoaderClassNames.mainHandler.post(new AdTask(this, (byte) 26));
        return false;
    }

    /**
     * Always false, as are isReady and hasPendingRequest, since loadAd never starts a load.
     */
    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void setAdSize(AdSizeSpec adSize) { }

    @Override
    public final void setAdSizes(AdSizeSet adSizes) { }

    @Override
    public final void setRequestContext(RequestContext adUnitId) { }

    @Override
    public final String getMediationAdapterName() {
        return null;
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final RequestListener getAdListener() {
        return null;
    }

    @Override
    public final void setManualImpressionsEnabled(boolean enabled) { }

    @Override
    public final void resume() { }

    @Override
    public final void recordImpression() { }

    @Override
    public final AdConfig getAdConfig() {
        return null;
    }

    @Override
    public final void loadAdWithCallback(AdRequestInternal adRequestParcel, AdLoadCallbackListener iLoadCallback) { }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean hasPendingRequest() {
        return false;
    }

    @Override
    public final void cancelLoad() { }

    @Override
    public final void setLoadCallback(ILoadCallback iLoadCallback) { }

    @Override
    public final void showInterstitial() { }

    @Override
    public final void setRequestPayload(RequestPayload payload) { }

    @Override
    public final RequestPayload getRequestPayload() {
        return null;
    }

    @Override
    public final String getResponseId() {
        return null;
    }

    @Override
    public final RequestContext getRequestContext() {
        return null;
    }

    @Override
    public final PnvService getPnvService() {
        return null;
    }

    @Override
    public final vvh getVideoController() {
        return null;
    }

    @Override
    public final void notifyShown() {}

    @Override
    public final void notifyClosed() {}

    @Override
    public final void setImmersiveMode(boolean enabled) {}

    @Override
    public final void setAdConfig(AdConfig config) {}

    @Override
    public final void setAdOptions(AdOptions options) {}

    @Override
    public final void setAdSettings(AdSettings settings) {}

    /**
     * A fresh empty Bundle is returned on each call rather than null, so callers can read it
     * without a null check.
     */
    @Override
    public final Bundle getAdMetadata() {
        return new Bundle();
    }

    @Override
    public final void setExtraValue(ParcelableInt2 value) {}

    @Override
    public final void setRequestPolicy(RequestPolicy policy) {}

    @Override
    public final void setStateListener(IStateListener listener) {}
}
