/*
 * Variant whose equality depends on its type tag and a type-specific payload. Two distinct
 * instances are equal only when they have the same runtime class and type, and either type is 1
 * with equal structValue.limit, or type is 2 with objectValue.file equal under Objects.equals. Any
 * other type, or a null payload on either side, makes them unequal.
 */
package unnamed;

import java.util.Objects;

public final class VariantValue extends BaseVariant {
    public WeightTracker structValue;
    public FileEntry objectValue;

    public VariantValue(int type, boolean flag) {
        super(type, flag);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            VariantValue other = (VariantValue) obj;
            int type = this.type;
            if (type != other.type) {
                return false;
            } else {
                // For example, two type-1 values with limits 5 and 5 are equal, while a type-1
                // value with a null structValue falls through to false.
                if (type == 1) {
                    if (this.structValue != null && other.structValue != null) {
                        return this.structValue.limit == other.structValue.limit;
                    }
                }

                if (type == 2) {
                    if (this.objectValue != null && other.objectValue != null) {
                        return Objects.equals(this.objectValue.file, other.objectValue.file);
                    }
                }

                // Reached for any type other than 1 or 2, or when either payload is null, so such
                // distinct instances are never equal.
                return false;
            }
        } else {
            return false;
        }
    }
}
