/*
 * Immutable pair of a rollout id and a variant id, equal and hashed by both strings.
 */
package unnamed;

public final class RolloutVariant extends RolloutVariantBase {
    public final String rolloutId;
    public final String variantId;

    /**
     * Both ids must be non-null, because equals and hashCode call methods on them.
     */
    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutVariantBase) {
            RolloutVariant other = (RolloutVariant) obj;
            if (this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds tighter than XOR, so the rollout hash is XORed with 1000003 and
        // multiplied by it (wrapping on int overflow) before the variant hash is XORed in.
        return (this.rolloutId.hashCode() ^ 1000003) * 1000003 ^ this.variantId.hashCode();
    }

    @Override
    public final String toString() {
        return MathUtils2.appendTwo(new StringBuilder("RolloutVariant{rolloutId=").append(this.rolloutId).append(", variantId="), this.variantId, "}");
    }
}
