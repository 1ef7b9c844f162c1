/*
 * Holds the collaborators for showing one banner ad and performs its view-side steps. attachAdView
 * moves the ad's current view into a container, sized by a config flag, and reports whether there
 * was a view to show. addWebViewToWindow puts a policy-validator overlay straight onto the
 * Activity window when the feature is on and all its inputs exist. applyCornerRules pins a
 * RelativeLayout child to one corner of its parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public final class BannerAdHelper {
    public static final ImageView.ScaleType CENTER_INSIDE_SCALE = ImageView.ScaleType.CENTER_INSIDE;
    public final Buildable adContext;
    public final AccountStore adSettings;
    public final ParcelableSettings adSize;
    public final AdLoadCoordinator adLoader;
    public final ClientFactory adListener;
    public final ChatInfo adView;
    public final InAppBrowserConfig inAppBrowser;
    public final Executor executor;
    public final PolicyValidatorOverlayFactory webViewProvider;
    public final PolicyCheckHolder policyChecker;

    public BannerAdHelper(Buildable buildable, AccountStore accountStore, InAppBrowserConfig inAppBrowserConfig, ChatInfo adView, AdLoadCoordinator adLoadCoordinator, PolicyValidatorOverlayFactory overlayFactory, Executor executor, ClientFactory clientFactory, PolicyCheckHolder policyCheckHolder) {
        this.adContext = buildable;
        this.adSettings = accountStore;
        // The settings reference is taken from the AccountStore once, at construction.
        this.adSize = accountStore.settings;
        this.inAppBrowser = inAppBrowserConfig;
        this.adView = adView;
        this.adLoader = adLoadCoordinator;
        this.webViewProvider = overlayFactory;
        this.executor = executor;
        this.adListener = clientFactory;
        this.policyChecker = policyCheckHolder;
    }

    /**
     * Uses RelativeLayout rule verbs (9 left, 10 top, 11 right, 12 bottom): position 0 gives
     * top-left, 2 bottom-right, 3 bottom-left, and any other value, 1 included, top-right.
     */
    public static void applyCornerRules(RelativeLayout.LayoutParams params, int position) {
        if (position != 0) {
            if (position != 2) {
                if (position != 3) {
                    params.addRule(10);
                    params.addRule(11);
                    return;
                } else {
                    params.addRule(12);
                    params.addRule(9);
                    return;
                }
            }
            params.addRule(12);
            params.addRule(11);
            return;
        }
        params.addRule(10);
        params.addRule(9);
    }

    /**
     * Returns with no effect on a null view, a disabled validator, a non-Activity context, no
     * overlay factory or no validator data; only the non-Activity case logs.
     */
    public final void addWebViewToWindow(AdNativeView adNativeView) {
        if (adNativeView == null) {
            return;
        }
        Context context = adNativeView.getView().getContext();
        if (!AdOverlayUtils.isPolicyValidatorEnabled(context, this.inAppBrowser.settings)) {
            return;
        }
        if (!(context instanceof Activity)) {
            AdLog.warn("Activity context is needed for policy validator.");
            return;
        }
        PolicyValidatorOverlayFactory overlayFactory = this.webViewProvider;
        if (overlayFactory == null || adNativeView.getValidatorData() == null) {
            return;
        }
        try {
            // Only WebViewUnavailableException is caught and logged, skipping the overlay; any
            // other exception from building or adding it propagates.
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            windowManager.addView(overlayFactory.createOverlay(adNativeView.getValidatorData(), windowManager), AdOverlayUtils.createOverlayLayoutParams());
        } catch (WebViewUnavailableException e) {
            AdLog.error("web view can not be obtained", e);
        }
    }

    /**
     * useCache true asks adView.obtainView() for a view; false reads currentView while holding
     * adView's lock. When neither yields a view the method returns false and leaves the container
     * untouched.
     */
    public final boolean attachAdView(ViewGroup container, boolean useCache) {
        View guardedView;
        ChatInfo adView = this.adView;
        if (useCache) {
            guardedView = adView.obtainView();
        } else {
            synchronized (adView) {
                guardedView = adView.currentView;
            }
        }
        if (guardedView == null) {
            return false;
        }
        container.removeAllViews();
        // The view is detached from any earlier parent first, since Android's addView rejects a
        // child that already has one.
        if (guardedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) guardedView.getParent()).removeView(guardedView);
        }
        FlagValue flagValue = ConfigKeys.MATCH_PARENT_AD_VIEW;
        // With the flag set the view fills the container (-1 is MATCH_PARENT), otherwise it wraps
        // its content (-2); both are centered.
        FrameLayout.LayoutParams params = ((Boolean) AppConfig2.INSTANCE.store.get(flagValue)).booleanValue() ?
                new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER) :
                new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        container.addView(guardedView, params);
        return true;
    }
}
