/*
 * Key with no state: every DefaultKey equals every other and hashes the same, so any instance can
 * stand in for INSTANCE2.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultKey implements ConstantsHolder3 {
    public static final DefaultKey INSTANCE2 = new DefaultKey();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DefaultKey;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{DefaultKey.class});
    }
}
