/*
 * Holds one ItemHolder reference, fixed at construction.
 */
package unnamed;

public final class ViewHolderRef {
    public final ItemHolder holder;

    public ViewHolderRef(ItemHolder holder) {
        this.holder = holder;
    }
}
