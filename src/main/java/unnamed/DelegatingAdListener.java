/*
 * Fans ad callbacks out to up to five separately settable listeners; each call forwards to exactly
 * one of them and does nothing when that one is null. Every callback and setListeners synchronize
 * on this object, so a swap through setListeners never interleaves with a forwarding call. Routing
 * goes by field, not by interface name: click, close, load failure, impression, leave-application
 * and open all go to playListener, while load, app event, custom event and video end each go to a
 * different single listener.
 */
package unnamed;

import android.os.Bundle;

public class DelegatingAdListener implements AdLoadListener, RewardListener, PlayListener, MetadataListener, AppEventListener {
    public AdLoadListener adListener;
    public RewardListener rewardListener;
    public PlayListener playListener;
    public MetadataListener metadataListener;
    public AppEventListener appEventListener;

    @Override
    public final synchronized void onAdClicked() {
        // Reading the field into a local means the null check and the call use the same reference.
        PlayListener playListener = this.playListener;
        if (playListener != null) {
            playListener.onAdClicked();
        }
    }

    @Override
    public final synchronized void onAdClosed() {
        PlayListener playListener = this.playListener;
        if (playListener != null) {
            playListener.onAdClosed();
        }
    }

    @Override
    public final synchronized void onAdFailedToLoad(int errorCode) {
        PlayListener playListener = this.playListener;
        if (playListener != null) {
            playListener.onAdFailedToLoad(errorCode);
        }
    }

    @Override
    public final synchronized void onAdImpression() {
        PlayListener playListener = this.playListener;
        if (playListener != null) {
            playListener.onAdImpression();
        }
    }

    @Override
    public final synchronized void onAdLeftApplication() {
        PlayListener playListener = this.playListener;
        if (playListener != null) {
            playListener.onAdLeftApplication();
        }
    }

    @Override
    public final synchronized void onAdLoaded() {
        AdLoadListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public final synchronized void onAdOpened() {
        PlayListener playListener = this.playListener;
        if (playListener != null) {
            playListener.onAdOpened();
        }
    }

    @Override
    public final synchronized void onAppEvent(String name, String data) {
        // App events are forwarded to metadataListener, not to appEventListener.
        MetadataListener metadataListener = this.metadataListener;
        if (metadataListener != null) {
            metadataListener.onAppEvent(name, data);
        }
    }

    @Override
    public final synchronized void onCustomEvent(String name, Bundle extras) {
        // Custom events go to rewardListener.
        RewardListener rewardListener = this.rewardListener;
        if (rewardListener != null) {
            rewardListener.onCustomEvent(name, extras);
        }
    }

    @Override
    public final synchronized void onVideoEnd() {
        // Video end is the only event routed to appEventListener.
        AppEventListener appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onVideoEnd();
        }
    }

    /**
     * Replaces all five targets in one locked step; passing null for any of them drops that
     * listener's events.
     */
    public final synchronized void setListeners(AdLoadListener adListener, RewardListener rewardListener, PlayListener playListener,
            MetadataListener metadataListener, AppEventListener appEventListener) {
        this.adListener = adListener;
        this.rewardListener = rewardListener;
        this.playListener = playListener;
        this.metadataListener = metadataListener;
        this.appEventListener = appEventListener;
    }
}
