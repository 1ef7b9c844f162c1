/*
 * Forwards track membership changes and id lookup for a native media stream. Streams and tracks
 * are named only by long handles, and each boolean or string result comes back from native code
 * unchanged. get() returns a test-installed Natives when one is set and otherwise a new forwarding
 * instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class MediaStreamJni implements MediaStream.Natives {
  private static JniTestInstanceHolder sOverride;

  public static MediaStream.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (MediaStream.Natives) instance;
      }
    }
    return new MediaStreamJni();
  }

  public static void setInstanceForTesting(MediaStream.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * Both arguments are native handles rather than Java objects, and the boolean result is returned
   * exactly as native code reports it.
   */
  @Override public   boolean addAudioTrackToNativeStream(long stream, long audioTrack){
    return GEN_JNI.org_webrtc_MediaStream_addAudioTrackToNativeStream(stream, audioTrack);
  }

  @Override public   boolean addVideoTrackToNativeStream(long stream, long videoTrack){
    return GEN_JNI.org_webrtc_MediaStream_addVideoTrackToNativeStream(stream, videoTrack);
  }

  /**
   * The result is cast to String, so a null result passes through as null.
   */
  @Override public   String getId(long j_mediaStream){
    return (String) GEN_JNI.org_webrtc_MediaStream_getId(j_mediaStream);
  }

  /**
   * Mirrors the add methods: the stream handle comes first, then the track handle, and the native
   * boolean comes back as it is.
   */
  @Override public   boolean removeAudioTrack(long stream, long audioTrack){
    return GEN_JNI.org_webrtc_MediaStream_removeAudioTrack(stream, audioTrack);
  }

  @Override public   boolean removeVideoTrack(long stream, long videoTrack){
    return GEN_JNI.org_webrtc_MediaStream_removeVideoTrack(stream, videoTrack);
  }

  public MediaStreamJni() {}
}
