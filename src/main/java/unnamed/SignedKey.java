/*
 * Immutable pair of an int sign and a ListPath key, equal only when both fields match, printed
 * with a leading minus unless sign is 1.
 */
package unnamed;

public final class SignedKey {

    public final int sign;
    public final ListPath key;

    public SignedKey(int sign, ListPath key) {
        this.sign = sign;
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof SignedKey) {
            SignedKey o2 = (SignedKey) o;
            return sign == o2.sign && key.equals(o2.key);
        } else return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the sign's ordinal from StringUtils with the key's hash, so equal objects always
        // get equal hashes.
        return 31 * (StringUtils.ordinal(sign) + 899) + key.hashCode();
    }

    @Override
    public final String toString() {
        return (sign == 1 ? "" : "-").concat(key.asString());
    }
}
