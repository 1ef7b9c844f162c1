/*
 * Implements MessageCellDelegate with fixed answers and empty handlers. A cell given this delegate
 * reports no dialog, thread or fragment, and every click, reply, reaction, link and media event is
 * ignored.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

import org.telegram.ui.ActionBar.BaseFragment;

public final class NoOpPlaybackListener implements MessageCellDelegate {
    @Override
    public final long getDialogId() {
        // Returns 0 whatever the cell shows, so code keyed on this id never gets a real dialog
        // here.
        return 0L;
    }

    @Override
    public final long getThreadId() {
        // Likewise 0 for the thread, whatever the message.
        return 0L;
    }

    @Override
    public final BaseFragment getFragment() {
        // Callers must tolerate a null fragment, because none is ever supplied.
        return null;
    }

    @Override
    public final boolean canDrawOutside() {
        // Still lets the cell draw beyond its bounds, even though it handles no interaction.
        return true;
    }

    @Override
    public final void onImageClick(MessageFragment messageFragment) {
    }

    @Override
    public final void onCellClick(MessageFragment messageFragment) {
    }

    @Override
    public final void onButtonClick(MessageFragment messageFragment) {
    }

    @Override
    public final void onStateChanged(MessageFragment messageFragment, int i) {
    }

    @Override
    public final boolean onLongPress(MessageFragment messageFragment, float f, float f2) {
        // false tells the caller that the long press was not handled here.
        return false;
    }

    @Override
    public final void onReactionClick(MessageFragment messageFragment, TLRPC.ReactionCount reactionCount, boolean z, float f, float f2) {
    }

    @Override
    public final void onStickerClick(MessageFragment messageFragment) {
    }

    @Override
    public final void onInviteLinkClick(TLRPC.TL_chatInviteExported invite) {
    }

    @Override
    public final void onReplyClick(MessageFragment messageFragment, int i, int i2) {
    }

    @Override
    public final void onUserClick(long j) {
    }

    @Override
    public final void onPremiumGiftClick(MessageFragment messageFragment, TLRPC.TL_premiumGiftOption tL_premiumGiftOption, String str) {
    }

    @Override
    public final void onLinkClick(MessageFragment messageFragment, String str) {
    }

    @Override
    public final void onVideoShow(MessageFragment messageFragment, TLRPC.Document document, TLRPC.VideoSize videoSize) {
    }
}
