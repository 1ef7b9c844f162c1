/*
 * Connects NativeAndroidVideoTrackSource to its native counterpart, named by the nativeSource
 * handle in every call. Callers can ask for frame adaptation parameters, set output format limits,
 * deliver captured frames, and set the screencast and live flags. get() returns a test-installed
 * Natives when one is set and otherwise a new forwarding instance, so tests can intercept the
 * whole path.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class NativeAndroidVideoTrackSourceJni implements NativeAndroidVideoTrackSource.Natives {
  /**
   * Holds the test override. It stays null until setInstanceForTesting runs, and get() ignores it
   * while its value is null.
   */
  private static JniTestInstanceHolder sOverride;

  public static NativeAndroidVideoTrackSource.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (NativeAndroidVideoTrackSource.Natives) instance;
      }
    }
    return new NativeAndroidVideoTrackSourceJni();
  }

  public static void setInstanceForTesting(NativeAndroidVideoTrackSource.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * timestampUs is an int while timestampNs is a long, and both go through unchanged. The native
   * result is cast to VideoProcessor.FrameAdaptationParameters, so an object of any other type
   * would throw ClassCastException.
   */
  @Override public   VideoProcessor.FrameAdaptationParameters adaptFrame(long nativeSource, int width, int height, int timestampUs, long timestampNs){
    return (VideoProcessor.FrameAdaptationParameters) GEN_JNI.org_webrtc_NativeAndroidVideoTrackSource_adaptFrame(nativeSource, width, height, timestampUs, timestampNs);
  }

  /**
   * The three Integer limits are forwarded as objects without unboxing, so a caller may pass null
   * and no NullPointerException arises on this side.
   */
  @Override public   void adaptOutputFormat(long nativeSource, int landscapeWidth, int landscapeHeight, Integer maxLandscapePixelCount, int portraitWidth, int portraitHeight, Integer maxPortraitPixelCount, Integer maxFps){
    GEN_JNI.org_webrtc_NativeAndroidVideoTrackSource_adaptOutputFormat(nativeSource, landscapeWidth, landscapeHeight, maxLandscapePixelCount, portraitWidth, portraitHeight, maxPortraitPixelCount, maxFps);
  }

  /**
   * Hands over the buffer object together with the rotation and a nanosecond timestamp. Nothing is
   * copied or checked here.
   */
  @Override public   void onFrameCaptured(long nativeSource, int rotation, long timestampNs, VideoFrame.Buffer buffer){
    GEN_JNI.org_webrtc_NativeAndroidVideoTrackSource_onFrameCaptured(nativeSource, rotation, timestampNs, buffer);
  }

  @Override public   void setIsScreencast(long nativeSource, boolean isScreencast){
    GEN_JNI.org_webrtc_NativeAndroidVideoTrackSource_setIsScreencast(nativeSource, isScreencast);
  }

  /**
   * The only state carried is the isLive boolean, which is passed to native code as it is.
   */
  @Override public   void setState(long nativeSource, boolean isLive){
    GEN_JNI.org_webrtc_NativeAndroidVideoTrackSource_setState(nativeSource, isLive);
  }

  public NativeAndroidVideoTrackSourceJni() {}
}
