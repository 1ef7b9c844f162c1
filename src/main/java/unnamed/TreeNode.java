/*
 * Node holding an integer range, a child map and a link to a next node.
 */
package unnamed;

import java.util.HashMap;

public final class TreeNode {
    public final HashMap children = new HashMap<>(0);
    public int lower;
    public final int upper;
    public TreeNode next;

    public TreeNode(int lower, int upper) {
        // Equal bounds are allowed. For lower > upper, Checks.fail throws IllegalStateException.
        if (lower > upper) {
            Checks.fail();
            throw null;
        }
        this.lower = lower;
        this.upper = upper;
        this.next = null;
    }

    @Override
    public String toString() {
        int identityHash = System.identityHashCode(this);
        return StringFormat.appendAndBuild(identityHash, "Node", new StringBuilder(String.valueOf(identityHash).length() + 4));
    }
}
