/*
 * Lets MediaSource read its state from a native source handle. get() returns a test-installed
 * Natives when one is set and otherwise a new forwarding instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class MediaSourceJni implements MediaSource.Natives {
  private static JniTestInstanceHolder sOverride;

  public static MediaSource.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (MediaSource.Natives) instance;
      }
    }
    return new MediaSourceJni();
  }

  public static void setInstanceForTesting(MediaSource.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  @Override public   MediaSource.State getState(long j_mediaSource){
    // The native result is cast to MediaSource.State, so an object of any other type would throw
    // ClassCastException.
    return (MediaSource.State) GEN_JNI.org_webrtc_MediaSource_getState(j_mediaSource);
  }

  public MediaSourceJni() {}
}
