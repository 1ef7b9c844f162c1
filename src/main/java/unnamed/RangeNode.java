/*
 * Range node from start to end, with a next link and a children map; the constructor rejects a
 * start greater than end.
 */
package unnamed;

import java.util.HashMap;

public final class RangeNode {
    public final int end;
    public RangeNode next;
    public int start;
    public final HashMap children = new HashMap(0);

    public RangeNode(int start, int end) {
        if (start <= end) {
            this.start = start;
            this.end = end;
            this.next = null;
            return;
        }
        MultiTaskHandler2.unsupported();
        throw null;
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        // The builder is presized to the hash's digit count plus four, the length of "Node".
        return ViewUtils2.appendWithNumber(identityHashCode, "Node", new StringBuilder(String.valueOf(identityHashCode).length() + 4));
    }
}
