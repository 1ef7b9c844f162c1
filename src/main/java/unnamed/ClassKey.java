/*
 * Marker key whose instances all equal one another, with a hash built only from the class.
 */
package unnamed;

import java.util.Arrays;

public final class ClassKey implements ConstantsHolder3 {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ClassKey;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{ClassKey.class});
    }
}
