/*
 * Node in a chain of extras maps, where each node may point to a parent node. The constructor
 * requires any parent to be frozen already, so a chain is extended only after freezing the node
 * beneath. hasKey and toString walk from a node up to the root.
 */
package unnamed;

public abstract class SpanExtras {

    public static final ExtraKey key = new ExtraKey();
    public final SpanExtras parent;
    public final IndexedMapView extrasMap;
    public boolean frozen = false;

    public SpanExtras(SpanExtras parent, IndexedMapView extrasMap) {
        if (parent != null)
            Preconditions3.checkState(parent.frozen);

        this.parent = parent;
        this.extrasMap = extrasMap;
    }

    /**
     * A second freeze logs an error and returns null. A non-root node with an empty map freezes to
     * its parent, so callers can use the parent in its place.
     */
    public final SpanExtras freeze() {
        if (frozen) {
            Logger5.error("Already frozen");
            return null;
        }
        frozen = true;

        if ((parent != null) && extrasMap.isEmpty())
            return parent;

        return this;
    }

    /**
     * The lookup is true if the shared key is in this node's map or in any ancestor's map.
     */
    public final boolean hasKey() {
        if (extrasMap.containsKey(key)) return true;
        if (parent != null) return parent.hasKey();
        return false;
    }

    @Override
    public final String toString() {
        // Keys are listed node by node, from this node out to the root.
        StringBuilder sb = new StringBuilder("SpanExtras<");
        SpanExtras head = this;

        while (head != null) {
            for (int i = 0; i < head.extrasMap.size(); i++) {
                sb.append("[");
                sb.append(head.extrasMap.keyAt(i));
                sb.append("], ");
            }

            head = head.parent;
        }

        sb.append(">");

        return sb.toString();
    }
}
