/*
 * Holds the key size and variant for one AES-GCM-SIV parameter choice. Two instances are equal,
 * and hash alike, exactly when both fields match, with the variant compared by identity.
 */
package unnamed;

import java.util.Objects;

/**
 * Parameters of AES-GCM-SIV.
 */
public final class AesGcmSivParameters extends KeysetParameters {

  public final int keySize;
  public final Level2 variant;

  public AesGcmSivParameters(int keySize, Level2 variant) {
    this.keySize = keySize;
    this.variant = variant;
  }

  /** True for every variant except {@link Level2#NO_PREFIX}, whose keys carry no id. */
  @Override
  public boolean hasIdRequirement() {
    return variant != Level2.NO_PREFIX;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesGcmSivParameters)) {
      return false;
    }
    AesGcmSivParameters that = (AesGcmSivParameters) o;
    return that.keySize == this.keySize && that.variant == this.variant;
  }

  @Override
  public int hashCode() {
    // The class object in the hash input sets these apart from other parameter types built on the
    // same two values.
    return Objects.hash(AesGcmSivParameters.class, keySize, variant);
  }

  @Override
  public String toString() {
    return "AesGcmSiv Parameters (variant: " + variant + ", " + keySize + "-byte key)";
  }
}
