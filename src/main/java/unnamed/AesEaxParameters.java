/*
 * Value object for an AES-EAX setup: key size and IV size in bytes plus a key-prefix variant, with
 * the tag size fixed at 16 bytes. equals compares the three stored fields, while hashCode also
 * mixes in the class and the constant tag size, and toString reports all four values.
 */
package unnamed;

import java.util.Objects;

public final class AesEaxParameters extends KeysetParameters {
    public final int ivSizeBytes;
    public final int keySizeBytes;
    public final KeyPrefix variant;

    public AesEaxParameters(int keySizeBytes, int ivSizeBytes, KeyPrefix keyPrefix) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.variant = keyPrefix;
    }

    @Override
    public final boolean hasIdRequirement() {
        // An ID is required for every variant except NO_PREFIX_ALT; a null variant also counts as
        // requiring one.
        return this.variant != KeyPrefix.NO_PREFIX_ALT;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AesEaxParameters) {
            AesEaxParameters aesEaxParameters = (AesEaxParameters) obj;
            if (aesEaxParameters.keySizeBytes == this.keySizeBytes
                    && aesEaxParameters.ivSizeBytes == this.ivSizeBytes
                    && aesEaxParameters.variant == this.variant) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer keySize = this.keySizeBytes;
        Integer ivSize = this.ivSizeBytes;
        // The tag size is not a field, so the constant 16 is hashed here; this matches the 16-byte
        // tag that toString always reports.
        Integer tagSize = 16;
        return Objects.hash(AesEaxParameters.class, keySize, ivSize, tagSize, this.variant);
    }

    @Override
    public final String toString() {
        StringBuilder builder = ActionNames.buildPrefix(
                "AesEax Parameters (variant: ",
                String.valueOf(this.variant),
                ", "
        ).append(this.ivSizeBytes).append("-byte IV, 16-byte tag, and ");
        return StringFormat.appendIntWithSuffix(this.keySizeBytes, "-byte key)", builder);
    }
}
