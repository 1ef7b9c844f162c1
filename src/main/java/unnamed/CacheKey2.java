/*
 * Immutable key pairing an int with a boolean, where equal keys always get equal hash codes.
 */
package unnamed;

public final class CacheKey2 {
    public final int value;
    public final boolean flag;

    public CacheKey2(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other == null) return false;
            // Only an exact CacheKey2 instance can be equal.
            if (CacheKey2.class != other.getClass()) return false;
            CacheKey2 key = (CacheKey2)other;
            if (this.value != key.value) return false;
            if (this.flag != key.flag) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int value = this.value;
        boolean flag = this.flag;
        // Example: (5, true) hashes to 5 * 31 + 1 = 156. Large values wrap under int overflow.
        return value * 31 + (flag ? 1 : 0);
    }
}
