/*
 * Immutable pair of TimePosition values with value equality and a bracketed text form.
 */
package unnamed;

public final class SeekPair {
    public final TimePosition first;
    public final TimePosition second;

    public SeekPair(final TimePosition first, final TimePosition second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (SeekPair.class != o.getClass()) return false;
        final SeekPair tuple = (SeekPair) o;
        // Both fields are compared with equals, so both must be non-null.
        if (!first.equals(tuple.first)) return false;
        if (second.equals(tuple.second)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as 31 * first + second, which keeps equal pairs at equal hashes.
        return 31 * first.hashCode() + second.hashCode();
    }

    @Override
    public final String toString() {
        final String string = first.toString();
        String val;
        // When both positions are equal, the second is left out, giving "[a]" instead of "[a, b]".
        if (first.equals(second)) val = "";
        else val = ", ".concat(second.toString());
        return TextConcat.concat("[", string, val, "]");
    }
}
