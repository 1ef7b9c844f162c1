/*
 * Immutable record that ties a ResultCallback5 item to its integer position and an ItemListener,
 * all assigned once.
 */
package unnamed;

public final class ListItemHolder {
    public final ResultCallback5 item;
    public final int position;
    public final ItemListener listener;

    public ListItemHolder(ResultCallback5 item, int position, ItemListener listener) {
        this.item = item;
        this.position = position;
        this.listener = listener;
    }
}
