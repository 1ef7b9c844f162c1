package org.telegram.plus.ads;

import android.app.Activity;
import android.content.Context;

/**
 * The app's ad switches: ads removed through a purchase (false until a purchase says so), ads
 * turned on by the user, and the main banner.
 */
public final class AdsController {
    public static volatile boolean userRemovedAds;
    public static volatile boolean userEnabledAds;
    public static volatile boolean showMainBannerAd;
    /** Whether an ad's place stays hidden until its ad has loaded, and whether house ads fill in. */
    public static volatile boolean hidePlusAdUntilLoaded;
    public static volatile boolean showHouseAd;

    /** The app's default ad unit; each placement uses it until the remote config names its own. */
    public static final String DEFAULT_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static volatile String mainNativeAdId = DEFAULT_AD_UNIT_ID;
    public static volatile String chatNativeAdId = DEFAULT_AD_UNIT_ID;
    public static volatile String chatNativeReloadAdId = DEFAULT_AD_UNIT_ID;
    public static volatile String chatBetweenNativeAdId = DEFAULT_AD_UNIT_ID;

    private static final AdsController instance = new AdsController();
    private Context context;

    private AdsController() {
    }

    public static AdsController getInstance() {
        return instance;
    }

    /** Set up once, on the first screen that shows ads: the loads that follow use the app's context. */
    public synchronized void init(Activity activity) {
        if (context == null && activity != null) {
            context = activity.getApplicationContext();
        }
    }

    public static String getMainNativeAdId() {
        return mainNativeAdId;
    }

    public static String getChatNativeAdId() {
        return chatNativeAdId;
    }

    public static String getChatNativeReloadAdId() {
        return chatNativeReloadAdId;
    }

    public static String getChatBetweenNativeAdId() {
        return chatBetweenNativeAdId;
    }

    /** Ads are off once the user has removed them. */
    public static boolean adsDisabled() {
        return userRemovedAds;
    }
}
