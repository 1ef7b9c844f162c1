/*
 * On click, offers the account's own user and its admined public channels as peers in a popup
 * anchored to the ForwardPicker. The user is always inserted first. Chats failing
 * ChatObject.isSelectable and objects that are neither users nor chats are skipped, as is the peer
 * whose id equals selectedManagerId. Each row gets a CommunityRequestTask carrying its peer id,
 * the picker and selectedIsChannel. A row is marked selected when it matches the picker's
 * selectedPeerId, or when it is the user and no peer is selected.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemOptions;

public final class ForwardPickerClickListener implements View.OnClickListener {

    public final ForwardPicker host;
    public final int actionId;
    public final RenderHost revoke;
    public final long selectedManagerId;
    public final boolean selectedIsChannel;

    public ForwardPickerClickListener(ForwardPicker view, int view2, RenderHost accountImplicitAdminsLoader, long menu, boolean aes) {
        this.host = view;
        this.actionId = view2;
        this.revoke = accountImplicitAdminsLoader;
        this.selectedManagerId = menu;
        this.selectedIsChannel = aes;
    }

    @Override
    public final void onClick(View view) {
        int z2 = this.actionId;
        StarsRevenueManager manager = StarsRevenueManager.forAccount(z2);
        manager.loadAdminedChannels();
        ArrayList<Object> venuesFromAdmined = new ArrayList<>();
        // When adminedPublicChannels is null, the list holds only the user.
        if (manager.adminedPublicChannels != null) {
            venuesFromAdmined.addAll(manager.adminedPublicChannels);
        }
        venuesFromAdmined.add(0, UserConfig.getInstance(z2).getUser());

        ForwardPicker mTagAdminsSelectionFragment = host;
        ItemOptions menu = ItemOptions.create(
                mTagAdminsSelectionFragment.containerView,
                this.revoke,
                mTagAdminsSelectionFragment.overlayLayout
        );
        for (Object entity : venuesFromAdmined) {
            TLObject e = (TLObject) entity;
            long id;
            if (e instanceof TLRPC.User) {
                id = ((TLRPC.User) e).id;
            } else if (e instanceof TLRPC.Chat) {
                TLRPC.Chat channel =  ((TLRPC.Chat) e);
                if (!ChatObject.isSelectable(channel)) {
                    continue;
                }
                // Chats are keyed by negated id and users by positive id, so one long covers both
                // kinds; channel 500 becomes -500.
                id = -channel.id;
            } else {
                continue;
            }

            if (id != selectedManagerId) {
                // A selectedPeerId of 0 means nothing is chosen yet, so the account's own user
                // shows as selected by default.
                boolean selected = id == mTagAdminsSelectionFragment.selectedPeerId || mTagAdminsSelectionFragment.selectedPeerId == 0 && id == UserConfig.getInstance(z2).getUserId();
                menu.addPeer(e, selected, new CommunityRequestTask((byte) 2, id, mTagAdminsSelectionFragment, selectedIsChannel));
            }
        }
        menu.showDivider = false;
        menu.showScrim = true;
        menu.minWidth = 0;
        menu.setGravity(5);
        menu.show();
    }

}
