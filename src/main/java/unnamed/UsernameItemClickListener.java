/*
 * Reacts to taps in the username list of a UsernameFragment. An editable username row scrolls to
 * the top and focuses the input, and other loaded username rows open a confirmation dialog. A hint
 * row focuses the input, and any other view is ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.RecyclerListView;

public final class UsernameItemClickListener implements RecyclerListView.OnItemClickListener
{
    public final UsernameFragment fragment;
    
    public UsernameItemClickListener(final UsernameFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(final int position, final View view) {
        final UsernameFragment fragment = this.fragment;
        if (view instanceof UsernameRow) {
            final UsernameRow cell = (UsernameRow)view;
            final TLRPC.TL_username usernameObj = cell.username;
            // Rows with no username, or still loading, ignore the tap.
            if (usernameObj != null && !cell.loading) {
                // The input shortcut applies only when the fragment's userId is 0; for any other
                // userId an editable row also gets the dialog.
                if (usernameObj.editable && fragment.userId == 0L) {
                    fragment.listView.smoothScrollToPosition(0);
                    fragment.focusInput(true);
                    return;
                }
                final Activity parentActivity = fragment.getParentActivity();
                final RenderHost resourceProvider = fragment.getResourceProvider();
                final AlertDialog.Builder builder = new AlertDialog.Builder(0, resourceProvider, parentActivity);
                // The title, message and positive label each switch on whether the username is
                // active.
                final String string = LocaleController.getString(usernameObj.active ? 2131741395 : 2131741402, null);
                final AlertDialog dialog = builder.dialog;
                dialog.title = string;
                dialog.message = LocaleController.getString(usernameObj.active ? 2131741393 : 2131741400, null);
                // The positive action is built with this listener, the username, the row position
                // and the view.
                builder.setPositiveButton(LocaleController.getString(usernameObj.active ? 2131748226 : 2131743426, null), new UsernameActionClick(this, usernameObj, position, view, (byte)2));
                builder.setNegativeButton(LocaleController.getString(2131752291, null), new ActionDispatcher((byte)0));
                builder.show();
                return;
            }
        }
        else if (view instanceof HintRow) {
            fragment.focusInput(true);
        }
    }
}
