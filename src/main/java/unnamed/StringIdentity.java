/*
 * Cache key built from one string: equality, hash and toString all come from value, so instances
 * holding equal strings match. value must be non-null, because equals and hashCode call methods on
 * it.
 */
package unnamed;

public final class StringIdentity implements CacheIdentity {
    public final String value;

    public StringIdentity(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StringIdentity)) {
            return false;
        }
        return this.value.equals(((StringIdentity) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return this.value;
    }
}
