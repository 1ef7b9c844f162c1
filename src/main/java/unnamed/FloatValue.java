/*
 * Wraps the Float cast from an AdViewabilityHelper's value field and compares and hashes it by
 * value.
 */
package unnamed;

import java.util.Arrays;

public final class FloatValue {
    public final Float value;

    public FloatValue(AdViewabilityHelper adViewabilityHelper) {
        value = (Float) adViewabilityHelper.value;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof FloatValue)) {
            return false;
        }
        FloatValue that = (FloatValue) object;
        // Equality combines value with fixed null-to-null checks, and hashCode hashes the same
        // null, value, null layout, so equal objects hash alike.
        return ObjectsUtil.equal(null, null) && ObjectsUtil.equal(value, that.value) &&
                ObjectsUtil.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { null, value, null });
    }
}
