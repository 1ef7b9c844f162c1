/*
 * Value key made of two strings and a KeyComponent. It is compared and hashed on all three fields,
 * so it can index hash-based maps and sets.
 */
package unnamed;

import java.util.Objects;

public final class TripleKey {

    public final String left;
    public final String right;
    public final KeyComponent extra;

    public TripleKey(String l, String r, KeyComponent e) {
        left = l;
        right = r;
        extra = e;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TripleKey)) return false;
        TripleKey pair = (TripleKey) obj;
        // Calls equals directly on the receiver's fields, so those fields must be non-null for the
        // comparison to work.
        return left.equals(pair.left) && right.equals(pair.right) && extra.equals(pair.extra);
    }

    @Override
    public int hashCode() {
        return Objects.hash(left, right, extra);
    }
}
