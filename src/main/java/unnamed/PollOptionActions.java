/*
 * Callback for one poll answer shown in a PollOptionCell. It reports the poll and the answer,
 * sends or withdraws a vote through SendMessagesHelper for the cell's account, and opens a sticker
 * set sheet. Nearly every other ChatActionCallback method does nothing or returns false or null,
 * so no menu, favourites, copy, removal or editing is offered, while needSend, canSchedule and
 * hasPoll return true. Votes and getMessageObject all go through messageCallback, so the message
 * it returns decides which poll a vote reaches.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemOptions;

public final class PollOptionActions implements ChatActionCallback {
    public final PollOptionCell host;
    public final TLRPC.TL_messageMediaPoll poll;
    public final TLRPC.PollAnswer answer;
    public final MessageCell messageCallback;

    public PollOptionActions(PollOptionCell host, TLRPC.TL_messageMediaPoll poll, TLRPC.PollAnswer answer, MessageCell messageCallback) {
        this.host = host;
        this.poll = poll;
        this.answer = answer;
        this.messageCallback = messageCallback;
    }

    @Override
    public final ItemOptions createMenu(ViewGroup parent) {
        // No menu is built, which matches needMenu returning false.
        return null;
    }

    @Override
    public final boolean canSchedule() {
        return true;
    }

    @Override
    public final boolean needMenu() {
        return false;
    }

    @Override
    public final boolean needSend() {
        return true;
    }

    @Override
    public final boolean needRemove() {
        return false;
    }

    @Override
    public final boolean isFavorite(TLRPC.Document document) {
        return false;
    }

    @Override
    public final boolean hasPoll() {
        return true;
    }

    @Override
    public final TLRPC.TL_messageMediaPoll getPoll() {
        return this.poll;
    }

    @Override
    public final TLRPC.PollAnswer getPollAnswer() {
        return this.answer;
    }

    @Override
    public final void cancelVote() {
        // Calls sendVote with a null answer list, unlike vote, which passes a one-element list.
        SendMessagesHelper.getInstance(host.currentAccount).sendVote(messageCallback.getMessageObject(), null, null);
    }

    @Override
    public final void vote() {
        // The list holds only this answer, so voting through this callback always picks exactly
        // this one option.
        ArrayList<TLRPC.PollAnswer> ans = new ArrayList<>(1);
        ans.add(this.answer);
        SendMessagesHelper.getInstance(host.currentAccount).sendVote(messageCallback.getMessageObject(), ans, null);
    }

    @Override
    public final MessageObject getMessageObject() {
        return messageCallback.getMessageObject();
    }

    @Override
    public final void addToFavorites(TLRPC.Document document) {
    }

    @Override
    public final void copyEmoji(TLRPC.Document document) {
    }

    @Override
    public final void removeFromRecent(TLRPC.Document document) {
    }

    @Override
    public final void removeFromFavorites(TLRPC.Document document) {
    }

    @Override
    public final void deleteSticker(TLRPC.Document document) {
    }

    @Override
    public final boolean canEditSticker(TLRPC.Document document) {
        return false;
    }

    @Override
    public final boolean needOpen() {
        return false;
    }

    @Override
    public final boolean isStickerEditor() {
        return false;
    }

    @Override
    public final boolean isPositionEnabled(int num) {
        return false;
    }

    @Override
    public final Boolean isSelected(TLRPC.Document document) {
        return null;
    }

    @Override
    public final boolean isInScheduleMode() {
        return false;
    }

    @Override
    public final boolean isPhotoEditor() {
        return false;
    }

    @Override
    public final boolean canDeleteSticker(TLRPC.Document document) {
        return false;
    }

    /**
     * The remaining touch, close, send, open and search callbacks are all ignored.
     */
    @Override
    public final void resetTouch() {}

    @Override
    public final void onClose() {}

    @Override
    public final void sendSticker(TLRPC.Document document, String query, Object parent, boolean notify, int date, int masks) {}

    @Override
    public final void sendGif(Object document, Object parent, boolean notify, int date, int masks) {}

    @Override
    public final void openHashtag(String hashtag) {}

    @Override
    public final void openBotLink(String bot) {}

    @Override
    public final void onSearch(String query) {}

    @Override
    public final void shareStickerSet(TLRPC.StickerSet stickerSet, String peersSelectedCallback) {}

    @Override
    public final void sendText(CharSequence text, String action, ResultCallback30 callback) {}

    @Override
    public final void sendContent(Object locationProvider, Object text) {}

    @Override
    public final void sendMedia(ContentItem media) {}

    @Override
    public final void openStickerSet(TLRPC.InputStickerSet inputStickerSet, boolean stickerSet) {
        PollOptionCell cell = this.host;
        PollResultsAlert callback = cell.parentAlert;
        // Nothing opens when the set is null or the chat activity has no context.
        if (inputStickerSet != null && callback.chatActivity.getContext() != null) {
            // Only id and access_hash are copied into a new ID-based input set, so the sheet looks
            // the set up by id whatever input set type was passed in.
            TLRPC.TL_inputStickerSetID set = new TLRPC.TL_inputStickerSetID();
            set.access_hash = inputStickerSet.access_hash;
            set.id = inputStickerSet.id;
            HeaderHost chatAttachAlertStickersLayout = new HeaderHost(callback.chatActivity.getContext(), callback.chatActivity.parentFragment, set, null, null, cell.resourcesProvider);
            chatAttachAlertStickersLayout.fromPreview = true;
            chatAttachAlertStickersLayout.keepOnTop = true;
            // The boolean argument becomes the sheet's editMode, while fromPreview and keepOnTop
            // are always set.
            chatAttachAlertStickersLayout.editMode = stickerSet;
            chatAttachAlertStickersLayout.show();
        }
    }

    @Override
    public final long getDialogId() {
        // The dialog id comes from the chat activity behind the cell's parent alert, not from the
        // message.
        return host.parentAlert.chatActivity.dialogId;
    }

    @Override
    public final boolean isReplacedSticker() {
        return false;
    }

    @Override
    public final boolean needCopy() {
        return false;
    }

    @Override
    public final boolean needRemoveFromRecent() {
        return false;
    }

    @Override
    public final String getQuery(boolean action) {
        return null;
    }

    @Override
    public final void editSticker(TLRPC.Document document) {
    }
}
