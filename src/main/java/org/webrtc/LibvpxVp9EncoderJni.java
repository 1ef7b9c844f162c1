/*
 * Exposes native VP9 encoder creation and a support check to LibvpxVp9Encoder. get() returns a
 * test-installed Natives when one is set and otherwise a new forwarding instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class LibvpxVp9EncoderJni implements LibvpxVp9Encoder.Natives {
  private static JniTestInstanceHolder sOverride;

  public static LibvpxVp9Encoder.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (LibvpxVp9Encoder.Natives) instance;
      }
    }
    return new LibvpxVp9EncoderJni();
  }

  public static void setInstanceForTesting(LibvpxVp9Encoder.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * Passes the environment reference through unchanged and returns the native long handle.
   */
  @Override public   long create(long webrtcEnvRef){
    return GEN_JNI.org_webrtc_LibvpxVp9Encoder_create(webrtcEnvRef);
  }

  /**
   * Each call asks native code again, because no result is stored on this side.
   */
  @Override public   boolean isSupported(){
    return GEN_JNI.org_webrtc_LibvpxVp9Encoder_isSupported();
  }

  public LibvpxVp9EncoderJni() {}
}
