/*
 * Immutable holder for two Class values and the PairDescriptor that links them, all set once in
 * the constructor.
 */
package unnamed;

public final class ClassPair {
    public final Class first;
    public final Class second;
    public final PairDescriptor descriptor;

    public ClassPair(Class first, Class second, PairDescriptor descriptor) {
        this.descriptor = descriptor;
        this.first = first;
        this.second = second;
    }
}
