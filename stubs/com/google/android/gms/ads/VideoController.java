/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): the player of a video ad. The
 * placeholder ad has no video, so nothing plays.
 */
package com.google.android.gms.ads;

public final class VideoController {
    public void play() {
    }

    /** With no video no event comes, so the callbacks are not kept. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }
    }
}
