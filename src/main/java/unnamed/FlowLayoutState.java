/*
 * Mutable state tied to an owning ConstraintWidget, with an orientation and a wrap flag fixed at
 * construction, and public node links, counters and flags that other code fills in.
 */
package unnamed;

import java.util.ArrayList;

public final class FlowLayoutState {

    public final ConstraintWidget owner;

    public final boolean vertical;

    public final boolean wrap;

    public ConstraintWidget headNode;

    public ConstraintWidget tailNode;

    public ConstraintWidget prevNode;

    public float progress = 0.0f;
    public ArrayList children;
    public ConstraintWidget topNode;
    public ConstraintWidget bottomNode;
    public int index;
    public ConstraintWidget nextNode;
    public int count;
    public boolean hidden, selected, pressed, enabled;

    public FlowLayoutState(ConstraintWidget parent, int direction, boolean isWrap) {
        this.owner = parent;
        // Any nonzero direction counts as vertical, and only 0 is horizontal.
        this.vertical = direction != 0;
        this.wrap = isWrap;
    }
}
