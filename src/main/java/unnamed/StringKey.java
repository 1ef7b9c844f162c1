/*
 * Wraps a label string as a key whose equality depends only on the label, and whose hash mixes the
 * label's hash with a shared options singleton's hash.
 */
package unnamed;

public final class StringKey {
    public final String label;

    public StringKey(String label) {
        super();
        final EmptyOptions options = EmptyOptions.INSTANCE;
        this.label = label;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if(other instanceof StringKey) {
            final StringKey otherKey = (StringKey) other;
            final EmptyOptions options = EmptyOptions.INSTANCE;
            if(label.equals(otherKey.label)) return true;
        }
        return false;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // XOR with a fixed singleton hash still gives equal labels equal hashes, as equals
        // requires.
        return EmptyOptions.INSTANCE.hashCode() ^ label.hashCode();
    }
}
