package unnamed;

import org.telegram.tgnet.TLRPC;

/**
 * Told what an admin-rights editor settled on: the new rights, restrictions and rank of a chat
 * member, or the user picked (a new owner). Its implementors name the two operations differently;
 * each name hands on to the next until an implementor's own method takes it.
 */
public interface RightsListener {

    default void didChangeRights(int rights, TLRPC.TL_chatAdminRights adminRights, TLRPC.TL_chatBannedRights bannedRights, String rank) {
        onRightsChanged(rights, adminRights, bannedRights, rank);
    }

    default void onRightsChanged(int rights, TLRPC.TL_chatAdminRights adminRights, TLRPC.TL_chatBannedRights bannedRights, String rank) {
        onParticipantRights(rights, adminRights, bannedRights, rank);
    }

    default void onParticipantRights(int rights, TLRPC.TL_chatAdminRights adminRights, TLRPC.TL_chatBannedRights bannedRights, String rank) {
        applyRights(rights, adminRights, bannedRights, rank);
    }

    default void applyRights(int rights, TLRPC.TL_chatAdminRights adminRights, TLRPC.TL_chatBannedRights bannedRights, String rank) {
        onAdminRightsChanged(rights, adminRights, bannedRights, rank);
    }

    default void onAdminRightsChanged(int rights, TLRPC.TL_chatAdminRights adminRights, TLRPC.TL_chatBannedRights bannedRights, String rank) {
        onRightsUpdated(rights, adminRights, bannedRights, rank);
    }

    default void onRightsUpdated(int rights, TLRPC.TL_chatAdminRights adminRights, TLRPC.TL_chatBannedRights bannedRights, String rank) {
    }

    default void didSelectUser(TLRPC.User user) {
        onUserPicked(user);
    }

    default void onUserPicked(TLRPC.User user) {
        onUser(user);
    }

    default void onUser(TLRPC.User user) {
        onUserLoaded(user);
    }

    default void onUserLoaded(TLRPC.User user) {
    }
}
