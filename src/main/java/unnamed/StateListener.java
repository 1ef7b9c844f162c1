/*
 * Callbacks for series items being added, changed or removed, plus changes to action, halt and
 * reset state.
 */
package unnamed;

public interface StateListener {

    void onItemAdded(SeriesItem item);

    void onItemChanged(SeriesItem item);

    void onItemRemoved(SeriesItem item);

    void onActionChanged(boolean inAction);

    void onReset();

    void onHaltChanged(boolean halted);
}
