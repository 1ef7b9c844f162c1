/*
 * Pairs a SelectionOwner with a boolean flag array, both set once at construction.
 */
package unnamed;

public final class ItemSelection extends AbstractHolder {
    public final SelectionOwner owner;
    public final boolean[] flags;

    public ItemSelection(SelectionOwner owner, boolean[] flags) {
        this.owner = owner;
        this.flags = flags;
    }
}
