/*
 * A node holding a list of child containers, a list of leaves and a timestamp. Each child is
 * matched by the integer in its inherited swipeFlags field. The find methods scan their list in
 * order and return the first match, or null if none matches. toString prints the node's swipeFlags
 * through intToString, followed by both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class LayoutNode extends ItemTouchCallback {
    /**
     * This list holds LayoutNode elements and leaves holds LayoutLeaf elements; the casts in the
     * find methods throw if anything else is added.
     */
    public final ArrayList containers;
    public final ArrayList leaves;
    public final long timestamp;

    public LayoutNode(final int n, final long timestamp) {
        super(n, (byte)2);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    public final LayoutNode findContainerById(final int n) {
        for (int i = 0, size = this.containers.size(); i < size; ++i) {
            final LayoutNode layoutNode = (LayoutNode)this.containers.get(i);
            // If several children share an id, only the first in list order is returned.
            if (layoutNode.swipeFlags == n) {
                return layoutNode;
            }
        }
        return null;
    }

    public final LayoutLeaf findLeafById(final int n) {
        for (int i = 0, size = this.leaves.size(); i < size; ++i) {
            final LayoutLeaf layoutLeaf = (LayoutLeaf)this.leaves.get(i);
            if (layoutLeaf.swipeFlags == n) {
                return layoutLeaf;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(ItemTouchCallback.intToString(this.swipeFlags));
        sb.append(" leaves: ");
        sb.append(Arrays.toString(this.leaves.toArray()));
        sb.append(" containers: ");
        sb.append(Arrays.toString(this.containers.toArray()));
        return sb.toString();
    }
}
