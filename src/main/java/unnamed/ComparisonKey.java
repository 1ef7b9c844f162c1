/*
 * Wraps the logLevel byte of an AesGcmCipher as a value key. Every other term that equals and
 * hashCode use is a constant, so two keys are equal exactly when their bytes match.
 */
package unnamed;

import java.util.Arrays;

public final class ComparisonKey implements ConstantsHolder3 {
    public final byte value;

    public ComparisonKey(AesGcmCipher bigArray) {
        this.value = bigArray.logLevel;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ComparisonKey)) return false;
        ComparisonKey other = (ComparisonKey) object;
        return ObjectsUtil.equal((int) this.value, (int) other.value) && ObjectsUtil.equal(1, 1) && ObjectsUtil.equal(null, null) && ObjectsUtil.equal(true, true);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four terms that equals compares, so equal keys always get equal hash
        // codes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value), 1, null, true});
    }
}
