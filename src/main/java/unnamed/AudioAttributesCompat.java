/*
 * Immutable set of audio playback attributes: content type, flags, usage, capture policy,
 * spatialization behavior and permission, and haptic muting. It can be rebuilt from a Bundle and
 * turned into a platform AudioAttributes. fromBundle reads each field under a single-digit string
 * key and falls back to DEFAULT's value for any missing key. getAudioAttributes builds the
 * platform object once, caches it, and applies only the setters the running SDK level supports.
 * equals and hashCode use the seven value fields and ignore the cached platform object.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;

import androidx.media3.common.util.Util;

public final class AudioAttributesCompat {
  public static final AudioAttributesCompat DEFAULT;
  public static final String FIELD_ALLOWED_CAPTURE_POLICY;
  public static final String FIELD_CONTENT_TYPE;
  public static final String FIELD_FLAGS;
  public static final String FIELD_HAPTIC_CHANNELS_MUTED;
  public static final String FIELD_IS_SPATIALIZATION_ALLOWED;
  public static final String FIELD_SPATIALIZATION_BEHAVIOR;
  public static final String FIELD_USAGE;
  public final int allowedCapturePolicy;
  /**
   * Filled by the first getAudioAttributes call and reused afterward; null until then.
   */
  public AudioAttributes audioAttributes;
  public final int contentType;
  public final int flags;
  public final boolean hapticChannelsMuted;
  public final boolean isSpatializationAllowed;
  public final int spatializationBehavior;
  public final int usage;

  static {
    // Default values are content type 0, flags 0, usage 1, capture policy 1, spatialization not
    // allowed, behavior 0 and haptic channels muted. fromBundle uses the same fallbacks.
    DEFAULT = new AudioAttributesCompat(0, 0, 1, 1, false, 0, true);
    String keyPrefix = Util.DEVICE_DEBUG_INFO;
    // Bundle keys are the digits 0 to 6, one per field, and fromBundle looks fields up by exactly
    // these strings.
    FIELD_CONTENT_TYPE = "0";
    FIELD_FLAGS = "1";
    FIELD_USAGE = "2";
    FIELD_ALLOWED_CAPTURE_POLICY = "3";
    FIELD_SPATIALIZATION_BEHAVIOR = "4";
    FIELD_IS_SPATIALIZATION_ALLOWED = "5";
    FIELD_HAPTIC_CHANNELS_MUTED = "6";
  }

  /**
   * The argument order puts spatializationAllowed before spatializationBehavior, which differs
   * from the field order, so callers must pass them in this order.
   */
  public AudioAttributesCompat (int contentType, int flags, int usage, int capturePolicy,
                                               boolean spatializationAllowed, int spatializationBehavior, boolean hapticChannelsMuted) {
    this.contentType = contentType;
    this.flags = flags;
    this.usage = usage;
    this.allowedCapturePolicy = capturePolicy;
    this.spatializationBehavior = spatializationBehavior;
    this.isSpatializationAllowed = spatializationAllowed;
    this.hapticChannelsMuted = hapticChannelsMuted;
  }

  /**
   * Every field is optional in the Bundle, so an empty Bundle produces an object equal to DEFAULT.
   */
  public static AudioAttributesCompat fromBundle (Bundle bundle) {
    int contentType =
      bundle.containsKey(AudioAttributesCompat.FIELD_CONTENT_TYPE) ? bundle.getInt(AudioAttributesCompat.FIELD_CONTENT_TYPE) : 0;
    int flags = bundle.containsKey(AudioAttributesCompat.FIELD_FLAGS) ? bundle.getInt(AudioAttributesCompat.FIELD_FLAGS) : 0;
    int usage = bundle.containsKey(AudioAttributesCompat.FIELD_USAGE) ? bundle.getInt(AudioAttributesCompat.FIELD_USAGE) : 1;
    int capturePolicy =
      bundle.containsKey(AudioAttributesCompat.FIELD_ALLOWED_CAPTURE_POLICY) ? bundle.getInt(AudioAttributesCompat.FIELD_ALLOWED_CAPTURE_POLICY) : 1;
    int spatializationBehavior =
      bundle.containsKey(AudioAttributesCompat.FIELD_SPATIALIZATION_BEHAVIOR) ? bundle.getInt(AudioAttributesCompat.FIELD_SPATIALIZATION_BEHAVIOR) : 0;
    boolean isSpatializationAllowed =
      bundle.containsKey(AudioAttributesCompat.FIELD_IS_SPATIALIZATION_ALLOWED) ? bundle.getBoolean(AudioAttributesCompat.FIELD_IS_SPATIALIZATION_ALLOWED) : false;
    boolean hapticChannelsMuted =
      bundle.containsKey(AudioAttributesCompat.FIELD_HAPTIC_CHANNELS_MUTED) ? bundle.getBoolean(AudioAttributesCompat.FIELD_HAPTIC_CHANNELS_MUTED) : true;
    return new AudioAttributesCompat(
      contentType,
      flags,
      usage,
      capturePolicy,
      isSpatializationAllowed,
      spatializationBehavior,
      hapticChannelsMuted);
  }

  public final AudioAttributes getAudioAttributes () {
    if (this.audioAttributes == null) {
      AudioAttributes.Builder builder =
        new AudioAttributes.Builder().setContentType(this.contentType).setFlags(this.flags).setUsage(this.usage);
      // Capture policy and haptic muting are applied only from API 29. On older devices those two
      // fields are stored but do not reach the built attributes.
      if (Build.VERSION.SDK_INT >= 29) {
        AudioAttributesApi29.setAllowedCapturePolicy(
          builder,
          this.allowedCapturePolicy);
        AudioAttributesApi29.setHapticChannelsMuted(
          builder,
          this.hapticChannelsMuted);
      }
      // Spatialization behavior and permission are applied only from API 32; below that they have
      // no effect on the result.
      if (Build.VERSION.SDK_INT >= 32) {
        AudioAttributesApi32.setSpatializationBehavior(
          builder,
          this.spatializationBehavior);
        AudioAttributesApi32.setSpatializationAllowed(
          builder,
          this.isSpatializationAllowed);
      }
      this.audioAttributes = builder.build();
    }
    return this.audioAttributes;
  }

  @Override public final boolean equals (Object other) {
    boolean result = true;
    if (this == other) {
      return result;
    }
    if (other == null || AudioAttributesCompat.class != other.getClass()) {
      return false;
    }
    AudioAttributesCompat compat = (AudioAttributesCompat)other;
    // All seven value fields must match. audioAttributes is left out because it is only a cache
    // built from them.
    return this.contentType == compat.contentType && this.flags == compat.flags && this.usage == compat.usage && this.allowedCapturePolicy == compat.allowedCapturePolicy && this.spatializationBehavior == compat.spatializationBehavior && this.isSpatializationAllowed == compat.isSpatializationAllowed && this.hapticChannelsMuted == compat.hapticChannelsMuted ? result : false;
  }

  @Override public final int hashCode () {
    // Folds the fields with multiplier 31, starting from 527 (17 times 31). The booleans count as
    // 1 or 0, in the same field order that equals compares.
    return ((((((527 + this.contentType) * 31 + this.flags) * 31 + this.usage) * 31 + this.allowedCapturePolicy) * 31 + this.spatializationBehavior) * 31 + (this.isSpatializationAllowed ? 1 : 0)) * 31 + (this.hapticChannelsMuted ? 1 : 0);
  }
}
