/*
 * Forwards rights-editing callbacks for one participant to a ChatInfoFragment. A loaded user is
 * passed on as a selection, and a rights change is written into the participant before the
 * fragment is told.
 */
package unnamed;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ParticipantUpdateCallback implements RightsListener {
    public final ChatInfoFragment listener;
    public final TLObject participant;

    public ParticipantUpdateCallback(ChatInfoFragment chatInfoFragment, TLObject participant) {
        this.listener = chatInfoFragment;
        this.participant = participant;
    }

    @Override
    public final void onUserLoaded(TLRPC.User user) {
        this.listener.onUserSelected(user);
    }

    @Override
    public final void onAdminRightsChanged(int rights, TLRPC.TL_chatAdminRights adminRights, TLRPC.TL_chatBannedRights bannedRights, String rank) {
        TLObject tLObject = this.participant;
        // Only ChannelParticipant objects are updated; for any other participant type the change
        // is ignored and the fragment is not called. The rights int is never used.
        if (tLObject instanceof TLRPC.ChannelParticipant){
            TLRPC.ChannelParticipant channelParticipant = (TLRPC.ChannelParticipant) tLObject;
            // The participant is changed in place first, so updateParticipant already sees the new
            // rights and rank.
            channelParticipant.admin_rights = adminRights;
            channelParticipant.banned_rights = bannedRights;
            channelParticipant.rank = rank;
            this.listener.updateParticipant(channelParticipant, adminRights, bannedRights);
        }
    }
}
