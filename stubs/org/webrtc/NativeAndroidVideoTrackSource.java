/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls; native calls go through the *Jni bridge.
 */
package org.webrtc;

public class NativeAndroidVideoTrackSource {
    interface Natives {
        VideoProcessor.FrameAdaptationParameters adaptFrame(long nativeSource, int width, int height, int timestampUs, long timestampNs);
        void adaptOutputFormat(long nativeSource, int landscapeWidth, int landscapeHeight, Integer maxLandscapePixelCount, int portraitWidth, int portraitHeight, Integer maxPortraitPixelCount, Integer maxFps);
        void onFrameCaptured(long nativeSource, int rotation, long timestampNs, VideoFrame.Buffer buffer);
        void setIsScreencast(long nativeSource, boolean isScreencast);
        void setState(long nativeSource, boolean isLive);
    }
}
