/*
 * Forwards logging setup and individual log messages to native code. get() supplies either a
 * test-installed Natives or a new forwarding instance, so tests can capture these calls.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class LoggingJni implements Logging.Natives {
  private static JniTestInstanceHolder sOverride;

  public static Logging.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (Logging.Natives) instance;
      }
    }
    return new LoggingJni();
  }

  public static void setInstanceForTesting(Logging.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  @Override public   void enableLogThreads(){
    GEN_JNI.org_webrtc_Logging_enableLogThreads();
  }

  @Override public   void enableLogTimeStamps(){
    GEN_JNI.org_webrtc_Logging_enableLogTimeStamps();
  }

  /**
   * The severity goes over as a raw int, with no range check on this side.
   */
  @Override public   void enableLogToDebugOutput(int nativeSeverity){
    GEN_JNI.org_webrtc_Logging_enableLogToDebugOutput(nativeSeverity);
  }

  /**
   * The severity, tag and message reach the native call unchanged, and a null tag or message is
   * passed through as null.
   */
  @Override public   void log(int nativeSeverity, String tag, String message){
    GEN_JNI.org_webrtc_Logging_log(nativeSeverity, tag, message);
  }

  public LoggingJni() {}
}
