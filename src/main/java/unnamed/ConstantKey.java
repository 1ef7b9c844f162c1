/*
 * Makes every ConstantKey equal to every other and gives all of them the same fixed hash, so any
 * instance acts as the same map key.
 */
package unnamed;

public final class ConstantKey {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstantKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1880002433;
    }
}
