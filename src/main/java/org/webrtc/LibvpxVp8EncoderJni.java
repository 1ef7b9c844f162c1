/*
 * Lets LibvpxVp8Encoder get a native encoder handle. get() returns a test-installed Natives when
 * present and otherwise a new forwarding instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class LibvpxVp8EncoderJni implements LibvpxVp8Encoder.Natives {
  private static JniTestInstanceHolder sOverride;

  public static LibvpxVp8Encoder.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (LibvpxVp8Encoder.Natives) instance;
      }
    }
    return new LibvpxVp8EncoderJni();
  }

  public static void setInstanceForTesting(LibvpxVp8Encoder.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * Passes the environment reference through unchanged and returns the native long handle as it
   * is.
   */
  @Override public   long create(long webrtcEnvRef){
    return GEN_JNI.org_webrtc_LibvpxVp8Encoder_create(webrtcEnvRef);
  }

  public LibvpxVp8EncoderJni() {}
}
