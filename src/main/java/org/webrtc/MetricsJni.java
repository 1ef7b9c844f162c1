/*
 * Turns on native metrics collection and pulls collected metrics back into Java. get() returns a
 * test-installed Natives when one is set and otherwise a new forwarding instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class MetricsJni implements Metrics.Natives {
  private static JniTestInstanceHolder sOverride;

  public static Metrics.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (Metrics.Natives) instance;
      }
    }
    return new MetricsJni();
  }

  public static void setInstanceForTesting(Metrics.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  @Override public   void enable(){
    GEN_JNI.org_webrtc_Metrics_enable();
  }

  @Override public   Metrics getAndReset(){
    // Returns the object built by native code, cast to Metrics, and keeps no copy on this side.
    return (Metrics) GEN_JNI.org_webrtc_Metrics_getAndReset();
  }

  public MetricsJni() {}
}
