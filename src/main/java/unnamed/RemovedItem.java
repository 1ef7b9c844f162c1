/*
 * Wraps a removed ListItem; toString gives Removed[item], or Removed[null] for a null item.
 */
package unnamed;

public final class RemovedItem {
    public final ListItem item;

    public RemovedItem(ListItem item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + item + "]";
    }
}
