/*
 * Routes list, key and dialog callbacks to one DialogController2 owner through a single object
 * that implements four listener interfaces. A click either selects an adapter item in multi-select
 * mode or flips a CheckBoxCell and reports the new state. The back key closes the owner's popup,
 * and closing a panel goes to the action delegate when one is set.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.CheckBoxCell;

public final class ChatFragmentCallbacks implements ChangeListener, ValueCallback2, ActionTarget, KeyListener3 {
    public final byte mode;
    public final DialogController2 owner;

    public ChatFragmentCallbacks(DialogController2 owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onIndexSelected(int i, int i2, boolean z) {
        switch (this.mode) {
            case 1:
                DialogController2 owner = this.owner;
                owner.selectIndex(i, z);
                break;
            default:
                this.owner.selectIndex(i, z);
                break;
        }
    }

    @Override
    public final boolean onItemClick(int position, View view) {
        // In multi-select mode the click is consumed by returning true, and the view is passed on
        // with the adapter item at the same position.
        if (this.owner.multiSelect) {
            DialogController2 owner = this.owner;
            owner.onItemSelected(view, owner.adapter.items.get(position));
            return true;
        } else if (view instanceof CheckBoxCell) {
            // The reported state is the opposite of the cell's current one and is stored in
            // pendingChecked first; the click is not consumed.
            this.owner.listener.onItemChecked(position, view, this.owner.pendingChecked = !((CheckBoxCell) view).isChecked());
        }
        return false;
    }

    @Override
    public final void onKeyEvent(KeyEvent event) {
        // Only the first event of a held back key counts, because repeat count must be 0; the
        // popup must exist and be showing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss(true);
        }
    }

    @Override
    public final void onPanelClosed(AlertDialog dialog, int which) {
        DialogController2 owner = this.owner;
        ActionDelegate actionDelegate = owner.actionDelegate;
        // A set delegate replaces dismissPanel entirely.
        if (actionDelegate != null) {
            actionDelegate.onClose();
            return;
        }
        owner.dismissPanel();
    }
}
