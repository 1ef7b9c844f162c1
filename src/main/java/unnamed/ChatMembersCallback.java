/*
 * Rights listener bound to a profile screen and one chat participant, used to apply the result of
 * a rights or member action back onto the screen's cached chat data. A picked user is handed to
 * the screen's action controller. Action 0 rebuilds the participant as admin or plain member.
 * Action 1 with rank 0 in a megagroup removes the participant locally and refreshes the rows. The
 * shared boolean array lets the creator see whether an admin was added when admin changes were not
 * allowed.
 */
package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ProfileActivity;

public final class ChatMembersCallback implements RightsListener {
    public final ProfileActivity activity;
    public final int action;
    public final TLRPC.ChatParticipant participant;
    public final boolean allowAdmin;
    public final boolean[] adminChanged;

    public ChatMembersCallback(ProfileActivity activity, int action, TLRPC.ChatParticipant participant, boolean allowAdmin, boolean[] adminChanged) {
        super();
        this.activity = activity;
        this.action = action;
        this.participant = participant;
        this.allowAdmin = allowAdmin;
        this.adminChanged = adminChanged;
    }

    @Override
    public final void onUserPicked(TLRPC.User user) {
        ProfileActivity activity = this.activity;
        // The chat id is negated before it is passed on, and the mode argument is 10 for a
        // megagroup and 9 for any other chat.
        activity.actionController.execute(-activity.chatId, user, activity.currentChat.megagroup ? 10 : 9);
    }

    @Override
    public final void onRightsChanged(int rank, TLRPC.TL_chatAdminRights adminRightsDecoded, TLRPC.TL_chatBannedRights restrictedRightsDecoded, String rankToken) {
        int i;
        boolean removed;
        int j;
        TLRPC.ChatParticipant chatParticipant = participant;
        ProfileActivity profileActivity = activity;
        int currentAction = action;
        // Action 0 swaps the participant's type to match the new rank: rank 1 yields an admin
        // object, and any other rank yields a plain participant.
        if (currentAction == 0) {
            if (chatParticipant instanceof TLRPC.TL_chatChannelParticipant) {
                TLRPC.TL_chatChannelParticipant participant = (TLRPC.TL_chatChannelParticipant) chatParticipant;
                // For channel-style participants the inner channelParticipant is replaced in
                // place, so the list entry itself stays the same object and needs no list update.
                // The inviter becomes the current client user, while the user id and join date are
                // copied from the old entry.
                if (rank == 1) {
                    participant.channelParticipant = new TLRPC.TL_channelParticipantAdmin();
                    participant.channelParticipant.flags |= 4;
                } else {
                    participant.channelParticipant = new TLRPC.TL_channelParticipant();
                }
                participant.channelParticipant.inviter_id = profileActivity.getUserConfig().getClientUserId();
                participant.channelParticipant.peer = new TLRPC.TL_peerUser();
                participant.channelParticipant.peer.user_id = chatParticipant.user_id;
                participant.channelParticipant.date = chatParticipant.date;
                participant.channelParticipant.banned_rights = restrictedRightsDecoded;
                participant.channelParticipant.admin_rights = adminRightsDecoded;
                participant.channelParticipant.rank = rankToken;
            } else {
                int index;
                // For basic-group participants a new object is built from the old one's user id,
                // date and inviter. It replaces the old one at its position in chatFull's list. If
                // indexOf returns -1, the list is left unchanged.
                if (chatParticipant != null) {
                    TLRPC.ChatParticipant participant;
                    if (rank == 1) {
                        participant = new TLRPC.TL_chatParticipantAdmin();
                    }
                    else {
                        participant = new TLRPC.TL_chatParticipant();
                    }
                    participant.user_id = chatParticipant.user_id;
                    participant.date = chatParticipant.date;
                    participant.inviter_id = chatParticipant.inviter_id;
                    index = profileActivity.chatFull.participants.participants.indexOf(chatParticipant);
                    if (index >= 0) {
                        profileActivity.chatFull.participants.participants.set(index, participant);
                    }
                }
            }
            // adminChanged is a one-element array so the caller can read the flag after this
            // callback writes index 0. The flag is set only when rank 1 was granted while
            // allowAdmin is false.
            if (rank == 1 && !allowAdmin) {
                adminChanged[0] = true;
            }
        } else if (currentAction == 1 && rank == 0 && profileActivity.currentChat.megagroup) {
            // Removal runs only when the screen has loaded full chat data with a participants
            // list.
            if (profileActivity.chatFull != null && profileActivity.chatFull.participants != null) {
                removed = false;
                i = 0;
                for (;;) {
                    if (i >= profileActivity.chatFull.participants.participants.size()) {
                        break;
                    }
                    // The first pass casts every entry it visits to a channel participant and
                    // compares the peer id with the removed user's id. On the first match it
                    // removes that entry and decrements participants_count by one.
                    if (MessageObject.getPeerId(((TLRPC.TL_chatChannelParticipant) profileActivity.chatFull.participants.participants.get(i)).channelParticipant.peer) != chatParticipant.user_id) {
                        ++i;
                    } else {
                        profileActivity.chatFull.participants_count--;
                        profileActivity.chatFull.participants.participants.remove(i);
                        removed = true;
                        break;
                    }
                }
                if (profileActivity.chatFull != null && profileActivity.chatFull.participants != null) {
                    // The second pass matches on the plain user_id field and removes the first
                    // remaining entry that matches, without touching the count.
                    for (j = 0; j < profileActivity.chatFull.participants.participants.size(); ++j) {
                        if (profileActivity.chatFull.participants.participants.get(j).user_id == chatParticipant.user_id) {
                            profileActivity.chatFull.participants.participants.remove(j);
                            removed = true;
                            break;
                        }
                    }
                }
                // Profile data, row ids and the adapter are refreshed only if one of the passes
                // removed something, so a no-op removal triggers no redraw.
                if (removed) {
                    profileActivity.updateProfileData(true);
                    profileActivity.updateRowsIds();
                    profileActivity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
