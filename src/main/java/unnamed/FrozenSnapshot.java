/*
 * Builds a frozen, empty TraceData and, while the class loads, a child of it that gets the marker
 * entry and is frozen as well.
 */
package unnamed;

public final class FrozenSnapshot extends TraceData {
    /**
     * Static initializers run in textual order, so EMPTY already exists when the static block
     * below uses it as the parent.
     */
    public static final TraceData EMPTY = new FrozenSnapshot(null, new eic(0)).freeze();

    static {
        TraceData snapshot = new FrozenSnapshot(EMPTY, new eic(0));
        boolean mutable = !snapshot.frozen;
        Boolean frozen = Boolean.TRUE;
        // Both conditions go through Checks.check before the put, together with the messages
        // shown.
        Checks.check("Can't mutate after handing to trace", mutable);
        Checks.check("Key already present", !snapshot.hasKey());
        snapshot.values.put(TraceData.MARKER_KEY, frozen);
        snapshot.freeze();
    }

    public FrozenSnapshot(TraceData parent, eic mutableMap) {
        super(parent, mutableMap);
    }

}
