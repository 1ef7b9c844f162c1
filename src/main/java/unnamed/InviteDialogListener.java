/*
 * Routes dialog callbacks to a UsernameOwner. A confirm closes the owner. A show request builds an
 * InviteDialog from the owner's exported invite, full chat info, user map and chat id, stores it
 * on the owner, then displays it. Dismiss and hide do nothing.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

import org.telegram.messenger.ChatObject;
import org.telegram.tgnet.TLRPC;

public final class InviteDialogListener implements DialogCallbacks {
        public final UsernameOwner controller;
        public final Context context;

        public InviteDialogListener(UsernameOwner $this, Context context) {
            this.controller = $this;
            this.context = context;
        }

        @Override
        public final void onDismiss() {}

        @Override
        public final void onConfirm() {
            controller.close(true);
        }

        @Override
        public final void showDialog() {
            UsernameOwner $this = controller;
            TLRPC.TL_chatInviteExported invite = $this.exportedInvite;
            TLRPC.ChatFull info = $this.chatFull;
            HashMap users = $this.users;
            long id = $this.chatId;
            // True only for a channel that is not a megagroup, as decided by Telegram's ChatObject
            // helper.
            boolean broadcast = ChatObject.isChannelAndNotMegaGroup($this.chat);
            // The dialog is stored on the owner before show(), so the owner keeps the reference to
            // the open dialog.
            $this.dialog = new InviteDialog(
                    context,
                    invite,
                    info,
                    users,
                    $this,
                    id,
                    true,
                    broadcast
            );
            $this.dialog.show();
        }

        @Override
        public final void onHide() {}
    }
