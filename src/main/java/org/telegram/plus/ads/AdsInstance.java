/*
 * Loads and shows Google Mobile Ads banners and native ads, and reports each load, click,
 * impression and failure to the analytics helper. A banner load replaces the container's children
 * with a fresh AdView and a close button, sends the request, and then arms a timeout on a
 * main-looper handler; the timeout either retries with a fallback unit or tells the listener.
 * Native chat ads go through AdLoader, with failure counters for each kind, a retry on a reload
 * unit and a capped house-ad fallback. The instance flags loading, loaded, bannerLoaded and
 * bannerShown decide whether a call starts a new request. Static counters for timeouts, house ads
 * and blocked responses are shared by every instance.
 */
package org.telegram.plus.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.UserMessagingPlatform;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BillingController;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.helpers.AnalyticsHelper;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class AdsInstance {
    /**
     * Shared by all instances; handleAdFailedToLoad allows a house ad only while this is below 2.
     */
    public static int houseAdCount;
    public FrameLayout adContainerView;
    public AdView adView;
    /**
     * Counters filled by getAdLoadInfo: errors seen in adapter responses, responses inspected, and
     * adapter entries seen.
     */
    public int adsErrorsCount;
    public int adsResponsesAttempts;
    public int adsResponsesCount;
    public boolean adsBlocked;
    /**
     * Static and shared; loadNativeAd stops requesting once it exceeds 10.
     */
    public static int adsBlockedCount;
    /**
     * Replaced in loadBanner by the adaptive size's height, which is in dp.
     */
    public int bannerHeight = 61;
    public ImageView closeView;
    public String currentAdId;
    /**
     * Unit that onTimeout loads next; null means a timeout reports to the listener instead of
     * retrying.
     */
    public String nextAdId;
    public AdsInstanceInterface adListener;
    public Activity parentActivity;
    public boolean bannerLoaded, loaded, loading;
    public boolean bannerShown;
    /**
     * Counts timeouts that had no fallback unit; both banner callbacks reset it to 0. At 1 or more
     * the close button reports a timeout, and at 2 or more the next banner's timeout fires after 1
     * ms.
     */
    public static int timeoutCounter;
    public int currentAccount;

    /**
     * Uses AdsController's default for hiding the container and registers no listener.
     */
    public void loadAds(Activity parentActivity, FrameLayout container, String adID) {
        loadAds(parentActivity, container, adID, AdsController.hidePlusAdUntilLoaded, null);
    }

    public void loadAds(Activity parentActivity, FrameLayout container, String adID, boolean hideAdUntilLoaded, AdsInstanceInterface listener) {
        // Must come before the loading check, so that a loading flag left over from another
        // account is cleared rather than blocking this call.
        reset();
        if (loading) return;
        loading = true;
        this.parentActivity = parentActivity;
        // The controller is initialised before any request is built from this activity.
        AdsController.getInstance().init(this.parentActivity);
        currentAccount = UserConfig.selectedAccount;
        currentAdId = adID;
        adListener = listener;
        adContainerView = container;
        // With hideAdUntilLoaded false the container is visible at once; with true it stays hidden
        // unless an earlier banner was loaded and shown, and onAdLoaded makes it visible later.
        if (hideAdUntilLoaded == false) {
            adContainerView.setVisibility(View.VISIBLE);
        }
        if (hideAdUntilLoaded == true) {
            if (bannerLoaded) {
                if (bannerShown) {
                    adContainerView.setVisibility(View.VISIBLE);
                }
            } else {
                adContainerView.setVisibility(View.GONE);
                loaded = false;
            }
        } else {
            if (bannerLoaded && bannerShown || hideAdUntilLoaded == false) {
                adContainerView.setVisibility(View.VISIBLE);
            }
        }
        // bannerLoaded is set as soon as a request is sent, not on success, so repeated calls
        // while a banner is pending or shown start no new request.
        if (!bannerLoaded) loadBanner(adID);
    }

    /**
     * Added after the AdView so it draws on top, at the bottom-right corner with negative margins
     * that push it 6 dp past the edge.
     */
    public final void addCloseButton() {
        closeView = new ImageView(parentActivity);
        closeView.setImageResource(R.drawable.msg_close);
        closeView.setColorFilter(0xff000000);
        closeView.setPadding(AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2), AndroidUtilities.dp(2));
        adContainerView.addView(closeView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, -6, -6));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    // Once any timeout has been counted, a tap reports onTimeout and bumps the
                    // shared counter; otherwise it reports onClose. Without a listener the tap
                    // does nothing.
                    if (timeoutCounter >= 1) {
                        adListener.onTimeout();
                        timeoutCounter++;
                    } else {
                        adListener.onClose();
                    }
                }
            }
        });
    }
    public final void reset() {
        // Flags are cleared only when the selected account changed since the last load;
        // currentAccount starts at 0 before any load.
        if (currentAccount != UserConfig.selectedAccount) {
            bannerShown = false;
            bannerLoaded = false;
            loading = false;
            loaded = false;
        }
    }

    public final AdSize getAdSize() {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(parentActivity, getAdWidth());
    }

    /**
     * Converts the window width from pixels to dp. On API 30 and above the current window bounds
     * replace the display width, so a split-screen window gets a narrower banner. Example: 1080 px
     * at density 2.75 gives 392 dp after truncation.
     */
    public int getAdWidth() {
        DisplayMetrics metrics = parentActivity.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;

        if (Build.VERSION.SDK_INT >= 30) {
            WindowManager windowManager = parentActivity.getWindowManager();
            WindowMetrics bounds = windowManager.getCurrentWindowMetrics();
            widthPixels = bounds.getBounds().width();
        }
        return (int) (widthPixels / metrics.density);
    }

    public final void loadBanner(String adID) {
        // The previous AdView is destroyed before it is replaced, so a fallback load does not
        // leave two live banners.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(parentActivity);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.setAdUnitId(adID);
        // On timeout, fall back to the default banner unit unless it is the one being loaded
        nextAdId = adID.equals("ca-app-pub-0000000000000000/0000000000") ? null : "ca-app-pub-0000000000000000/0000000000";
        bannerHeight = adSize.getHeight();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                HashMap<String,String> stats = new HashMap<>();
                stats.put("adUnit", adID);
                sendStatics("onAdClicked", stats);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                loading = false;
                loaded = false;
                bannerLoaded = false;
                String error = String.format(
                        Locale.US,
                        "domain: %s, code: %d, message: %s",
                        adError.getDomain(),
                        adError.getCode(),
                        adError.getMessage());
                HashMap<String, String> stats = new HashMap<>();
                    // Records the code of the underlying cause, or the text "null" when there is
                    // no cause.
                    stats.put("code", adError.getCause() != null ? adError.getCause().getCode()+"" : "null");
                    stats.put("error", error);
                    stats.put("adUnit", adID);
                    sendStatics("onAdFailedToLoad", stats);
                adContainerView.setVisibility(View.GONE);
                if (adListener != null) {
                    adListener.onAdFailedToLoad(adError);
                }
                handler.removeCallbacks(onTimeout);
                AdsInstance.timeoutCounter = 0;
                getAdLoadInfo(adError.getResponseInfo());
            }

            @Override
            public void onAdImpression() {
                HashMap<String,String> stats = new HashMap<>();
                stats.put("adUnit", adID);
                sendStatics("onAdImpression", stats);
            }

            @Override
            public void onAdLoaded() {
                adContainerView.setVisibility(View.VISIBLE);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                loading = false;
                bannerShown = true;
                loaded = true;
                HashMap<String,String> stats = new HashMap<>();
                stats.put("adUnit", adID);
                sendStatics("onAdLoaded", stats);
                handler.removeCallbacks(onTimeout);
                AdsInstance.timeoutCounter = 0;
                if (adView != null) {
                    ResponseInfo responseInfo = adView.getResponseInfo();
                    if (responseInfo != null) {
                        getAdLoadInfo(responseInfo);
                    }
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        // Drops any previous AdView and close button before the new pair is added.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        addCloseButton();

        // When consent does not allow ad requests, the npa extra is added to the request; if the
        // consent lookup throws, the error is logged and the request goes out without the extra.
        Bundle extras = new Bundle();
        try {
            if (!UserMessagingPlatform.getConsentInformation(parentActivity).canRequestAds()) {
                extras.putString("npa", "1");
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
        // bannerLoaded and loading change right after the request is sent; the outcome arrives
        // later through the listener above.
        bannerLoaded = true;
        loading = false;
        // Normally waits TIMEOUT_MS (8000 ms). After two timeouts with no fallback, the delay
        // drops to 1 ms, so the timeout fires before the banner can load.
        handler.postDelayed(onTimeout, timeoutCounter >= 2 ? 1 : TIMEOUT_MS);
    }

    /**
     * Adds build version code, version string and billing country to the caller's map, then sends
     * the map under the event name; the passed map is changed in place.
     */
    public static void sendStatics(String eventName, HashMap<String, String> stats) {
        stats.put("versionCode", SharedConfig.buildVersion()+"");
        stats.put("version", BuildVars.BUILD_VERSION_STRING);
        stats.put("country", BillingController.getInstance().billingCountryCode);
        AnalyticsHelper.trackEvent(eventName, stats);
    }

    /**
     * Clears every flag so the next loadAds requests a new banner, then pauses the AdView; the
     * result is false in both branches.
     */
    public boolean onPause() {
        bannerShown = false;
        bannerLoaded = false;
        loading = false;
        loaded = false;
        if (adView != null) {
            adView.pause();
            return false;
        }
        return false;
    }

    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Removes the timeout first, so the runnable cannot call loadBanner after the AdView is
     * destroyed.
     */
    public void onDestroy() {
        handler.removeCallbacks(onTimeout);
        bannerShown = false;
        bannerLoaded = false;
        loading = false;
        loaded = false;
        if (adView != null) {
            adView.destroy();
        }
    }

    public final boolean canRequestAds = true;
    /**
     * Bound to the main looper, so onTimeout runs on the UI thread, where loadBanner creates and
     * attaches views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int TIMEOUT_MS = 8000;

    /**
     * Example: a custom unit times out, so the default unit is loaded and nextAdId becomes null;
     * if that also times out, timeoutCounter becomes 1 and the listener gets onTimeout.
     */
    public final Runnable onTimeout = () -> {
        if (nextAdId != null) {
            loadBanner(nextAdId);
        } else {
            timeoutCounter++;
            if (adListener != null && AdsInstance.timeoutCounter >= 1) {
                adListener.onTimeout();
            }
        }
    };

    public boolean forceFailedToLoad = false;

    /**
     * Last regular (not between) native ad; while it is set, loadNativeAd skips regular requests.
     */
    public NativeAd nativeAd;
    /**
     * Consecutive failure counts for between and regular native ads; a success resets its own
     * count, and above 5 failures the retry and house-ad steps are skipped.
     */
    public int nativeBetweenFailedToLoadCount;
    public int nativeFailedToLoadCount;
    /**
     * Set after the first regular failure to pick the reload unit; cleared when a native ad loads.
     */
    public boolean reload;

    public void loadNativeAd(Context context, boolean between, AdsInstanceInterface adsListener) {
        if (context == null) return;
        // Runs only when nothing is loading (the flag is shared with the banner path), the request
        // is a between ad or no regular ad is cached, and at most 10 blocked responses have been
        // counted.
        if (!loading && (between || nativeAd == null) && adsBlockedCount <= 10) {
            // Unit order: between unit first, then the reload unit when a retry is pending, else
            // the regular chat unit.
            String adId = between ? AdsController.getChatBetweenNativeAdId() : reload ? AdsController.getChatNativeReloadAdId() : AdsController.getChatNativeAdId();
            loading = true;
            AdLoader adLoader = new AdLoader.Builder(context, adId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            reload = false;
                            loading = false;
                            HashMap<String,String> stats = new HashMap<>();
                            stats.put("adUnit", adId);
                            // Event names differ by kind, for example onChatBetweenNativeAdLoaded
                            // or onChatNativeAdLoaded.
                            sendStatics("onChat" + (between ? "Between" : "") + "NativeAdLoaded", stats);
                            // Between ads go only to the listener and are not cached, so later
                            // between requests are not blocked.
                            if (between) {
                                nativeBetweenFailedToLoadCount = 0;
                                if (adsListener != null) {
                                    adsListener.onBetweenNativeAdLoaded(nativeAd);
                                }
                            } else {
                                nativeFailedToLoadCount = 0;
                                AdsInstance.this.nativeAd = nativeAd;
                                if (adsListener != null) {
                                    adsListener.onNativeAdLoaded(nativeAd);
                                }
                            }
                            // Inspecting the response can mark ads as blocked and raise the shared
                            // blocked count.
                            getAdLoadInfo(nativeAd.getResponseInfo());
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            handleAdFailedToLoad(between, adId, adError, context, adsListener);
                        }

                        @Override
                        public void onAdClicked() {
                            HashMap<String, String> stats = new HashMap<>();
                            stats.put("adUnit", adId);
                            sendStatics("onChat" + (between ? "Between" : "") + "NativeAdClicked", stats);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setRequestCustomMuteThisAd(true)
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
                            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE)
                            .setVideoOptions(new VideoOptions.Builder()
                                    .build())
                            .build())
                    .build();
            Bundle extras = new Bundle();
            try {
                if (!UserMessagingPlatform.getConsentInformation(context).canRequestAds()) {
                    extras.putString("npa", "1");
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
        }
    }

    // Retries once with the reload unit, then falls back to a house ad before reporting the failure
    public final void handleAdFailedToLoad(boolean between, String adId, LoadAdError adError, Context context, AdsInstanceInterface adsListener) {
        // Example for regular ads: the first failure sends stats, sets reload and retries. The
        // second failure finds reload set and asks for a house ad if enabled and fewer than 2 were
        // shown, or else reports the failure. After more than 5 failures in a row only the failure
        // is reported. adError may be null and is then recorded as forced_fail.
        if (between) {
            nativeBetweenFailedToLoadCount++;
        } else {
            nativeFailedToLoadCount++;
        }
        // Clearing the cached ad and the loading flag has to happen before the retry below, or the
        // guard in loadNativeAd would reject it.
        nativeAd = null;
        loading = false;
        if (!between && nativeFailedToLoadCount > 5 || between && nativeBetweenFailedToLoadCount > 5) {
            if (adsListener != null) {
                adsListener.onAdFailedToLoad(adError);
            }
        } else {
            String error = adError != null ? adError.getMessage() : "forced_fail";
            HashMap<String,String> stats = new HashMap<>();
            stats.put("adUnit", adId);
            stats.put("adError", error);
            sendStatics("onChat" + (between ? "Between" : "") + "NativeAdFailedToLoad", stats);
            if (adError != null) {
                getAdLoadInfo(adError.getResponseInfo());
            }
            if (!between && !reload) {
                reload = true;
                loadNativeAd(context, false, adsListener);
            } else {
                // houseAdCount is static, so the cap of two house ads applies across all
                // instances.
                if (AdsController.showHouseAd && houseAdCount < 2) {
                    houseAdCount++;
                    if (adsListener != null) {
                        // The house-ad event is sent only when a listener exists to show the ad.
                        adsListener.loadHouseAd();
                        HashMap<String,String> statics = new HashMap<>();
                        sendStatics("onChat" + (between ? "Between" : "") + "NativeAdLoadHouseAd", statics);
                    }
                } else {
                    if (adsListener != null) {
                        adsListener.onAdFailedToLoad(adError);
                    }
                }
            }
        }
    }

    /**
     * Recycler holder that fetches its own native ad on each bind; its item view must be a
     * LinearLayout, because the constructor casts it.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;
        private NativeAd currentNativeAd;
        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = (LinearLayout) itemView;
        }

        public void bind() {
            // The NativeAdView is built on the calling thread; the loader is built and its request
            // sent on a new thread.
            NativeAdView adView = new NativeAdView(itemView.getContext());
            new Thread(() -> {
                AdLoader adLoader = new AdLoader.Builder(itemView.getContext(), AdsController.getMainNativeAdId())
                        .forNativeAd(nativeAd -> {
                            // The previously held ad is destroyed before it is replaced, so each
                            // holder keeps at most one live NativeAd.
                            if (currentNativeAd != null) {
                                currentNativeAd.destroy();
                            }
                            currentNativeAd = nativeAd;
                            populateNativeAdView(nativeAd, adView);
                            adContainer.removeAllViews();
                            // Replaces whatever the container showed, with margins of 5, 4, 8 and
                            // 4 dp.
                            adContainer.addView(adView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 5, 4, 8, 4));
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            }

                            @Override
                            public void onAdLoaded() {
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE)
                                .setVideoOptions(new VideoOptions.Builder()
                                        .build())
                                .build())
                        .build();
                Bundle extras = new Bundle();
                try {
                    if (!UserMessagingPlatform.getConsentInformation(itemView.getContext()).canRequestAds()) {
                        extras.putString("npa", "1");
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
                adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
            }).start();
        }

        /**
         * Builds one row: a 54 dp rounded icon, a 12 dp gap, a column with a bold headline and a
         * body of up to two lines, then a small label at top right. The icon, headline and body
         * views are registered with the NativeAdView before setNativeAd is called last.
         */
        public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
            LinearLayout adLayout = new LinearLayout(adView.getContext());
            adLayout.setOrientation(LinearLayout.HORIZONTAL);
            int padding = AndroidUtilities.dp(4);
            adLayout.setPadding(padding, padding, padding, padding);
            adLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView adIcon = new ImageView(adView.getContext());
            if (nativeAd.getIcon() != null) {
                adIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                // Falls back to a system info icon when the ad has no icon.
                adIcon.setImageResource(android.R.drawable.ic_menu_info_details);
            }
            int size = AndroidUtilities.dp(54);
            adIcon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            adIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Outline clipping against the round-rect background gives the icon rounded corners.
            adIcon.setClipToOutline(true);
            adIcon.setBackground(Theme.createSimpleSelectorRoundRectDrawable(200, Color.WHITE, ColorUtils.setAlphaComponent(Color.WHITE, 100)));
            adView.setIconView(adIcon);
            adLayout.addView(adIcon);
            Space space = new Space(adView.getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(12), 0));
            adLayout.addView(space);
            LinearLayout textLayout = new LinearLayout(adView.getContext());
            textLayout.setOrientation(LinearLayout.VERTICAL);
            TextView adHeadline = new TextView(adView.getContext());
            adHeadline.setText(nativeAd.getHeadline());
            adHeadline.setTextSize(16);
            adHeadline.setTypeface(Typeface.DEFAULT_BOLD);
            adHeadline.setTextColor(Theme.dialogs_namePaint[0].getColor());
            adView.setHeadlineView(adHeadline);
            textLayout.addView(adHeadline);
            TextView adDescription = new TextView(adView.getContext());
            // Body text falls back to the advertiser name, then to the fixed text Ad.
            String description = nativeAd.getBody();
            if (description == null && nativeAd.getAdvertiser() != null) {
                description = nativeAd.getAdvertiser();
            }
            if (description != null) {
                adDescription.setText(description);
            } else {
                adDescription.setText("Ad");
            }
            adDescription.setTextSize(14);
            adDescription.setMaxLines(2);
            adDescription.setTextColor(Theme.dialogs_messagePaint[0].getColor());
            adView.setBodyView(adDescription);
            textLayout.addView(adDescription);
            adLayout.addView(textLayout);
            TextView adAdvertiser = new TextView(adView.getContext());
            // Shows a fixed X and is not registered as an asset view of the NativeAdView.
            adAdvertiser.setText("X");
            adAdvertiser.setGravity(Gravity.RIGHT);
            adAdvertiser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            adAdvertiser.setTypeface(null, Typeface.BOLD);
            adAdvertiser.setTextColor(Theme.dialogs_namePaint[0].getColor());
            adLayout.addView(adAdvertiser, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP, 0, 0, 0, 0));
            // Removing old children first lets a rebind replace the layout instead of stacking a
            // second one.
            adView.removeAllViews();
            adView.addView(adLayout);
            adView.setNativeAd(nativeAd);
        }
    }

    // Reports adapter and error details of an ad response and returns them as text
    public final String getAdLoadInfo(ResponseInfo responseInfo) {
        // Returns null for a null response. A response with no adapter entries and no extras
        // counts as blocked, is reported, and returns null. Otherwise each adapter entry adds one
        // text line and raises the counters, and the text gathered is returned even if an
        // exception cuts the loop short. Example: two entries, one with an error, add 2 to
        // adsResponsesCount and 1 to adsErrorsCount.
        if (responseInfo != null) {
            adsResponsesAttempts++;
            StringBuilder builder = new StringBuilder();
            String adapterClassName = responseInfo.getMediationAdapterClassName();
            try {
                List<AdapterResponseInfo> adapterResponses = responseInfo.getAdapterResponses();
                if (adapterResponses.isEmpty() && responseInfo.getResponseExtras().isEmpty()) {
                    adsBlockedCount++;
                    adsBlocked = true;
                    HashMap<String,String> stats = new HashMap<>();
                    // adsBlockedCount is static and feeds the limit of 10 in loadNativeAd.
                    stats.put("adsBlocked", adsBlocked+"");
                    stats.put("count", adsBlockedCount+"");
                    sendStatics("adsBlocked", stats);
                    return null;
                }
                adsBlocked = false;
                for (AdapterResponseInfo adapterResponseInfo: adapterResponses) {
                    adsResponsesCount++;
                    AdError error = adapterResponseInfo.getAdError();
                    builder.append("Adapter: ")
                            .append(adapterResponseInfo.getAdapterClassName())
                            .append(", adapterClassName: ")
                            .append(adapterClassName)
                            .append(", Source Name: ")
                            .append(adapterResponseInfo.getAdSourceName())
                            .append(", Latency: ")
                            .append(adapterResponseInfo.getLatencyMillis())
                            .append(" getAdSourceId ")
                            .append(adapterResponseInfo.getAdSourceId())
                            .append(", getAdError ")
                            .append(adapterResponseInfo.getAdError())
                            .append('\n');
                    // Runs once per adapter entry with the same top-level adapter name; empty
                    // extras count as another blocked response. Missing promotion type or group
                    // name are sent as the text null.
                    if (adapterClassName != null) {
                        final Bundle extras = responseInfo.getResponseExtras();
                        if (extras.isEmpty()) {
                            adsBlockedCount++;
                            adsBlocked = true;
                        } else {
                            adsBlocked = false;
                        }
                        String appPromotionType = extras.getString("app_promotion_type", "null");
                        String mediationGroupName = extras.getString("mediation_group_name", "null");
                        HashMap<String,String> stats = new HashMap<>();
                        stats.put("adapter", adapterClassName);
                        stats.put("type", appPromotionType);
                        stats.put("mediation_group_name", mediationGroupName);
                        sendStatics("AdLoadInfoAdapter", stats);
                    }
                    if (error != null) {
                        adsErrorsCount++;
                        HashMap<String,String> stats = new HashMap<>();
                        stats.put("code", String.valueOf(error.getCode()));
                        stats.put("error", error.getMessage());
                        stats.put("domain", error.getDomain());
                        sendStatics("AdLoadInfoError", stats);
                    }
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            return String.valueOf(builder);
        }
        return null;
    }

    /**
     * Only onAdFailedToLoad must be implemented; every other callback defaults to doing nothing.
     */
    public interface AdsInstanceInterface {
        default void loadHouseAd() {}
        default void onAdLoaded() {}
        void onAdFailedToLoad(LoadAdError error);
        default void onBetweenNativeAdLoaded(NativeAd nativeAd) {}
        default void onNativeAdLoaded(NativeAd nativeAd) {}
        default void onClose() {}
        default void onTimeout() {}
    }
}
