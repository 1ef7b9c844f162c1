/*
 * Holds one xvh value, set at construction, in a public final field.
 */
package unnamed;

public final class SourceHolder3 {
    public final xvh source;

    public SourceHolder3(xvh source) {
        this.source = source;
    }
}
