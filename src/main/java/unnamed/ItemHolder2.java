/*
 * Immutable holder that wraps one ItemConfig given at construction.
 */
package unnamed;

public final class ItemHolder2 {
    public final ItemConfig item;

    public ItemHolder2(ItemConfig item) {
        this.item = item;
    }
}
