/*
 * Declares list-controller operations: applying a tab item's state, selection, scaling, range,
 * reset, status and count queries, and task acceptance.
 */
package unnamed;

public interface ListControls {

    void applyState(TabItem item, boolean reset);

    void onSelect(final int type);

    void setScale(float density);

    void setRange(int from, int to);

    void reset();

    boolean isActive();
    boolean isEnabled2();

    int getItemCount(int type);

    boolean hasItems();

    boolean canHandle(final ListTask task);
}
