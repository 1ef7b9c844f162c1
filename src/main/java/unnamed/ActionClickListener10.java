/*
 * Forwards UI callbacks to the StarsTransactionsFragment it holds and reads that fragment's state
 * when called. visit switches on the clicked holder's type. Type 1 either toggles the expanded
 * state or opens an action sheet for the selected item. Type 4 opens peer details, and any other
 * type does nothing. The column count and the menu click also go through the same fragment.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ActionClickListener10 implements ColumnCountSource, ChangeListener, ValueVisitor {
    public final StarsTransactionsFragment fragment;

    public ActionClickListener10(StarsTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getColumnCount() {
        // Reads the fragment's field on every call, so changes to columnCount take effect on the
        // next query.
        return fragment.columnCount;
    }

    @Override
    public final void visit(Object obj, Object obj2, Number number, Serializable serializable, Serializable serializable2) {
        ItemHolder3 itemHolder3 = (ItemHolder3) obj;
        StarsTransactionsFragment owner = this.fragment;
        DelayedHideTask hideTask = owner.hideTask;
        int account = owner.currentAccount;
        long dialogId = owner.dialogId;
        int itemType = itemHolder3.type;
        if (itemType == 1) {
            // At or above the limit, the click only toggles expanded and never opens the sheet.
            // The limit is read from MessagesController for this account on every click.
            if (owner.balance >= MessagesController.getInstance(account).settings.limitValue.get()) {
                owner.expanded ^= true;
                // Cancelling before re-posting keeps a single pending hide, so repeated taps push
                // the hide to 1000 ms after the latest tap.
                AndroidUtilities.cancelRunOnUIThread(hideTask);
                AndroidUtilities.runOnUIThread(hideTask, 1000L);
                owner.headerView.stateIndicator.setActive(true);
                return;
            }
            // Below the limit with no selected item, a type 1 click does nothing.
            if (owner.selectedItem != null) {
                ExpandableRow expandableRow = owner.parentFragment;
                Context context = owner.getContext();
                int currentAccount = owner.currentAccount;
                ThemeProvider themeProvider = owner.themeProvider;
                ActionSheet2 actionSheet2 = new ActionSheet2(30, currentAccount, themeProvider, context, expandableRow);
                actionSheet2.setDialogId(dialogId);
                actionSheet2.setItem(owner.selectedItem, true);
                // The sheet is fully built before the load starts and is passed to the result
                // callback, which receives the loaded data together with it.
                MessagesController.getInstance(account).getRequestManager().load(dialogId, owner.selectedItem, new ResultCallback4(owner, actionSheet2, (byte) 15));
                return;
            }
        } else if (itemType == 4) {
            owner.parentFragment.presentFragment(new PeerDetailsFragment(dialogId));
        }
    }

    @Override
    public final void onMenuItemClick(AlertDialog alertDialogBase, int i) {
        fragment.parentFragment.presentFragment(new ActionHandler3(6, null));
    }
}
