/*
 * Message-cell callbacks for a preview list. Most callbacks are empty or return a fixed value, and
 * the link-related ones work only while the host's ChatPresenter is in mode 2. In that mode a URL
 * tap stores the span in the SendAsPickerView's sendAsInfo, clears its webPage, passes the URL to
 * the picker's fragment and updates the cell. getSelectedLink, isLinkSelectable and
 * isPreviewLoading then report that shared state back to the cells. What they report depends on
 * sendAsInfo's previewHidden and previewLocked flags.
 */
package unnamed;

import android.graphics.RectF;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class LinkSpanListener implements ChatListener2 {
    /**
     * Every read casts presenter to ChatPresenter, so the holder must hold a ChatPresenter
     * whenever any of these callbacks run, or the cast throws ClassCastException.
     */
    public final PresenterHolder host;

    public LinkSpanListener(PresenterHolder presenterHolder) {
        this.host = presenterHolder;
    }

    /**
     * Fixed false; the reply-press and reply-quote handlers below are empty as well, so replies
     * lead to no action here.
     */
    @Override
    public boolean isReplyPressable(MessageCell messageCell) {
        return false;
    }

    /**
     * Like most void handlers in this class, this one ignores the event. Only URL presses and web
     * page opens have bodies.
     */
    @Override
    public void onButtonPressedAt(MessageCell messageCell, int i, float f, float f2, boolean z) {
    }

    @Override
    public void onInlineButtonPressed(MessageCell messageCell, TL_keyboard.KeyboardInlineButton keyboardInlineButton) {
    }

    @Override
    public boolean canDrawOutside() {
        return true;
    }

    @Override
    public boolean onUserLongPressed(MessageCell messageCell, TLRPC.User user) {
        return false;
    }

    /**
     * Acts only in mode 2, only for a URLSpan, only on a cell with a MessageObject, and only when
     * the span differs by identity from the stored selection. Tapping the selected link again
     * therefore does nothing. Example: tapping link A and then A again runs the body once; tapping
     * B after that swaps the selection and passes B's URL to onLinkSelected.
     */
    @Override
    public void onUrlPressed(MessageCell messageCell, CharacterStyle characterStyle, boolean z) {
        if (((ChatPresenter) this.host.presenter).mode == 2) {
            SendAsPickerView sendAsPickerView = ((ChatPresenter) this.host.presenter).sendAsPicker;
            if (sendAsPickerView.sendAsInfo.selectedLink != characterStyle && messageCell.getMessageObject() != null && (characterStyle instanceof URLSpan)) {
                URLSpan uRLSpan = (URLSpan) characterStyle;
                String url = uRLSpan.getURL();
                SendAsInfo sendAsInfo = sendAsPickerView.sendAsInfo;
                // The selection is stored before the fragment and URL null checks, so it changes
                // even when there is no fragment. Clearing webPage makes isPreviewLoading report
                // loading for index 1 until a non-pending page is stored.
                sendAsInfo.selectedLink = uRLSpan;
                sendAsInfo.webPage = null;
                ChatFragment3 chatFragment3 = sendAsPickerView.fragment;
                if (chatFragment3 != null && url != null) {
                    chatFragment3.onLinkSelected(url, true);
                }
                ((ChatPresenter) this.host.presenter).updateCell(messageCell);
            }
        }
    }

    @Override
    public boolean onCellLongPressed(MessageCell messageCell) {
        return false;
    }

    @Override
    public boolean isPeerHidden(long j) {
        return false;
    }

    @Override
    public int getExtraOffset() {
        return 0;
    }

    @Override
    public int getCellExtraHeight(MessageCell messageCell) {
        return 0;
    }

    @Override
    public void onReplyPressed(MessageCell messageCell) {
    }

    @Override
    public void onSideButtonPressed(MessageCell messageCell) {
    }

    /**
     * Returns true, unlike every other boolean long-press handler here, which all return false.
     */
    @Override
    public boolean onUserAvatarLongPressed(MessageCell messageCell, TLRPC.User user, float f, float f2) {
        return true;
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public boolean onMessageLongPressed(MessageCell messageCell, MessageObject messageObject) {
        return false;
    }

    @Override
    public boolean hasSelectedMessages() {
        return false;
    }

    /**
     * One of the few getters that returns live presenter state, and it does so regardless of mode.
     */
    @Override
    public SelectionHelper getSelectionHelper() {
        return ((ChatPresenter) this.host.presenter).selectionHelper;
    }

    @Override
    public void onBotButtonPressed(MessageCell messageCell, TL_keyboard.KeyboardButtonProto keyboardButtonProto) {
    }

    /**
     * Shares its rule with isLinkSelectable, so changing that method changes whether links can be
     * pressed too.
     */
    @Override
    public boolean canPressLinks() {
        return isLinkSelectable();
    }

    @Override
    public void onImagePressed(MessageCell messageCell, float f, float f2) {
    }

    @Override
    public void onMessageAnimated(MessageObject messageObject) {
    }

    @Override
    public String getSenderTitle(MessageCell messageCell) {
        return null;
    }

    @Override
    public void onHashtagPressed(String str) {
    }

    @Override
    public void onReactionPressed(MessageCell messageCell, TLRPC.ReactionCount reactionCount, boolean z, float f, float f2) {
    }

    @Override
    public void onOptionPressed(MessageCell messageCell, int i) {
    }

    @Override
    public void onInstantViewPressed(MessageCell messageCell) {
    }

    @Override
    public boolean onShareButtonPressed(MessageCell messageCell, boolean z) {
        return false;
    }

    @Override
    public void onPollOptionsSelected(MessageCell messageCell, ArrayList arrayList, int i, int i2, int i3) {
    }

    /**
     * Reads the global PlusSettings flag on every call, so a settings change takes effect without
     * recreating the listener.
     */
    @Override
    public boolean isThemeOverrideDisabled() {
        return PlusSettings.disableUsersThemeModifications;
    }

    @Override
    public void onBotButtonRowPressed(MessageCell messageCell, int i, int i2) {
    }

    @Override
    public void onChannelAvatarPressed(MessageCell messageCell, float f, float f2) {
    }

    @Override
    public void onEffectPressed(MessageCell messageCell, float f, float f2, boolean z) {
    }

    @Override
    public void onCancelPressed(MessageCell messageCell) {
    }

    @Override
    public void onTextSelectionStarted() {
    }

    /**
     * Decided per message by AnimationMath.isAnimated, not by any state held in this listener.
     */
    @Override
    public boolean isMessageAnimated(MessageObject messageObject) {
        return AnimationMath.isAnimated(messageObject);
    }

    @Override
    public boolean onPollAnswerLongPressed(MessageCell messageCell, TLRPC.PollAnswer pollAnswer) {
        return false;
    }

    @Override
    public void onPeerPressed(MessageCell messageCell, long j) {
    }

    @Override
    public void onTranscribePressed(MessageCell messageCell, boolean z) {
    }

    @Override
    public boolean onImageLongPressed(MessageCell messageCell) {
        return false;
    }

    @Override
    public void onSpoilerRevealed(MessageCell messageCell, boolean z) {
    }

    @Override
    public void onReplyQuotePressed(MessageCell messageCell, boolean z, boolean z2) {
    }

    @Override
    public void onEmbedPressed(MessageObject messageObject, String str, String str2, String str3, String str4, int i, int i2) {
    }

    @Override
    public boolean onTodoItemToggled(MessageCell messageCell, TLRPC.TodoItem todoItem, boolean z) {
        return false;
    }

    @Override
    public boolean isSearchActive() {
        return false;
    }

    @Override
    public void onValuePressed(MessageCell messageCell, ByteCodedValue byteCodedValue) {
    }

    @Override
    public void onBoostPressed(MessageCell messageCell) {
    }

    @Override
    public long getDialogId() {
        return 0L;
    }

    @Override
    public void onHighlightFinished() {
    }

    /**
     * True only in mode 2 when the preview is neither hidden nor locked. Example: mode 2 with
     * previewHidden false and previewLocked true returns false, and any other mode returns false
     * whatever the flags are.
     */
    @Override
    public boolean isLinkSelectable() {
        if (((ChatPresenter) this.host.presenter).mode == 2) {
            SendAsPickerView sendAsPickerView = ((ChatPresenter) this.host.presenter).sendAsPicker;
            if (!sendAsPickerView.sendAsInfo.previewHidden && !sendAsPickerView.sendAsInfo.previewLocked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onAnimatedEmojiPressed(AnimatedEmojiDrawer animatedEmojiDrawer) {
        return false;
    }

    @Override
    public void onDiceFinished(MessageCell messageCell) {
    }

    @Override
    public void onVideoPlayFinished(MessageCell messageCell) {
    }

    @Override
    public boolean onPageBlockPressed(MessageCell messageCell, TL_iv.PageBlock pageBlock) {
        return false;
    }

    @Override
    public Animator2 getAnimator() {
        return null;
    }

    @Override
    public void onSelectionCleared() {
    }

    /**
     * Fixed true, unlike the link queries, which depend on mode and sendAsInfo.
     */
    @Override
    public boolean isPreview() {
        return true;
    }

    @Override
    public void onMentionPressed(String str, String str2) {
    }

    @Override
    public void onStickerPressed(MessageCell messageCell) {
    }

    @Override
    public void onMenuClosed() {
    }

    @Override
    public void onChatPressed(MessageCell messageCell, TLRPC.Chat chat, int i, float f, float f2, boolean z) {
    }

    @Override
    public void onTopicPressed(MessageCell messageCell) {
    }

    @Override
    public void onInvalidated() {
    }

    @Override
    public void onUserDocumentPressed(MessageCell messageCell, TLRPC.User user, TLRPC.Document document, String str) {
    }

    @Override
    public void onSenderPressed(MessageCell messageCell, float f, float f2) {
    }

    @Override
    public void onTaskPressed(MessageCell messageCell, TorchTask torchTask) {
    }

    @Override
    public void onScrollRequested() {
    }

    @Override
    public boolean isReplyEnabled() {
        return false;
    }

    /**
     * Only index 1 is checked. In mode 2 with the preview shown, it reports loading while
     * sendAsInfo.webPage is null or still a TL_webPagePending. Any other index, a hidden preview
     * or another mode gives false.
     */
    @Override
    public boolean isPreviewLoading(MessageCell messageCell, int i) {
        if (((ChatPresenter) this.host.presenter).mode == 2) {
            SendAsPickerView sendAsPickerView = ((ChatPresenter) this.host.presenter).sendAsPicker;
            if (!sendAsPickerView.sendAsInfo.previewHidden && i == 1) {
                TLRPC.WebPage webPage = sendAsPickerView.sendAsInfo.webPage;
                return webPage == null || (webPage instanceof TLRPC.TL_webPagePending);
            }
        }
        return false;
    }

    @Override
    public boolean isInSelectionMode() {
        return false;
    }

    @Override
    public void onMediaToggled(MessageCell messageCell, boolean z, boolean z2) {
    }

    @Override
    public void onVoiceTranscribed(MessageCell messageCell) {
    }

    @Override
    public boolean isIdHidden(int i) {
        return false;
    }

    @Override
    public void onTextProcessed(StringUtils2 stringUtils2) {
    }

    @Override
    public void onLocationPressed(MessageCell messageCell) {
    }

    @Override
    public void onAttached() {
    }

    @Override
    public ChannelState getChannelState() {
        return null;
    }

    @Override
    public void onWebPagePressed(MessageCell messageCell) {
    }

    @Override
    public void onMediaIndexPressed(MessageCell messageCell, int i) {
    }

    @Override
    public void onDetached() {
    }

    /**
     * Opens the given URL string through BrowserLauncher with the cell's context; the WebPage
     * argument and the flag are not used.
     */
    @Override
    public void onWebPageOpened(MessageCell messageCell, TLRPC.WebPage webPage, String str, boolean z) {
        BrowserLauncher.openUrl(messageCell.getContext(), str);
    }

    @Override
    public void onMessageShown(MessageObject messageObject) {
    }

    @Override
    public void onGamePressed(MessageCell messageCell) {
    }

    @Override
    public void onInvoicePressed(MessageCell messageCell) {
    }

    @Override
    public void onExtendedMediaPressed(MessageCell messageCell, TLRPC.MessageExtendedMedia messageExtendedMedia) {
    }

    @Override
    public void onPollAnswerPressed(MessageCell messageCell, TLRPC.PollAnswer pollAnswer, TLRPC.MessageMedia messageMedia, int i) {
    }

    @Override
    public void onUserPressed(MessageCell messageCell, TLRPC.User user, float f, float f2) {
    }

    @Override
    public String getPeerTitle(long j) {
        return null;
    }

    /**
     * previewLocked is not checked here, so a locked but visible preview still reports its
     * selection. A hidden preview or any other mode yields null. The cell argument is ignored, so
     * every cell receives the same link.
     */
    @Override
    public CharacterStyle getSelectedLink(MessageCell messageCell) {
        if (((ChatPresenter) this.host.presenter).mode == 2) {
            SendAsPickerView sendAsPickerView = ((ChatPresenter) this.host.presenter).sendAsPicker;
            if (!sendAsPickerView.sendAsInfo.previewHidden) {
                return sendAsPickerView.sendAsInfo.selectedLink;
            }
        }
        return null;
    }

    @Override
    public void onViaBotPressed(MessageCell messageCell, float f, float f2) {
    }

    @Override
    public void onObjectPressed(MessageCell messageCell, TLObject tLObject, boolean z) {
    }

    @Override
    public void onContactPressed(MessageCell messageCell) {
    }

    @Override
    public void onCaptionExpanded(MessageCell messageCell) {
    }

    @Override
    public void onTimePressed(MessageCell messageCell) {
    }

    @Override
    public boolean onTodoItemLongPressed(MessageCell messageCell, TLRPC.TodoItem todoItem) {
        return false;
    }

    @Override
    public boolean isPeerBlocked(long j) {
        return false;
    }

    @Override
    public void onBotButtonLongPressed(MessageCell messageCell, TL_keyboard.KeyboardButtonProto keyboardButtonProto) {
    }

    @Override
    public void onDocumentPreviewRequested(MessageCell messageCell, TLRPC.Document document, RectF rectF) {
    }

    @Override
    public void onReactionsExpanded(MessageCell messageCell) {
    }

    @Override
    public boolean onChatLongPressed(MessageCell messageCell, TLRPC.Chat chat) {
        return false;
    }

    @Override
    public void onAnimationEnded(MessageCell messageCell) {
    }

    /**
     * Every message passes; this listener filters nothing out.
     */
    @Override
    public boolean canShowMessage(MessageObject messageObject) {
        return true;
    }
}
