/*
 * Holds one ChatRequestHandler reference, fixed at construction.
 */
package unnamed;

public final class ItemHolder5 {
    public final ChatRequestHandler item;

    public ItemHolder5(ChatRequestHandler item) {
        this.item = item;
    }
}
