/*
 * Lists two platform kinds: an unknown one and an Android Firebase one.
 */
package unnamed;

public enum PlatformType {
  UNKNOWN,
  ANDROID_FIREBASE;

  PlatformType() {
  }
}
