/*
 * One click listener class whose action byte selects the behavior on an owner screen. Action 0
 * asks for confirmation before revoking the public link of the channel in the clicked cell.
 * Actions 1 and 2 switch between the private and public type. Action 3 opens the invite list. Any
 * other action toggles a checkbox option.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.CheckBoxCell;

public final class DialogClickListener5 implements View.OnClickListener {
    public final UsernameOwner owner;
    public final byte action;

    public DialogClickListener5(UsernameOwner owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        byte act = this.action;
        UsernameOwner oner = this.owner;
        switch (act) {
            case 0: {
                // The clicked view must sit directly inside a ChannelCell, because the channel is
                // read from that parent.
                TLRPC.Chat channel = ((ChannelCell) view.getParent()).getCurrentChannel();
                AlertDialog.Builder builder = new AlertDialog.Builder(oner.getParentActivity());
                String title = LocaleController.getString(2131689472, null);
                DialogWindow dialog = builder.dialog;
                dialog.title = title;
                if (oner.isChannel) {
                    // Channel and non-channel owners get different message strings. Both fill in
                    // the link prefix, a slash, the channel's public username and the channel
                    // title.
                    dialog.message = AndroidUtilities.replaceTags(LocaleController.formatString(2131744206, "RevokeLinkAlertChannel", null,
                            oner.getMessagesController().linkPrefix + "/" + ChatObject.getPublicUsername(channel, false), channel.title));
                } else {
                    dialog.message = AndroidUtilities.replaceTags(LocaleController.formatString(2131744207, "RevokeLinkAlert", null,
                            oner.getMessagesController().linkPrefix + "/" + ChatObject.getPublicUsername(channel, false), channel.title));
                }

                // The negative button has no listener, so it only closes the dialog. The positive
                // button gives the owner and the channel to DispatchingCallback2 with action 10.
                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                builder.setPositiveButton(LocaleController.getString(2131744209, null), new DispatchingCallback2(oner, channel, (byte) 10));
                oner.showDialog(dialog);
                return;
            }
            case 1: {
                // Rows are rebuilt only when the selection actually changes, so clicking the
                // option that is already selected does nothing.
                if (!oner.privateSelected) {
                    oner.privateSelected = true;
                    oner.updateTypeRows();
                }

                return;
            }
            case 2: {
                if (oner.privateSelected) {
                    // While publicAllowed is false, switching to public shows the limit notice
                    // instead, and the selection stays private.
                    if (!oner.publicAllowed) {
                        oner.showPublicLimit();
                    } else {
                        oner.privateSelected = false;
                        oner.updateTypeRows();
                    }
                }

                return;
            }
            case 3: {
                // Opens the invite list for this chat, seeded with the current chat info and
                // exported invite.
                InviteListHolder fragment = new InviteListHolder(oner.chatId, 0, 0L);
                fragment.setInfo(oner.chatInfo, oner.exportedInvite);
                oner.presentFragment(fragment);
                return;
            }
            default: {
                // Flips optionChecked and shows the new value on the clicked view, which must be a
                // CheckBoxCell.
                boolean checked = oner.optionChecked ^= true;
                ((CheckBoxCell) view).setChecked(checked);
            }
        }
    }
}
