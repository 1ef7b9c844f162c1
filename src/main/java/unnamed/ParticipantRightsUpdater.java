/*
 * Rights callback for a chat info screen. In mode 0, after a rights change, it swaps the matching
 * participant for a rebuilt admin or plain entry and may raise resultFlags[0], which the creator
 * can read through the shared array. Mode 1 reacts only to role 0 by telling the fragment the
 * rights were revoked. User selection is forwarded unchanged.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ParticipantRightsUpdater implements RightsListener {
    public final ChatInfoFragment chatFragment;
    public final int mode;
    public final long peerId;
    public final int date;
    public final boolean skipAdminFlag;
    /**
     * Shared with the creator; only element 0 is ever written here.
     */
    public final boolean[] resultFlags;

    public ParticipantRightsUpdater(ChatInfoFragment chatInfoFragment, int mode, long peerId, int date, boolean skipAdminFlag, boolean[] resultFlags) {
        this.chatFragment = chatInfoFragment;
        this.mode = mode;
        this.peerId = peerId;
        this.date = date;
        this.skipAdminFlag = skipAdminFlag;
        this.resultFlags = resultFlags;
    }

    @Override
    public final void didSelectUser(TLRPC.User user) {
        this.chatFragment.onUserSelected(user);
    }

    @Override
    public final void didChangeRights(int role, TLRPC.TL_chatAdminRights admin_rights, TLRPC.TL_chatBannedRights banned_rights, String rank) {
        ChatInfoFragment chatInfoFragment = this.chatFragment;
        ArrayList participants = chatInfoFragment.participants;
        long peer = this.peerId;
        int currentMode = this.mode;
        if (currentMode == 0) {
            for (int index = 0; index < participants.size(); index++) {
                TLObject object = (TLObject) participants.get(index);
                if (object instanceof TLRPC.ChannelParticipant) {
                    if (MessageObject.getPeerId(((TLRPC.ChannelParticipant) object).peer) == peer) {
                        // Role 1 builds an admin entry and any other role builds a plain one; the
                        // old object is replaced, not edited.
                        TLRPC.ChannelParticipant channelParticipant = role == 1 ? new TLRPC.TL_channelParticipantAdmin() : new TLRPC.TL_channelParticipant();
                        channelParticipant.admin_rights = admin_rights;
                        channelParticipant.banned_rights = banned_rights;
                        // The inviter becomes the current client user, not the previous inviter.
                        channelParticipant.inviter_id = chatInfoFragment.getUserConfig().getClientUserId();
                        // The sign selects the peer kind: 42 yields a user peer with user_id 42,
                        // while -100 yields a channel peer with channel_id 100.
                        if (peer > 0) {
                            channelParticipant.peer = new TLRPC.TL_peerUser();
                            channelParticipant.peer.user_id = peer;
                        } else {
                            channelParticipant.peer = new TLRPC.TL_peerChannel();
                            channelParticipant.peer.channel_id = -peer;
                        }
                        channelParticipant.date = this.date;
                        channelParticipant.flags |= 4;
                        channelParticipant.rank = rank;
                        // Only the first match is replaced, because break ends the scan; this
                        // channel path does not call updateRows.
                        participants.set(index, channelParticipant);
                        break;
                    } else {
                        continue;
                    }
                } else if (object instanceof TLRPC.ChatParticipant && ((TLRPC.ChatParticipant) object).user_id == peer) {
                    TLRPC.ChatParticipant chatParticipant = (TLRPC.ChatParticipant) object;
                    TLRPC.ChatParticipant newParticipant = role == 1 ? new TLRPC.TL_chatParticipantAdmin() : new TLRPC.TL_chatParticipant();
                    newParticipant.user_id = chatParticipant.user_id;
                    newParticipant.date = chatParticipant.date;
                    newParticipant.inviter_id = chatParticipant.inviter_id;
                    // indexOf searches chatInfo's own participant list for the old object; if it
                    // is not found, the set is skipped and updateRows still runs.
                    int indexOf = chatInfoFragment.chatInfo.participants.participants.indexOf(chatParticipant);
                    if (indexOf >= 0) {
                        chatInfoFragment.chatInfo.participants.participants.set(indexOf, newParticipant);
                    }
                    chatInfoFragment.updateRows();
                    break;
                }
            }
            // resultFlags[0] is set only when role is 1 and skipAdminFlag is false, even if no
            // participant matched.
            if (role != 1 || this.skipAdminFlag) {
                return;
            }
            this.resultFlags[0] = true;
        } else if (currentMode == 1 && role == 0) {
            chatInfoFragment.onRightsRevoked(peer);
        }
    }
}
