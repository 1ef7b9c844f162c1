/*
 * Runnable that carries a block fragment, a page block holder and an action code, and dispatches
 * on the code when run: code 0 resets the text input view for the item and moves its cursor to the
 * start, code 3 calls handleItemAlt, and every other code calls handleItem.
 */
package unnamed;

import android.view.View;

public final class DeferredAction5 implements Runnable {
    public final byte action;
    public final BlockFragment target;
    public final PageBlockHolder item;

    public DeferredAction5(BlockFragment target, PageBlockHolder item, byte action) {
        this.action = action;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void run() {
        byte action = this.action;
        PageBlockHolder item = this.item;
        BlockFragment target = this.target;
        switch (action) {
            case 0:
                View view = target.getBlockView(item);
                // Only a TextInputBlockView is reset; any other view, or a null one, falls through
                // with nothing done.
                if (view instanceof TextInputBlockView) {
                    TextInputBlockView editText = (TextInputBlockView) view;
                    editText.reset();
                    editText.getEditText().setSelection(0);
                }
                break;
            case 1:
            case 2:
            case 4:
            default:
                target.handleItem(item);
                break;
            case 3:
                target.handleItemAlt(item);
                break;
        }
    }
}
