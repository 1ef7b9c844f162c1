package unnamed;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ParticipantUpdateCallback implements RightsListener {
    public final ChatInfoFragment listener;
    public final TLObject participant;

    public ParticipantUpdateCallback(ChatInfoFragment chatInfoFragment, TLObject tLObject) {
        this.listener = chatInfoFragment;
        this.participant = tLObject;
    }

    @Override
    public final void onUserLoaded(TLRPC.User user) {
        this.listener.onUserSelected(user);
    }

    @Override
    public final void onAdminRightsChanged(int i, TLRPC.TL_chatAdminRights tL_chatAdminRights, TLRPC.TL_chatBannedRights tL_chatBannedRights, String str) {
        TLObject tLObject = this.participant;
        if (tLObject instanceof TLRPC.ChannelParticipant){
            TLRPC.ChannelParticipant channelParticipant = (TLRPC.ChannelParticipant) tLObject;
            channelParticipant.admin_rights = tL_chatAdminRights;
            channelParticipant.banned_rights = tL_chatBannedRights;
            channelParticipant.rank = str;
            this.listener.updateParticipant(channelParticipant, tL_chatAdminRights, tL_chatBannedRights);
        }
    }
}
