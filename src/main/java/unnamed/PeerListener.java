/*
 * Handles message-cell callbacks for a chat panel and routes taps to the panel held by owner.
 * Photos open in the photo viewer, one content type opens a host dialog, invite links are read
 * from the panel's cache or fetched, and user or chat clicks open a profile or a chat. Most other
 * callbacks do nothing. Every handler goes through owner.panel, so that panel must be set before
 * any callback fires.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;

public final class PeerListener implements MessageCellDelegate
{
    public final PanelHost owner;
    
    public PeerListener(final PanelHost owner) {
        this.owner = owner;
    }
    
    @Override
    public final long getDialogId() {
        // Chat ids are negated to form the dialog id, so chat 42 gives -42.
        return -this.owner.panel.currentChat.id;
    }
    
    @Override
    public final void onGiftOptionPressed(final MessageFragment messageFragment, final TLRPC.TL_premiumGiftOption tl_premiumGiftOption, final String s) {
    }
    
    @Override
    public final long getExtraId() {
        return 0L;
    }
    
    @Override
    public final boolean canPerformActions() {
        return true;
    }
    
    @Override
    public final void onTextPressed(final MessageFragment messageFragment, final String s) {
    }
    
    @Override
    public final void onImagePressed(final MessageFragment messageFragment) {
        final AnimatingPanel panel = this.owner.panel;
        final MessageObject messageObject = messageFragment.getMessageObject();
        // Content type 22 opens a HostDialog for this chat instead of the photo viewer.
        if (messageObject.contentType == 22) {
            final HostDialog hostDialog = new HostDialog(this.getDialogId());
            hostDialog.hostFragment = panel;
            panel.presentFragment(hostDialog);
            return;
        }
        PhotoViewer.getInstance().U1(null, panel, null);
        // Picks the stored size closest to 640; if one exists the viewer opens from that size's
        // location, otherwise it gets the whole message object.
        final TLRPC.PhotoSize photoSize = FileLoader.findClosestPhotoSize(messageObject.photoSizes, 640, false, null, false);
        if (photoSize != null) {
            final ImageLocation imageLocation = ImageLocation.fromPhotoSize(photoSize, messageObject.rawMessage.action.photo);
            PhotoViewer.getInstance().k1(photoSize.location, imageLocation, panel.photoProvider);
        }
        else {
            PhotoViewer.getInstance().m1(messageObject, null, 0L, 0L, 0L, panel.photoProvider);
        }
    }
    
    @Override
    public final void onVideoPressed(final MessageFragment messageFragment, final TLRPC.Document document, final TLRPC.VideoSize videoSize) {
    }
    
    @Override
    public final org.telegram.ui.ActionBar.BaseFragment getParentFragment() {
        return this.owner.panel;
    }
    
    @Override
    public final void onInviteLinkPressed(final TLRPC.TL_chatInviteExported tl_chatInviteExported) {
        final AnimatingPanel panel = this.owner.panel;
        // While an invite request is in flight, further taps are dropped.
        if (panel.loadingInvite) {
            return;
        }
        Object o;
        // A cached null counts the same as a missing entry and leads to a fresh request.
        if (panel.inviteCache.containsKey(tl_chatInviteExported.link)) {
            o = panel.inviteCache.get(tl_chatInviteExported.link);
        }
        else {
            o = null;
        }
        if (o == null) {
            final TLRPC.TL_messages_getExportedChatInvite tl_messages_getExportedChatInvite = new TLRPC.TL_messages_getExportedChatInvite();
            tl_messages_getExportedChatInvite.peer = panel.getMessagesController().z1(-panel.currentChat.id);
            tl_messages_getExportedChatInvite.link = tl_chatInviteExported.link;
            panel.loadingInvite = true;
            // A one-element array lets the cancel listener and the response callback share one
            // mutable flag.
            final boolean[] array = { false };
            final AlertDialog alertDialogBase = new AlertDialog(3, null, panel.getParentActivity());
            alertDialogBase.setOnCancelListener(new InviteCancelListener(this, array));
            alertDialogBase.showDelayed(300L);
            panel.getConnectionsManager().bindRequestToGuid(panel.getConnectionsManager().sendRequest(tl_messages_getExportedChatInvite, new UserFullCallback(this, tl_chatInviteExported, array, alertDialogBase, (byte)2)), AnimatingPanel.classGuidOf(panel));
            return;
        }
        // Any cached value that is not an exported-invite result shows an error toast instead.
        if (o instanceof TLRPC.TL_messages_exportedChatInvite) {
            panel.showInviteDetails((TLRPC.TL_messages_exportedChatInvite)o, panel.inviteContext);
        }
        else {
            ViewUtils2.showToast(null, 2131747650, BulletinFactory.resourcesOf(panel), 2131820688, 36);
        }
    }
    
    @Override
    public final void onButtonPressed(final MessageFragment messageFragment, final int n) {
    }
    
    @Override
    public final void onCellPressed(final MessageFragment messageFragment) {
    }
    
    @Override
    public final boolean onCellPressedAt(final MessageFragment messageFragment, final float n, final float n2) {
        final AnimatingPanel panel = this.owner.panel;
        final int sharedIndex = AnimatingPanel.sharedIndex;
        // The touch coordinates are not forwarded; the panel always receives 0, 0.
        return panel.handleCellPress(messageFragment, 0.0f, 0.0f);
    }
    
    @Override
    public final void onReactionPressed(final MessageFragment messageFragment, final TLRPC.ReactionCount reactionCount, final boolean b, final float n, final float n2) {
    }
    
    @Override
    public final void onCellReleased(final MessageFragment messageFragment) {
    }
    
    @Override
    public final void onCellButtonPressed(final MessageFragment messageFragment, final int n, final int n2) {
    }
    
    @Override
    public final void onAvatarPressed(final MessageFragment messageFragment) {
    }
    
    @Override
    public final void onUserClick(final long dialogId) {
        final AnimatingPanel panel = this.owner.panel;
        // Negative ids are chats, positive ids are users.
        if (dialogId < 0L) {
            final Bundle bundle = new Bundle();
            bundle.putLong("chat_id", -dialogId);
            // For dialog id -100 the bundle carries chat_id 100, and the chat opens only if
            // canOpenChat allows it.
            if (MessagesController.getInstance(AnimatingPanel.currentAccountOf(panel)).canOpenChat(bundle, panel, null, null)) {
                panel.presentFragment(new ChatFragment3(bundle), true);
            }
        }
        else if (dialogId != UserConfig.getInstance(AnimatingPanel.userAccountOf(panel)).getCurrentUserId()) {
            final Bundle args = BundleUtils.bundleOfLong(dialogId, "user_id");
            // The panel adds its own arguments to the bundle before the profile is built from it.
            panel.fillProfileArgs(args, dialogId);
            final ProfileActivity profileActivity = new ProfileActivity(args, null);
            profileActivity.J3(0);
            panel.presentFragment(profileActivity);
        }
    }
}
