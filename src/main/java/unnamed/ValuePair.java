/*
 * Immutable pair of two TimePosition values with value-based equality and hashing and a short
 * string form.
 */
package unnamed;

/**
 * Пара значений; строковая форма — {@code [first]}, если значения равны,
 * иначе {@code [first, second]}.
 */
public final class ValuePair {
    public final TimePosition first;

    public final TimePosition second;

    public ValuePair(TimePosition first, TimePosition second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ValuePair other = (ValuePair) obj;
        // Neither field is checked for null; a null first throws NullPointerException here and in
        // hashCode.
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public final int hashCode() {
        int hash = first.hashCode();
        // Order matters, since the hash is 31 * first + second. A pair and its swapped copy
        // usually hash differently.
        return (hash * 31) + second.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("[");
        result.append(first);
        if (!first.equals(second)) {
            result.append(", ").append(second);
        }
        result.append("]");
        return result.toString();
    }
}
