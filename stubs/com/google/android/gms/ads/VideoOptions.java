/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): how a video ad plays.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
