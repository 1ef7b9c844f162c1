/*
 * Turns a click into one of two actions, picked by the type byte fixed at construction. Type 0
 * posts a LottieLoadedTask with the owner's current state to the UI thread. Any other type acts on
 * the host fragment instead: it shows a dialog when state is 0 and presents an ActionHandler3
 * screen otherwise.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;

public final class ActionClickListener15 implements View.OnClickListener {
    public final byte type;
    public final ActionButtonOwner owner;

    public ActionClickListener15(ActionButtonOwner owner, byte position) {
        this.type = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        ActionButtonOwner owner = this.owner;
        switch (type) {
            case 0:
                // State is read at click time, so each posted task carries the value current at
                // that click, not at construction.
                int i2 = owner.state;
                AndroidUtilities.runOnUIThread(new LottieLoadedTask(owner, i2, (byte) 11));
                return;
            default:
                int i3 = owner.state;
                BaseFragment actionBarDialog = owner.host.fragment;
                // The dialog is built for the fragment's parent activity and shown through the
                // fragment itself.
                if (i3 == 0) {
                    actionBarDialog.showDialog(DialogFactory.create(actionBarDialog.getParentActivity()));
                    return;
                } else {
                    actionBarDialog.presentFragment(new ActionHandler3(8, null));
                    return;
                }
        }
    }
}
