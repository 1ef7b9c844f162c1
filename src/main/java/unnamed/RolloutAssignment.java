/*
 * Holds one rollout assignment as an immutable value: a variant, a parameter key and value, and a
 * template version. Equality, hashing and the text form all read these same four fields, so two
 * assignments built from equal parts compare equal and hash alike.
 */
package unnamed;

/**
 * Value type compared field by field. rolloutVariant, parameterKey and parameterValue are
 * dereferenced in equals and hashCode, so they must be non-null.
 */
public final class RolloutAssignment extends RolloutAssignmentBase {

    public final RolloutVariantBase rolloutVariant;

    public final String parameterKey;

    public final String parameterValue;

    public final long templateVersion;

    public RolloutAssignment(RolloutVariantBase rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        RolloutAssignment other;
        // The same instance is equal without comparing fields.
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutAssignmentBase) {
            other = (RolloutAssignment) obj;
            // The variant is compared first; any field that differs falls through to false.
            if (this.rolloutVariant.equals(other.rolloutVariant)) {
                if (this.parameterKey.equals(other.parameterKey) && this.parameterValue.equals(other.parameterValue) && this.templateVersion == other.templateVersion) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in after the running value is multiplied by 1000003. The long
        // version is folded to an int by XORing its high and low halves, so version (1L << 32) | 1
        // contributes 0.
        return ((((((this.rolloutVariant.hashCode() ^ 1000003) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003) ^ ((int) (this.templateVersion ^ (this.templateVersion >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RolloutAssignment{rolloutVariant=");
        builder.append(this.rolloutVariant);
        builder.append(", parameterKey=");
        builder.append(this.parameterKey);
        builder.append(", parameterValue=");
        builder.append(this.parameterValue);
        builder.append(", templateVersion=");
        return StringBuilders.appendAndClose(builder, this.templateVersion, "}");
    }
}
