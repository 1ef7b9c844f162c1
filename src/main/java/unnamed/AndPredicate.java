/*
 * Combines a list of ObjectMatcher instances into one matcher that accepts an object only when
 * every element accepts it, checking them in list order. Equality and hashing follow the held
 * list, and toString prints the elements inside Predicates.and(...).
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements Serializable, ObjectMatcher {
    public final List predicates;

    public AndPredicate(List predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean matches(Object obj) {
        // Walks the list by index: an empty list returns true, and matchers after the first
        // rejection are never called.
        int i = 0;
        while (true) {
            List list = this.predicates;
            if (i >= list.size()) {
                return true;
            }
            if (!((ObjectMatcher) list.get(i)).matches(obj)) {
                return false;
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("Predicates.and(");
        // Puts a comma before every element except the first.
        boolean first = true;
        for (Object predicate : this.predicates) {
            if (!first) {
                append.append(',');
            }
            append.append(predicate);
            first = false;
        }
        append.append(')');
        return append.toString();
    }
}
