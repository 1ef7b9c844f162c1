/*
 * A chat fragment variant that always reports its content as selectable.
 */
package unnamed;

public final class SelectableRichText extends ChatFragment2 {

    public SelectableRichText(int currentAccount) {
        super(currentAccount);
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
}
