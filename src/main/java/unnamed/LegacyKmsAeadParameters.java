/*
 * Holds the parameters of a legacy KMS AEAD key: a key URI and a Level2 variant. They take part in
 * value equality, hashing and a readable description.
 */
package unnamed;

import java.util.Objects;

public final class LegacyKmsAeadParameters extends KeysetParameters {

  public final String keyUri;
  public final Level2 variant;

  public LegacyKmsAeadParameters(String keyUri, Level2 variant) {
    this.keyUri = keyUri;
    this.variant = variant;
  }

  @Override
  public final boolean hasIdRequirement() {
    // Only the NO_PREFIX variant needs no key id. Every other variant needs one.
    return this.variant != Level2.NO_PREFIX;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof LegacyKmsAeadParameters)) {
      return false;
    }
    LegacyKmsAeadParameters parameters = (LegacyKmsAeadParameters) other;
    // The variant is compared by identity, which is sound because Level2 exposes constant
    // instances such as NO_PREFIX.
    return parameters.keyUri.equals(keyUri) && parameters.variant == variant;
  }

  @Override
  public final int hashCode() {
    // The class literal is hashed with the fields, so the hash depends on this type as well as on
    // the URI and the variant.
    return Objects.hash(new Object[]{LegacyKmsAeadParameters.class, keyUri, variant});
  }

  @Override
  public final String toString() {
    return "LegacyKmsAead Parameters (keyUri: " + keyUri + ", variant: " + variant.name + ")";
  }

}
