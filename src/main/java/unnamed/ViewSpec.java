/*
 * Immutable value holding start, top and end edge integers together with a ViewSpecSource.
 */
package unnamed;

public final class ViewSpec {
    public final int startEdge;
    public final int topEdge;
    public final int endEdge;
    public final ViewSpecSource source;

    public ViewSpec(int startEdge, int topEdge, int endEdge, ViewSpecSource source) {
        this.startEdge = startEdge;
        this.topEdge = topEdge;
        this.endEdge = endEdge;
        this.source = source;
    }
}
