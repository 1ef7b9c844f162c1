package unnamed;

import java.util.HashMap;

public final class RangeNode {
    public final int end;
    public RangeNode next;
    public int start;
    public final HashMap children = new HashMap(0);

    public RangeNode(int i, int i2) {
        // start must not exceed end, or the constructor throws IllegalArgumentException and never
        // returns normally.
        if (i <= i2) {
            this.start = i;
            this.end = i2;
            this.next = null;
            return;
        }
        Checks.checkArgument(false);
        throw null;
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        // Named by identity hash. The capacity is its digit count plus four characters for "Node".
        return ViewUtils2.appendWithNumber(identityHashCode, "Node", new StringBuilder(String.valueOf(identityHashCode).length() + 4));
    }
}
