/*
 * Answers the callbacks that message cells raise while they are shown in the DownloadsFragment
 * reached through host. Most callbacks are empty or return a fixed default such as false, null or
 * 0, so those events have no effect here. The ones that act hand work to the fragment or to shared
 * services: a click opens the message through the fragment, links go to its onLinkClick, web page
 * presses open the URL, user presses push a profile screen, retries resend, and playMessage hands
 * media to MediaController. The only state is the final host, read afresh on each call.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.style.CharacterStyle;

import java.util.ArrayList;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ProfileActivity;

public final class ChatMessageDelegate implements ChatListener2 {

    /**
     * Holder of the fragment that every acting callback uses; host.fragment is read on each call
     * rather than kept, so the callbacks follow whatever fragment host holds at that moment.
     */
    public final DownloadsHost host;

    public ChatMessageDelegate(DownloadsHost host) {
        this.host = host;
    }

    @Override
    public void onCellRecycled(MessageCell cell) {
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public void onPageBlockPressed(MessageCell cell, int pageBlockIndex, float x, float y, boolean longPress) {
    }

    @Override
    public boolean isCellChecked(MessageCell cell) {
        return false;
    }

    @Override
    public void onCellScrolled(MessageCell cell) {
    }

    @Override
    public void onCellSelected(MessageCell cell) {
    }

    @Override
    public void onReactionPressed(MessageCell cell, TLRPC.ReactionCount reactionCount, boolean chosen, float x, float y) {
    }

    @Override
    public boolean canShowMessage(MessageObject messageObject) {
        // No message is held back here; isMessageAccepted is where MessageFilter applies.
        return true;
    }

    @Override
    public String getCellLabel(MessageCell cell) {
        return null;
    }

    @Override
    public boolean onPollAnswerLongPressed(MessageCell cell, TLRPC.PollAnswer answer) {
        return false;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLayoutRequested() {
    }

    @Override
    public boolean onCellClicked(MessageCell cell) {
        // Clicks go through onMessageOpen, so a click and an explicit open take the same path to
        // the fragment's openMessage; true is returned on every call.
        onMessageOpen(cell);
        return true;
    }

    @Override
    public boolean isMessageAccepted(MessageObject messageObject) {
        // Acceptance is decided by MessageFilter.accepts alone; no dialog or fragment state is
        // consulted.
        return MessageFilter.accepts(messageObject);
    }

    @Override
    public void onListInvalidated() {
    }

    @Override
    public void onCaptureChanged(MessageCell cell, boolean captured) {
    }

    @Override
    public void onCellInvalidated(MessageCell cell) {
    }

    @Override
    public boolean isInPreviewMode() {
        return false;
    }

    @Override
    public boolean isActionModeShown() {
        // Gives the same value as isActionBarVisible, so action mode counts as shown exactly when
        // the fragment's action bar is visible.
        return isActionBarVisible();
    }

    @Override
    public boolean isActionBarVisible() {
        // Two accessors are used: actionBarOfD only guards against a missing bar and gives false
        // when it returns null, while the isHidden check runs on what actionBarOfE returns.
        // Visible means that bar is present and not hidden.
        final DownloadsFragment fragment = host.fragment;
        if (DownloadsFragment.actionBarOfD(fragment) == null) {
            return false;
        }

        return !DownloadsFragment.actionBarOfE(fragment).isHidden();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getDialogId() {
        return 0;
    }

    @Override
    public void onGroupLayoutChanged(MessageCell cell, ByteCodedValue grouped) {
    }

    @Override
    public void onCellExpanded(MessageCell cell) {
    }

    @Override
    public boolean canSelectBlock(MessageCell cell, int pageBlockIndex) {
        return false;
    }

    @Override
    public void onObjectPressed(MessageCell cell, TLObject element, boolean animated) {
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onDocumentPressed(MessageCell cell, TLRPC.Document document, RectF position) {
    }

    @Override
    public void onGroupPressed(MessageCell cell, long groupId) {
    }

    @Override
    public void onMessageRefresh(MessageCell cell) {
        // Only calls B3 on the cell's message object; the cell itself is not redrawn here.
        cell.getMessageObject().B3();
    }

    @Override
    public boolean isGroupCollapsed(long groupId) {
        return false;
    }

    @Override
    public void onCategoryPressed(MessageCell cell, int categoryIndex) {
    }

    @Override
    public int getCellExtraHeight(MessageCell cell) {
        return 0;
    }

    @Override
    public void onCellShown(MessageCell cell) {
    }

    @Override
    public void onWebPagePressed(MessageCell cell, TLRPC.WebPage webPage, String url, boolean longPress) {
        // Only the url is used; webPage and longPress are ignored, so a long press opens the link
        // just as a tap does, through BrowserLauncher with the cell's context.
        BrowserLauncher.openUrl(cell.getContext(), url);
    }

    @Override
    public void onRetrySend(MessageCell cell) {
        final MessageObject messageObject = cell.getMessageObject();
        // A send_state of 0 skips the resend, so only messages whose state is non-zero reach the
        // fragment's send helper, where f is called with the message object.
        if (messageObject.k.send_state != 0) {
            host.fragment.getSendMessagesHelper().f(messageObject);
        }
    }

    @Override
    public boolean onTodoItemToggled(MessageCell cell, TLRPC.TodoItem item, boolean checked) {
        return false;
    }

    @Override
    public void onTextRangeSelected(MessageCell cell, int start, int end) {

    }

    @Override
    public void onCellAttached(MessageCell cell) {
    }

    @Override
    public int getListTopPadding() {
        return 0;
    }

    @Override
    public void onCellMeasured(MessageCell cell) {
    }

    @Override
    public void onCheckChanged(MessageCell cell, boolean checked, boolean animated) {
    }

    @Override
    public void onLinkPressed(MessageCell cell, CharacterStyle span, boolean longPress) {
        // Link handling is left entirely to the fragment, which receives the span, the long-press
        // flag, the message and the cell.
        host.fragment.onLinkClick(span, longPress, cell.getMessageObject(), cell);
    }

    @Override
    public void onCellUpdated(MessageCell cell) {
    }

    @Override
    public boolean tryOpenCell(MessageCell cell, boolean checkOnly) {
        return false;
    }

    @Override
    public CharacterStyle getPressedSpan(MessageCell cell) {
        return null;
    }

    @Override
    public void onMessageTapped(MessageCell cell, float x, float y) {
        cell.getMessageObject();
    }

    @Override
    public void onStickerPressed(MessageCell cell, TLRPC.User botOpenCandidate, TLRPC.Document document, String emoji) {
    }

    @Override
    public boolean isThemeModificationDisabled() {
        // Read from the static PlusSettings flag on each call, so a change to the setting applies
        // the next time a cell asks.
        return PlusSettings.disableUsersThemeModifications;
    }

    @Override
    public void openMessageLink(MessageObject messageObject, String openComment, String openReplyId, String openQuote, String openQuoteCaption, int quoteOffset, int todoItemOffset) {
    }

    @Override
    public void onRequestLayout() {
    }

    @Override
    public boolean onPageBlockLongPressed(MessageCell cell, TL_iv.PageBlock pageBlock) {
        return false;
    }

    @Override
    public void onPageBlocksShown(MessageCell cell, ArrayList pageBlockArrayList, int index, int categoryIndex, int blockIndex) {
    }

    @Override
    public void onPollAnswerPressed(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int chosenAccessibilityId) {
    }

    @Override
    public void setCurrentIndex(int index) {
    }

    @Override
    public void onExtendedMediaPressed(MessageCell cell, TLRPC.MessageExtendedMedia media) {

    }

    @Override
    public void onUserPressed(MessageCell cell, TLRPC.User user, float x, float y) {
        // A null user is ignored and no screen opens.
        if (user != null) {
            final Bundle arguments = new Bundle();
            // The profile is keyed by user.id under user_id, and my_profile is added only when
            // UserUtils.isSelf holds, so another user's profile carries just the id.
            arguments.putLong("user_id", user.id);
            if (UserUtils.isSelf(user)) {
                arguments.putBoolean("my_profile", true);
            }

            final ProfileActivity profileActivity = new ProfileActivity(arguments, null);

            final DownloadsFragment fragment = host.fragment;
            // zo.s3 gets the parent activity and the fragment's class guid before the profile is
            // presented, so it always runs ahead of presentFragment.
            zo.s3(fragment.getParentActivity(), DownloadsFragment.classGuidOf(fragment));
            fragment.presentFragment(profileActivity);
        }
    }

    @Override
    public void onCellHidden(MessageCell cell) {
    }

    @Override
    public void onCellLongPressed(MessageCell cell, float x, float y) {
    }

    @Override
    public boolean onChatLongPressed(MessageCell cell, TLRPC.Chat chat) {
        return false;
    }

    @Override
    public boolean onUserLongPressed(MessageCell cell, TLRPC.User user, float x, float y) {
        return false;
    }

    @Override
    public boolean onTodoItemLongPressed(MessageCell cell, TLRPC.TodoItem task) {
        return false;
    }

    @Override
    public void onCellPressed(MessageCell cell, float x, float y) {
    }

    @Override
    public boolean isSearchActive() {
        return false;
    }

    @Override
    public void onSideButtonPressed(MessageCell cell, float x, float y, boolean fromButton) {
    }

    @Override
    public void onCellDoubleTapped(MessageCell cell, float x, float y) {
    }

    @Override
    public boolean canShowEmoji(AnimatedEmojiDrawer drawer) {
        return false;
    }

    @Override
    public void onCellDetached(MessageCell cell) {
    }

    @Override
    public void onCellFocused(MessageCell cell) {
    }

    @Override
    public void onChatPressed(MessageCell cell, TLRPC.Chat chat, int messageId, float x, float y, boolean fromButton) {
    }

    @Override
    public boolean isScrolling() {
        return false;
    }

    @Override
    public void onInlineButtonPressed(MessageCell cell, TL_keyboard.KeyboardInlineButton button) {

    }

    @Override
    public void onKeyboardButtonLongPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {

    }

    @Override
    public void onMessageShown(MessageObject messageObject) {

    }

    @Override
    public void onEmojiSelected(String emoji, String huks) {

    }

    @Override
    public SelectionController getSelectionController() {
        return null;
    }

    @Override
    public void onCellRemoved(MessageCell cell) {
    }

    @Override
    public void onLinkOpened(StringUtils2 url) {
    }

    @Override
    public void onCellAnimated(MessageCell cell) {
    }

    @Override
    public void onCellDismissed(MessageCell cell) {

    }

    @Override
    public void onSearchClosed() {
    }

    @Override
    public Animator2 getAnimator() {
        return null;
    }

    @Override
    public void onPressedChanged(MessageCell cell, boolean pressed) {
    }

    @Override
    public void onLinkChatPressed(MessageCell cell, int linkChatId) {

    }

    @Override
    public void onCellCollapsed(MessageCell cell) {
    }

    @Override
    public boolean isThreadOpen(int thread) {
        return false;
    }

    @Override
    public boolean canOpenCell(MessageCell cell) {
        return false;
    }

    @Override
    public void onFooterPressed(MessageCell cell, TorchTask footerTask) {

    }

    @Override
    public void onKeyboardButtonPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {

    }

    @Override
    public ChannelState getChannelState() {
        return null;
    }

    @Override
    public boolean canOpenUser(MessageCell cell, TLRPC.User chat) {

        return false;
    }

    @Override
    public String getEmojiText(long emojiId) {
        return null;
    }

    @Override
    public void onSelectionChanged(MessageCell cell, boolean selected, boolean animated) {
    }

    @Override
    public boolean isInSelectionMode() {
        return false;
    }

    @Override
    public boolean playMessage(MessageCell cell, MessageObject messageObject) {
        // accountId comes from B0 on the raw message k and is used only in the s0 branch.
        final long accountId = MessageObject.B0(messageObject.k);
        // Three outcomes: if W4 on k or l4 holds, MediaController.playMessage plays this one
        // message; otherwise, if N3 holds, s0 receives the fragment's messages list with this
        // message, accountId, true, null and 0; otherwise nothing plays and false is returned. The
        // W4 or l4 check comes first, so a message that also satisfies N3 still takes the
        // single-message path.
        if (MessageObject.W4(messageObject.k) || messageObject.l4()) {
            return MediaController.getInstance().playMessage(messageObject);
        } else if (messageObject.N3()) {
            return MediaController.getInstance().s0(host.fragment.messages, messageObject, accountId, true, null, 0);
        } else {
            return false;
        }
    }

    @Override
    public boolean canOpenDialog(long accountId) {

        return false;
    }

    @Override
    public void onListReset() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onMessageUpdated(MessageObject messageObject) {
    }

    @Override
    public void onTextCopied(String text) {
    }

    @Override
    public void onMessageOpen(MessageCell cell) {
        // Shared with onCellClicked; the cell's message object goes to the fragment's openMessage
        // unchanged.
        final MessageObject messageObject = cell.getMessageObject();
        host.fragment.openMessage(messageObject);
    }
}
