/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): a banner size.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    /** Only the height is kept: the placeholder banner fills its view's width. */
    public AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /** An anchored banner of the given width in dp, 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
