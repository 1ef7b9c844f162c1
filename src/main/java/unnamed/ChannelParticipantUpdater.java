/*
 * Connects the rights editor callbacks to ChatInfoFragment. A picked user goes straight to
 * onUserSelected. New rights and rank are written into the held participant and then reported to
 * the fragment.
 */
package unnamed;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ChannelParticipantUpdater implements RightsListener {
    public final ChatInfoFragment fragment;
    public final TLObject participant;

    public ChannelParticipantUpdater(ChatInfoFragment fragment, TLObject participant) {
        this.fragment = fragment;
        this.participant = participant;
    }

    @Override
    public void onUser(TLRPC.User user) {
        fragment.onUserSelected(user);
    }

    @Override
    public void onParticipantRights(int participantId, TLRPC.TL_chatAdminRights rights, TLRPC.TL_chatBannedRights bannedRights, String rank) {
        // Only a ChannelParticipant carries these fields. For any other TLObject the call does
        // nothing, not even notify the fragment.
        if (participant instanceof TLRPC.ChannelParticipant) {
            TLRPC.ChannelParticipant p = (TLRPC.ChannelParticipant) participant;
            p.admin_rights = rights;
            p.banned_rights = bannedRights;
            p.rank = rank;
            fragment.updateParticipant(p, rights, bannedRights);
        }
    }
}
