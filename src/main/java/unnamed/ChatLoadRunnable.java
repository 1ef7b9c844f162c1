/*
 * Runs a chat member search in two steps chosen by kind. Kind 0 only reposts a kind 1 copy of
 * itself to the UI thread. Kind 1 does the work there: it copies the local participants and
 * contacts and hands the query to the section list's search, together with a callback that
 * receives those copies.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.tgnet.TLRPC;

public final class ChatLoadRunnable implements Runnable {
    public final byte kind;
    public final String query;
    public final ChatMembersAdapter owner;

    public ChatLoadRunnable(ChatMembersAdapter owner, String query, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatMembersAdapter member = this.owner;
                AndroidUtilities.runOnUIThread(new ChatLoadRunnable(member, this.query, (byte) 1));
                break;
            default:
                ChatMembersAdapter adapterRef = this.owner;
                adapterRef.searchTask = null;
                ChatInfoFragment fragment = adapterRef.fragment;
                TLRPC.Chat chat = fragment.currentChat;
                int kind = fragment.selectType;
                ArrayList members = null;
                // Participants are read only for non-channel chats whose info is loaded, and
                // copied so later changes to the live list do not reach the callback.
                if (!ChatObject.isChannel(chat) && fragment.info != null) {
                    members = new ArrayList<>(fragment.info.participants.participants);
                }
                ArrayList contacts = null;
                if (kind == 1) {
                    contacts = new ArrayList<>(fragment.getContactsController().contacts);
                }
                String query = this.query;
                DeferredActionRunnable afterSearch = null;
                // When neither list was gathered, the searching flag is cleared here and the
                // search gets a null callback.
                if (members != null || contacts != null) {
                    afterSearch = new DeferredActionRunnable(adapterRef, query, members, contacts, (byte) 13);
                } else {
                    adapterRef.isSearching = false;
                }
                adapterRef.sectionList.search(query, kind != 0, false, true, false, false, ChatObject.isChannel(fragment.currentChat) ? fragment.chatId : 0L, false, fragment.type, 1, 0L, afterSearch);
        }
    }
}
