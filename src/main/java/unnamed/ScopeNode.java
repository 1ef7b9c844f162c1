/*
 * Fixed record of a start time and a label, linked to a parent node so that nodes form a chain
 * upward.
 */
package unnamed;

public final class ScopeNode {
    public final long startTime;
    public final String label;
    public final ScopeNode parent;

    public ScopeNode(long startTime, String label, ScopeNode parent) {
        this.startTime = startTime;
        this.label = label;
        this.parent = parent;
    }
}
