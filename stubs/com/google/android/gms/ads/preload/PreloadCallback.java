/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): what is told when
 * preloaded ads become available and when they are used up. Only the two calls the code makes.
 */
package com.google.android.gms.ads.preload;

public interface PreloadCallback {
    /** Preloaded ads are available. */
    void a();

    /** The preloaded ads are used up. */
    void b();
}
