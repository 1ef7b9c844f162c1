/*
 * Reads and changes a native track's enabled flag, id, kind and state through one long pointer.
 * get() returns a test-installed Natives when one is set and otherwise a new forwarding instance.
 * Nothing is cached, so every getter asks native code again.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class MediaStreamTrackJni implements MediaStreamTrack.Natives {
  private static JniTestInstanceHolder sOverride;

  public static MediaStreamTrack.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (MediaStreamTrack.Natives) instance;
      }
    }
    return new MediaStreamTrackJni();
  }

  public static void setInstanceForTesting(MediaStreamTrack.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * Reads the flag from native code on each call.
   */
  @Override public   boolean getEnabled(long j_mediaStreamTrackPointer){
    return GEN_JNI.org_webrtc_MediaStreamTrack_getEnabled(j_mediaStreamTrackPointer);
  }

  @Override public   String getId(long j_mediaStreamTrackPointer){
    return (String) GEN_JNI.org_webrtc_MediaStreamTrack_getId(j_mediaStreamTrackPointer);
  }

  /**
   * The kind comes back from native code as a String through a cast, and no check of its value is
   * made here.
   */
  @Override public   String getKind(long j_mediaStreamTrackPointer){
    return (String) GEN_JNI.org_webrtc_MediaStreamTrack_getKind(j_mediaStreamTrackPointer);
  }

  /**
   * The native result is cast to MediaStreamTrack.State, so an object of any other type would
   * throw ClassCastException.
   */
  @Override public   MediaStreamTrack.State getState(long j_mediaStreamTrackPointer){
    return (MediaStreamTrack.State) GEN_JNI.org_webrtc_MediaStreamTrack_getState(j_mediaStreamTrackPointer);
  }

  /**
   * Returns the native boolean result of the change as it is, without reading the flag back.
   */
  @Override public   boolean setEnabled(long j_mediaStreamTrackPointer, boolean enabled){
    return GEN_JNI.org_webrtc_MediaStreamTrack_setEnabled(j_mediaStreamTrackPointer, enabled);
  }

  public MediaStreamTrackJni() {}
}
