/*
 * Stands in for the ads settings callbacks when no working settings manager exists. Its getters
 * return fixed defaults (ratio 1.0, no test devices, an empty version, test mode off), and only
 * initialize and setListener do anything among the callbacks and setters.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class NoOpAdsSettingsListener extends AdsSettingsCallbacks {
    /**
     * Written only by setListener, and no method here reads it, though initialize hands this
     * object to a DeferredTask.
     */
    public SettingsListener listener;

    @Override
    public final float getAspectRatio() {
        float f = 1.0f;
        return f;
    }

    @Override
    public final List getTestDevices() {
        return Collections.emptyList();
    }

    @Override
    public final String getVersionString() {
        return "";
    }

    @Override
    public final void initialize() {
        AdLog.warn("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The DeferredTask runs later on the main thread's handler, so initialize returns right
        // after logging the warning.
        MainThread.handler.post(new DeferredTask(this, (byte) 27));
    }

    @Override
    public final boolean isTestMode() {
        return false;
    }

    @Override
    public final void onAdFailed(RequestContext context, String value) {
    }

    @Override
    public final void onAdLoaded(RequestContext context, String value) {
    }

    @Override
    public final void onAdUnit(String value) {
    }

    @Override
    public final void onAppId(String value) {
    }

    @Override
    public final void onRewardItem(AdServiceInviter inviter) {
    }

    @Override
    public final void onRewardedVideo(ParcelableIntPair pair) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onVideoEnd(AdsEventListener eventListener) {
    }

    @Override
    public final void setAppVersion(String version) {
    }

    @Override
    public final void setAutoPlay(boolean z) {
    }

    @Override
    public final void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setMuted(boolean z) {
    }

    @Override
    public final void setVolume(float volume) {
    }
}
