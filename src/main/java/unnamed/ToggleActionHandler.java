/*
 * Serves ChatFragment7 both as an AlertDialog button listener and as a visitor of holder and view
 * pairs. As a listener, action 0 applies the fragment's changes and any other code finishes the
 * fragment. As a visitor, a view type 1 row flips its CheckBoxCell and stores the new state in
 * optionEnabled. It then refreshes the container's owner and the fragment's rows.
 */
package unnamed;

import android.view.View;

import java.io.Serializable;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.CheckBoxCell;

public final class ToggleActionHandler implements ChangeListener, ValueVisitor {
    public final byte action;
    public final ChatFragment7 fragment;
    public ToggleActionHandler(ChatFragment7 chatFragment7, byte b) {
        this.action = b;
        this.fragment = chatFragment7;
    }

    @Override
    public final void visit(Object obj, Object obj2, Number number, Serializable serializable, Serializable serializable2) {
        // Only the first two arguments are used; the number and both serializables are ignored.
        ItemHolder3 itemHolder3 = (ItemHolder3) obj;
        View view = (View) obj2;
        if (itemHolder3.viewType == 1) {
            CheckBoxCell checkBoxCell = (CheckBoxCell) view;
            // The new state is the inverse of the box's checked field, read before setChecked
            // changes it.
            boolean checked = !checkBoxCell.checkBox.checked;
            ChatFragment7 chatFragment7 = this.fragment;
            chatFragment7.optionEnabled = checked;
            checkBoxCell.setChecked(checked);
            // optionEnabled is set before both refresh calls, so they see the new value.
            chatFragment7.container.owner.refresh(true);
            chatFragment7.updateRows(true);
        }
    }

    @Override
    public final void onClick(AlertDialog alertDialogBase, int i) {
        switch (this.action) {
            case 0:
                this.fragment.applyChanges();
                return;
            case 1:
                this.fragment.finishFragment();
                return;
            default:
                this.fragment.finishFragment();
                return;
        }
    }
}
