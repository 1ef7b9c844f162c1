/*
 * Applies the result of an admin-rights edit to one channel participant. A result code of zero
 * clears its admin rights and rank. Otherwise the new rights and rank are stored. A one-element
 * array shared with the creator serves as an out-flag that reports a change.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class ParticipantRightsUpdater2 implements RightsListener {
    public final boolean canManageRights;
    /**
     * Only index 0 is ever written.
     */
    public final boolean[] changedFlag;
    public final TLRPC.TL_chatChannelParticipant participant;

    public ParticipantRightsUpdater2(TLRPC.TL_chatChannelParticipant participant, boolean canManageRights, boolean[] changedFlag) {
        this.participant = participant;
        this.canManageRights = canManageRights;
        this.changedFlag = changedFlag;
    }

    @Override
    public final void applyRights(int param, TLRPC.TL_chatAdminRights rights, TLRPC.TL_chatBannedRights banned, String rank) {
        TLRPC.TL_chatChannelParticipant participant = this.participant;
        if (param == 0) {
            participant.channelParticipant.admin_rights = null;
            participant.channelParticipant.rank = "";
        } else {
            participant.channelParticipant.admin_rights = rights;
            participant.channelParticipant.rank = rank;
            // Raised only for a non-zero result when canManageRights is set; clearing never raises
            // it, and banned rights are unused.
            if (canManageRights) changedFlag[0] = true;
        }
    }

    @Override
    public final void onUser(TLRPC.User user) {
    }
}
