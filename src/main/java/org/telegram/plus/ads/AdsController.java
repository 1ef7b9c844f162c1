package org.telegram.plus.ads;

/**
 * The app's ad switches: ads removed through a purchase (false until a purchase says so), ads
 * turned on by the user, and the main banner.
 */
public final class AdsController {
    public static volatile boolean userRemovedAds;
    public static volatile boolean userEnabledAds;
    public static volatile boolean showMainBannerAd;

    private AdsController() {
    }

    /** Ads are off once the user has removed them. */
    public static boolean adsDisabled() {
        return userRemovedAds;
    }
}
