/*
 * Contract for a host that binds and queries ActiveScreen items, reports their bounds and pending
 * or active state, maps a point into an output array, and toggles several flags.
 */
package unnamed;

public interface SelectionHost {
    void bindItem(ActiveScreen item);

    void clearState();

    boolean containsItem(ActiveScreen item);

    int[] getItemBounds(ActiveScreen item);

    boolean hasPending();

    boolean isActive();

    void mapPoint(float x, float y, float[] out);

    void prepare();

    void release();

    void reset();

    void setBusy(boolean busy);

    void setExpanded(boolean expanded);

    void setLocked(boolean locked);

    void setVisibleFlag(boolean visible);
}
