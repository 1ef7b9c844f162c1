/*
 * Callback receiving a member's new admin flag, rights object and rank.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public interface AdminRightsCallback {
    void onAdminRightsChanged(boolean isAdmin, TLRPC.TL_chatAdminRights rights, String rank);
}
