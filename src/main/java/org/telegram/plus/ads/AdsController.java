package org.telegram.plus.ads;

import android.app.Activity;

/**
 * The app's ad switches: ads removed through a purchase (false until a purchase says so), ads
 * turned on by the user, and the main banner.
 */
public final class AdsController {
    public static volatile boolean userRemovedAds;
    public static volatile boolean userEnabledAds;
    public static volatile boolean showMainBannerAd;
    /** Whether the Plus settings screen shows a banner over its list. */
    public static volatile boolean showPlusMainSettingsBannerAd;
    /** Whether an ad's place stays hidden until its ad has loaded, and whether house ads fill in. */
    public static volatile boolean hidePlusAdUntilLoaded;
    public static volatile boolean showHouseAd;

    /** The app's default ad unit, which each placement uses. */
    public static final String DEFAULT_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static volatile String mainNativeAdId = DEFAULT_AD_UNIT_ID;
    public static volatile String chatNativeAdId = DEFAULT_AD_UNIT_ID;
    public static volatile String chatNativeReloadAdId = DEFAULT_AD_UNIT_ID;
    public static volatile String chatBetweenNativeAdId = DEFAULT_AD_UNIT_ID;

    private static final AdsController instance = new AdsController();

    private AdsController() {
    }

    public static AdsController getInstance() {
        return instance;
    }

    /** Called at each ad load; nothing to set up, as each load takes its context from its caller. */
    public void init(Activity activity) {
    }

    /** The ad unit of a placement; each placement uses the default unit. */
    public static String getAdUnitId(int placement) {
        return DEFAULT_AD_UNIT_ID;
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
