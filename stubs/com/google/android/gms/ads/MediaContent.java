/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): an ad's main image or video.
 */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    boolean hasVideoContent();

    float getAspectRatio();

    Drawable getMainImage();

    VideoController getVideoController();
}
