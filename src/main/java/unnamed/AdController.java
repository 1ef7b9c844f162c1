/*
 * Shows an adaptive banner inside a caller-supplied container and loads native ads, reporting load
 * outcomes as analytics events. show records the activity, listener, container and current
 * account, then loadBanner builds the banner view with a computed size, adds a close button,
 * issues the request and posts timeoutTask on the main-thread handler. reset cancels that task and
 * releases the banner. loadNativeAd works on its own, picking a unit ID from AdsManager settings
 * and refusing overlapping or too frequent requests through its loading flags, failure counters
 * and the static blockedCount. logLoadResponse turns a load response into analytics events and
 * updates hasNoAds and blockedCount.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.LayoutHelper;

public final class AdController {
    public Activity activity;
    public FrameLayout adContainer;
    /**
     * Account index (UserConfig.selectedAccount) seen by the last show call; a different value on
     * the next call makes show release and reload the banner.
     */
    public int adState;
    public String adUnitId;
    public int bannerFailureCount;
    public boolean hasNoAds;
    public BannerView bannerView;
    public ImageView closeButton;
    public AdEventListener listener;
    public NativeAdHolder nativeAd;
    public int nativeFailureCount;
    /**
     * elapsedRealtime of the last secondary, non-alternate native request; 0 means none yet, which
     * lets the first such request through the 60-second throttle.
     */
    public long lastRequestTime;
    public boolean preferFallback;
    public boolean isBannerLoaded;
    public boolean isLoading;
    public boolean isNativeLoading;
    public boolean isShown;
    public boolean useAlternateUnit;
    public static int bannerCount;
    /**
     * Read by loadBanner to choose the timeoutTask delay; nothing here changes it.
     */
    public static int launchCount;
    /**
     * Shared by all instances; once it passes 10, loadNativeAd refuses every request.
     */
    public static int blockedCount;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by loadBanner and removed by reset, so a reset before the delay ends keeps it from
     * running.
     */
    public final ShowTask timeoutTask = new ShowTask(this, (byte) 8);

    /**
     * Adds version code, version name and the account's country to the caller's map in place, then
     * sends the map under eventName; the caller sees the added keys afterwards.
     */
    public static void addCommonInfo(HashMap map, String eventName) {
        map.put("versionCode", "" + SharedConfig.getVersionCode());
        map.put("version", BuildFlags.versionName);
        map.put("country", UserConfig.getInstance().country);
        AnalyticsParams.send(map, eventName);
    }

    /**
     * A null response does nothing.
     */
    public final void logLoadResponse(ResponseInfoFormatter responseInfoFormatter) {
        if (responseInfoFormatter != null) {
            StringBuilder sb = new StringBuilder();
            String adapterClassName = responseInfoFormatter.getAdapterClassName();
            try {
                ArrayList list = responseInfoFormatter.adapterResponses;
                // The assignment runs only when there are no adapter responses, because of
                // short-circuit evaluation. An empty list together with empty extras counts as
                // blocked, logs one adsBlocked event and returns.
                if (list.isEmpty() && (this.hasNoAds = responseInfoFormatter.getExtras().isEmpty())) {
                    blockedCount++;
                    HashMap hashMap = new HashMap();
                    hashMap.put("adsBlocked", "" + this.hasNoAds);
                    hashMap.put("count", "" + blockedCount);
                    addCommonInfo(hashMap, "adsBlocked");
                    return;
                }
                // Otherwise start as not blocked; the per-entry checks below may set the flag
                // again.
                this.hasNoAds = false;
                for (Object item : list) {
                    AdapterEntry entry = (AdapterEntry) item;
                    ApiError loadAdError = entry.error;
                    ParcelData adRewardInfo = entry.info;
                    sb.append("Adapter: ");
                    sb.append(adRewardInfo.id);
                    sb.append(", adapterClassName: ");
                    sb.append(adapterClassName);
                    sb.append(", Source Name: ");
                    sb.append(adRewardInfo.title);
                    sb.append(", Latency: ");
                    sb.append(adRewardInfo.timestampMillis);
                    sb.append(" getAdSourceId ");
                    sb.append(adRewardInfo.subtitle);
                    sb.append(", getAdError ");
                    sb.append(entry.error);
                    sb.append('\n');
                    // Each entry re-reads the same extras, so with an adapter class name and empty
                    // extras blockedCount rises once per entry; three entries add 3. Missing
                    // extras keys are sent as the string "null".
                    if (adapterClassName != null) {
                        BaseBundle extras = responseInfoFormatter.getExtras();
                        if (extras.isEmpty()) {
                            blockedCount++;
                            this.hasNoAds = true;
                        } else {
                            this.hasNoAds = false;
                        }
                        String string = extras.getString("app_promotion_type", "null");
                        String string2 = extras.getString("mediation_group_name", "null");
                        HashMap hashMap = new HashMap();
                        hashMap.put("adapter", adapterClassName);
                        hashMap.put("type", string);
                        hashMap.put("mediation_group_name", string2);
                        addCommonInfo(hashMap, "AdLoadInfoAdapter");
                    }
                    // Each entry's load error is reported as its own event with code, message and
                    // domain.
                    if (loadAdError != null) {
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("code", String.valueOf(loadAdError.code));
                        hashMap2.put("error", loadAdError.message);
                        hashMap2.put("domain", loadAdError.domain);
                        addCommonInfo(hashMap2, "AdLoadInfoError");
                    }
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    /**
     * Calls made while isLoading is set are ignored. With hideUntilLoaded the container stays gone
     * (8) until a banner has loaded; without it the container is made visible (0) at once.
     */
    public final void show(Activity activity, FrameLayout frameLayout, String unitId, boolean hideUntilLoaded, AdEventListener listener) {
        // After an account switch the old banner is discarded, so the new account gets its own
        // request.
        if (this.adState != UserConfig.selectedAccount) {
            BannerViewBase oldView = this.bannerView;
            if (this.isBannerLoaded && oldView != null) {
                oldView.release();
            }
            this.isShown = false;
            this.isBannerLoaded = false;
            this.isLoading = false;
        }
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        this.activity = activity;
        AdsManager.getInstance().onActivityReady(this.activity);
        this.adState = UserConfig.selectedAccount;
        this.listener = listener;
        this.adContainer = frameLayout;
        if (!hideUntilLoaded) {
            frameLayout.setVisibility(0);
        } else if (!this.isBannerLoaded) {
            frameLayout.setVisibility(8);
        }
        // A banner that is already loaded and shown makes the container visible again, even with
        // hideUntilLoaded set.
        if ((this.isBannerLoaded && this.isShown) || !hideUntilLoaded) {
            this.adContainer.setVisibility(0);
        }
        // An already loaded banner is reused, and only the loading flag is cleared.
        if (!this.isBannerLoaded) {
            loadBanner(unitId);
        } else {
            this.isLoading = false;
        }
    }

    /**
     * Replaces any earlier banner view and all of the container's children, so each call starts a
     * fresh request. isBannerLoaded is set as soon as the request is issued, not when the ad
     * arrives.
     */
    public final void loadBanner(String unitId) {
        BannerView bannerViewInstance = new BannerView(this.activity);
        this.bannerView = bannerViewInstance;
        Activity activity = this.activity;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // Width in dp, truncated toward zero; on API 30 and later it comes from the current window
        // bounds instead of the display's widthPixels.
        int widthDp = (int) ((Build.VERSION.SDK_INT >= 30
                ? activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() : widthPixels)
                / displayMetrics.density);
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
        // -1 marks an unknown screen height when resources, metrics or configuration are missing,
        // and it selects BannerSize.FALLBACK.
        int heightDp = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics2 = resources.getDisplayMetrics();
            if (displayMetrics2 != null && resources.getConfiguration() != null) {
                heightDp = Math.round(displayMetrics2.heightPixels / displayMetrics2.density);
            }
        }
        BannerSize bannerSize;
        if (heightDp == -1) {
            bannerSize = BannerSize.FALLBACK;
        } else {
            // Height scaled from the standard banner sizes, capped at 15% of the screen height (max 90), at least 50
            int maxHeight = Math.min(90, Math.round(heightDp * 0.15F));
            // Example: a screen 360dp wide and 640dp high gives maxHeight min(90, 96) = 90 and a
            // height of round(360/320*50) = 56. A screen 800dp wide and 400dp high gives maxHeight
            // 60, so the computed 99 is cut to 60.
            int height = Math.max(Math.min(widthDp > 655 ? Math.round(widthDp / 728.0F * 90.0F)
                    : widthDp > 632 ? 81
                    : widthDp > 526 ? Math.round(widthDp / 468.0F * 60.0F)
                    : widthDp > 432 ? 68 : Math.round(widthDp / 320.0F * 50.0F), maxHeight), 50);
            bannerSize = new BannerSize(widthDp, height);
        }
        bannerSize.adaptive = true;
        bannerViewInstance.setAdSize(bannerSize);
        this.bannerView.setAdUnitId(unitId);
        // adUnitId becomes null when the requested unit equals the fixed ID, and that fixed ID
        // otherwise.
        this.adUnitId = unitId.equals("ca-app-pub-0000000000000000/0000000001") ? null : "ca-app-pub-0000000000000000/0000000001";
        this.bannerView.getHeight();
        // The listener gets the requested unit ID, not adUnitId.
        this.bannerView.setAdListener(new BannerAdListener((byte) 0, this, unitId));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.bannerView);
        ImageView imageView = new ImageView(this.activity);
        this.closeButton = imageView;
        imageView.setImageResource(R.drawable.ic_close_white);
        this.closeButton.setColorFilter(-16777216);
        this.closeButton.setPadding(AndroidUtilities.dp(2.0f), AndroidUtilities.dp(2.0f), AndroidUtilities.dp(2.0f), AndroidUtilities.dp(2.0f));
        // Wrap-content close button at the bottom-right corner (gravity 85), pushed 6dp outward by
        // negative margins and tinted opaque black.
        this.adContainer.addView(this.closeButton, LayoutHelper.createFrame(-2, -2.0f, 85, 0.0f, 0.0f, -6.0f, -6.0f));
        this.closeButton.setOnClickListener(new ActionClickListener12(this, (byte) 3));
        Bundle bundle = new Bundle();
        try {
            // Without consent the request carries npa=1, asking for non-personalized ads. If the
            // consent check fails, the error is logged and the request goes out without it.
            if (!RuntimeProvider.getRuntime(this.activity).hasConsent()) {
                bundle.putString("npa", "1");
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        AdRequest.Builder builder = new AdRequest.Builder((byte) 1).f(bundle);
        this.bannerView.loadRequest(new AdRequest(builder));
        this.isBannerLoaded = true;
        this.isLoading = false;
        // timeoutTask runs after 1 ms once launchCount reaches 2, and after 8 s before that.
        long delay = launchCount >= 2 ? 1L : 8000L;
        this.mainHandler.postDelayed(this.timeoutTask, delay);
    }

    /**
     * Returns true only when a request was started. The secondary path uses isNativeLoading and
     * bannerFailureCount; the primary path uses isLoading, nativeAd and nativeFailureCount. Both
     * callbacks get isSecondary and the chosen unit ID.
     */
    public final boolean loadNativeAd(Context context, boolean isSecondary, AdEventListener listener) {
        // A primary request is also refused while a native ad is already held.
        if (context == null || (isSecondary ? this.isNativeLoading : this.isLoading || this.nativeAd != null)) {
            return false;
        }
        // Once more than 10 responses have been counted as blocked, or the chosen path has more
        // than 3 failures, no request is made.
        if (blockedCount > 10 || (isSecondary ? this.bannerFailureCount : this.nativeFailureCount) > 3) {
            return false;
        }
        if (isSecondary && !this.useAlternateUnit) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long lastTime = this.lastRequestTime;
            // Example: last request at 100000 ms and now 130000 ms gives a gap of 30000, under
            // 60000, so the call returns false. The time is stored only for requests that pass.
            if (lastTime != 0 && elapsedRealtime - lastTime < 60000) {
                return false;
            }
            this.lastRequestTime = elapsedRealtime;
        }
        // Default unit, kept when none of the candidates below qualifies.
        String unitId = "ca-app-pub-0000000000000000/0000000002";
        if (isSecondary) {
            if (this.useAlternateUnit) {
                String betweenId = AdsManager.chatBetweenNativeId;
                String defaultId = AdsManager.getAdUnitId(5);
                String[] candidates = {AdsManager.chatNativeImageMediationId, "ca-app-pub-0000000000000000/0000000002"};
                // Takes the first non-empty candidate that differs from both the getAdUnitId(5)
                // unit and the chat-between unit.
                for (int i = 0; i < 2; i++) {
                    String candidate = candidates[i];
                    if (candidate != null && candidate.length() > 0 && !candidate.equals(defaultId) && !candidate.equals(betweenId)) {
                        unitId = candidate;
                        break;
                    }
                }
            } else {
                unitId = AdsManager.chatBetweenNativeId;
            }
        } else if (this.preferFallback) {
            String defaultId = AdsManager.getAdUnitId(5);
            // With mediation reload off, a preferred image mediation unit that is set and differs
            // from the default wins. Otherwise a fixed table maps the default unit to a different
            // one, and a default missing from the table stays as it is.
            if (!AdsManager.nativeReloadUsesMediation) {
                String imageId;
                if (AdsManager.nativeReloadPrefersImage && (imageId = AdsManager.chatNativeImageMediationId) != null && imageId.length() > 0 && !AdsManager.chatNativeImageMediationId.equals(defaultId)) {
                    unitId = AdsManager.chatNativeImageMediationId;
                } else if (defaultId.equals("ca-app-pub-0000000000000000/0000000003")) {
                    // Switch to another unit than the default one
                    unitId = "ca-app-pub-0000000000000000/0000000004";
                } else if (defaultId.equals("ca-app-pub-0000000000000000/0000000004")) {
                    unitId = "ca-app-pub-0000000000000000/0000000002";
                } else if (defaultId.equals("ca-app-pub-0000000000000000/0000000005")) {
                    unitId = "ca-app-pub-0000000000000000/0000000003";
                } else if (defaultId.equals("ca-app-pub-0000000000000000/0000000002")) {
                    unitId = "ca-app-pub-0000000000000000/0000000004";
                } else {
                    unitId = defaultId;
                }
            } else {
                unitId = defaultId;
            }
        } else {
            unitId = AdsManager.getAdUnitId(5);
        }
        // The flag is set before the request, so further calls on the same path are refused while
        // it stays set.
        if (isSecondary) {
            this.isNativeLoading = true;
        } else {
            this.isLoading = true;
        }
        NativeLoaderBuilder loaderBuilder = new NativeLoaderBuilder(context, unitId);
        loaderBuilder.setNativeAdHandler(new AppUpdater(this, isSecondary, unitId, listener));
        loaderBuilder.setLoadCallback(new AdLoadCallback(this, isSecondary, unitId, context, listener));
        MediaOptionsBuilder mediaOptionsBuilder = new MediaOptionsBuilder((byte) 0);
        FlagsBuilder2 flagsBuilder2 = new FlagsBuilder2(mediaOptionsBuilder);
        try {
            loaderBuilder.service.setNativeOptions(new ParcelableSettings(4, false, -1, false, 3, new RequestPolicy(flagsBuilder2), true, 4, 0, false, 0));
        } catch (RemoteException e) {
            // A failure to set the native options is only logged; the load still goes ahead.
            AdLog.warn("Failed to specify native ad options", e);
        }
        NativeLoader nativeLoader = loaderBuilder.build();
        Bundle bundle = new Bundle();
        try {
            if (!RuntimeProvider.getRuntime(context).hasConsent()) {
                bundle.putString("npa", "1");
            }
        } catch (Exception e2) {
            Logger2.error(e2);
        }
        AdRequest.Builder builder = new AdRequest.Builder((byte) 1).f(bundle);
        nativeLoader.load(new AdRequest(builder));
        return true;
    }

    /**
     * Cancels the pending timeoutTask and clears the flags so the next show loads a new banner.
     * The existing banner view is released but stays referenced.
     */
    public final void reset() {
        this.mainHandler.removeCallbacks(this.timeoutTask);
        this.isShown = false;
        this.isBannerLoaded = false;
        this.isLoading = false;
        BannerViewBase view = this.bannerView;
        if (view != null) {
            view.release();
        }
    }
}
