/*
 * Routes ad-loading events to one of three handlers chosen by the kind byte set at construction.
 * Kind 0 drives an AdController banner: it hides or shows the ad container, notifies the banner
 * listener, logs each event with the ad unit held in payload, and cancels the controller's timeout
 * task. Kind 1 only reports load errors to an ErrorReporter, and all its other callbacks do
 * nothing. Kind 2 comes from the adapter constructor: its target is a RequestCall, and its
 * callbacks check for the main thread and forward opened, impression, clicked and closed events to
 * that call's MediationListener.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import java.util.HashMap;

/**
 * The meaning of target and payload depends on kind: for kind 0 they are an AdController and an ad
 * unit string, for kind 1 an ErrorReporter and a string, and for kind 2 a RequestCall and the
 * AbstractAdViewAdapter.
 */
public final class AdListenerAdapter extends ListenerAdapter4 {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public AdListenerAdapter(byte kind, Object target, String str) {
        this.kind = kind;
        this.target = target;
        this.payload = str;
    }

    /**
     * Kind 2 stores the adapter in payload and the listener in target. This is the reverse of the
     * string constructor's argument order, so the callbacks cast target to RequestCall.
     */
    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, AdEventCallback mediationAdViewListener) {
        this.kind = 2;
        this.payload = abstractAdViewAdapter;
        this.target = mediationAdViewListener;
    }

    private final void emptyCallback() {
    }

    private final void emptyHook() {
    }

    private final void emptyStub() {
    }

    @Override
    public final void onEvent(Event2 event2) {
        byte b = this.kind;
        Object obj = this.target;
        Object obj2 = this.payload;
        switch (b) {
            case 0:
                AdController adController = (AdController) obj;
                // Both loading flags are cleared first, so a later load attempt is not blocked by
                // stale state.
                adController.isLoading = false;
                adController.isBannerLoaded = false;
                String str = "domain: " + event2.domain + ", code: " + event2.code + ", message: " + event2.message;
                HashMap hashMap = new HashMap();
                // When the event has no cause, the literal text "null" is logged in place of a
                // numeric code.
                hashMap.put("code", event2.cause != null ? StringFormat.appendWithSuffix(event2.cause.code, "", new StringBuilder()) : "null");
                hashMap.put("error", str);
                hashMap.put("adUnit", (String) obj2);
                AdController.addCommonInfo(hashMap, "onAdFailedToLoad");
                // Visibility 8 is View.GONE, so the failed banner takes no layout space.
                adController.adContainer.setVisibility(8);
                BannerCallback bannerCallback = adController.listener;
                if (bannerCallback != null) {
                    bannerCallback.onAdFailed();
                }
                // Cancels the pending timeout so it cannot fire after this failure has been
                // handled. The static launchCount is reset on failure as well as on success.
                adController.mainHandler.removeCallbacks(adController.timeoutTask);
                AdController.launchCount = 0;
                adController.logLoadResponse(event2.responseInfo);
                return;
            case 1:
                ((ErrorReporter) obj).reportLoadError(ErrorReporter.toErrorInfo(event2), (String) obj2);
                return;
            default:
                ((RequestCall) ((AdEventCallback) obj)).onLoadFailed(event2);
                return;
        }
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                return;
            case 2:
                RequestCall requestCall = (RequestCall) ((AdEventCallback) this.target);
                Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.info("Adapter called onAdOpened.");
                try {
                    ((MediationListener) requestCall.listener).onAdOpened();
                    return;
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onHide() {
        switch (this.kind) {
            case 0:
                AdController adController = (AdController) this.target;
                adController.adContainer.setVisibility(0);
                BannerCallback bannerCallback = adController.listener;
                if (bannerCallback != null) {
                    bannerCallback.onAdLoaded();
                }
                adController.isLoading = false;
                adController.isShown = true;
                HashMap hashMap = new HashMap();
                hashMap.put("adUnit", (String) this.payload);
                AdController.addCommonInfo(hashMap, "onAdLoaded");
                adController.mainHandler.removeCallbacks(adController.timeoutTask);
                AdController.launchCount = 0;
                BannerAd bannerAd = adController.bannerView;
                if (bannerAd == null) {
                    return;
                }
                adController.logLoadResponse(bannerAd.getResponseInfo());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onShow() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("adUnit", (String) this.payload);
                AdController.addCommonInfo(hashMap, "onAdImpression");
                return;
            case 2:
                RequestCall requestCall = (RequestCall) ((AdEventCallback) this.target);
                Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
                AdMapper adMapper = (MediationAdMapper) requestCall.adMapper;
                if (requestCall.customAd == null) {
                    // With neither customAd nor adMapper there is nothing to check the override
                    // flag on, so the event is dropped after logging.
                    if (adMapper == null) {
                        AdLog.error("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!adMapper.getOverrideImpressionRecording()) {
                        AdLog.info("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                        return;
                    }
                }
                AdLog.info("Adapter called onAdImpression.");
                try {
                    ((MediationListener) requestCall.listener).onAdImpression();
                    return;
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("adUnit", (String) this.payload);
                AdController.addCommonInfo(hashMap, "onAdClicked");
                return;
            case 2:
                RequestCall requestCall = (RequestCall) ((AdEventCallback) this.target);
                Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
                AdMapper adMapper = (MediationAdMapper) requestCall.adMapper;
                if (requestCall.customAd == null) {
                    if (adMapper == null) {
                        AdLog.error("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!adMapper.getOverrideClickHandling()) {
                        AdLog.info("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                        return;
                    }
                }
                AdLog.info("Adapter called onAdClicked.");
                try {
                    ((MediationListener) requestCall.listener).onAdClicked();
                    return;
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onStop() {
        switch (this.kind) {
            case 0:
                return;
            case 2:
                RequestCall requestCall = (RequestCall) ((AdEventCallback) this.target);
                Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.info("Adapter called onAdClosed.");
                try {
                    ((MediationListener) requestCall.listener).onAdClosed();
                    return;
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }
}
