/*
 * Passes the results of a rights editor back to a chat info fragment. A loaded user goes to the
 * fragment's selection handler. A rights update is stored on the participant, reported to the
 * fragment's participants listener if one is set, and may then take the fragment off its stack.
 */
package unnamed;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ParticipantCallback implements RightsListener {
    public final ChatInfoFragment fragment;
    public final TLObject participant;
    public final long chatId;
    public final boolean removeSelf;

    public ParticipantCallback(ChatInfoFragment fragment, TLObject participant, long chatId, boolean removeSelf) {
        this.fragment = fragment;
        this.participant = participant;
        this.chatId = chatId;
        this.removeSelf = removeSelf;
    }

    @Override
    public final void onUserLoaded(TLRPC.User user) {
        fragment.onUserSelected(user);
    }

    @Override
    public final void onRightsUpdated(int status, TLRPC.TL_chatAdminRights chatAdminRights, TLRPC.TL_chatBannedRights bannedRights, String rank) {
        // Only channel participants take the new admin rights, banned rights and rank; any other
        // TLObject is passed on unchanged.
        if (participant instanceof TLRPC.ChannelParticipant) {
            TLRPC.ChannelParticipant castedParticipant = (TLRPC.ChannelParticipant) participant;
            castedParticipant.admin_rights = chatAdminRights;
            castedParticipant.banned_rights = bannedRights;
            castedParticipant.rank = rank;
        }
        if (fragment.participantsListener != null) {
            // Status 1 is reported as a removal; every other status is reported as a change
            // carrying the updated participant.
            if (status == 1) {
                fragment.participantsListener.onParticipantRemoved(chatId);
            } else {
                fragment.participantsListener.onParticipantChanged(chatId, participant);
            }
        }
        // This runs after the listener call, so the listener hears of the update before the
        // fragment is removed.
        if (removeSelf) {
            fragment.removeSelfFromStack();
        }
    }

}
