/*
 * Routes a click on a SearchPage to one of four actions, chosen by the action byte given at
 * construction, so one listener class can serve several views.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ActionClickListener7 implements View.OnClickListener {

    public final byte action;
    public final SearchPage owner;

    public ActionClickListener7(SearchPage owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch(action) {
            case 0:
                // Clearing the query and resetting both filter and adapter before refresh makes
                // the page reload with no search applied; the two update calls then redraw from
                // that state.
                owner.query = null;
                owner.filter.reset();
                owner.adapter.reset();
                owner.refresh();
                owner.updateItems();
                owner.updateViews();
                break;
            case 1:
                // Clearing focus first means the following requestFocus is a real focus change
                // before the keyboard is shown.
                owner.views.searchField.clearFocus();
                owner.views.searchField.requestFocus();
                AndroidUtilities.showKeyboard(owner.views.searchField);
                break;
            case 2:
                owner.openSelected();
                break;
            case 3:
            // Action 3 and any unknown value both submit the current selection.
            default:
                owner.submit(owner.getSelection());
                break;
        }
    }
}
