/*
 * Click listener that either submits or clears the owner's editor, depending on an action code
 * fixed at construction.
 */
package unnamed;

import android.view.View;

public final class ClickAction implements View.OnClickListener {

    public final byte action;
    public final ScrollableHeader owner;

    public ClickAction(ScrollableHeader owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
        case 0:
            owner.editor.submit();
            break;
        // Every code other than 0 clears the editor.
        default:
            owner.editor.clear();
            break;
        }
    }
}
