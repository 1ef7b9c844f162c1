/*
 * Bridges a user picker to a chat info screen: loaded members are added to the current chat, and a
 * resolved user is selected by id.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class UserSelectionCallback implements UserPickerDelegate
{
    public final ChatInfoFragment chat;
    public final UserPickerFragment fragment;
    
    public UserSelectionCallback(final ChatInfoFragment chat, final UserPickerFragment fragment) {
        this.chat = chat;
        this.fragment = fragment;
    }
    
    @Override
    public final void onMembersLoaded(final int n, final ArrayList list) {
        // Nothing is added when the picker fragment has no parent activity.
        if (this.fragment.getParentActivity() == null) {
            return;
        }
        final ChatInfoFragment chat = this.chat;
        chat.getMessagesController().addMembers(chat.currentChat, chat, list, n, new PaymentCallback(this, (byte)6), new ViewConsumer((byte)1), null);
    }
    
    @Override
    public final void onUserResolved(final TLRPC.User user) {
        this.chat.selectUser(user.id, null, null, null, "", true, 0, false);
    }
}
