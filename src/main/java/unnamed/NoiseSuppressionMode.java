/*
 * Two noise suppression settings: off, or RNNOISE.
 */
package unnamed;

public enum NoiseSuppressionMode {
   DISABLED,
   RNNOISE;
}
