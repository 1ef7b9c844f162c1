/*
 * Implements the sticker and emoji action callback with fixed answers: every action method does
 * nothing and every query returns a constant. Object queries return null and the dialog id is 0.
 * isEnabled, needOpen, needRemoveFromRecent and needSend return true, and every other boolean
 * returns false. A caller thus gets a usable callback with no selection, poll, menu or editing
 * support.
 */
package unnamed;

import android.view.ViewGroup;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemOptions;

public final class NoOpStickerListener implements ChatActionCallback {
    @Override
    public final MessageObject getSelectedMessage() {
        return null;
    }

    @Override
    public final ItemOptions createOptions(ViewGroup viewGroup) {
        // No options object is supplied for the given container.
        return null;
    }

    @Override
    public final String getQuery(boolean emoji) {
        return null;
    }

    @Override
    public final Boolean canSetAsStatus(TLRPC.Document document) {
        // The boxed result is null rather than TRUE or FALSE.
        return null;
    }

    @Override
    public final void openSet(TLRPC.StickerSet stickerSet, String query) {
    }

    @Override
    public final void removeFromRecent(TLRPC.Document document) {
    }

    @Override
    public final void removeFromFavorites(TLRPC.Document document) {
    }

    @Override
    public final void bind(BindTarget target) {
    }

    @Override
    public final void onOpen() {
    }

    @Override
    public final void sendSticker(TLRPC.Document document, String query, Object parent, boolean notify, int scheduleDate, int flags) {
    }

    @Override
    public final void deleteSticker(TLRPC.Document document) {
    }

    @Override
    public final void copyEmoji(TLRPC.Document document) {
    }

    @Override
    public final void addToRecent(String emoji) {
    }

    @Override
    public final void onSearch(String query) {
    }

    @Override
    public final void openStickerSet(TLRPC.InputStickerSet inputStickerSet, boolean clearInput) {
    }

    @Override
    public final void editEmoji(CharSequence text, String emoji, ResultCallback30 callback) {
    }

    @Override
    public final void addToFavorites(TLRPC.Document document) {
    }

    @Override
    public final void sendEmoji(String emoji) {
    }

    @Override
    public final TLRPC.PollAnswer getPollAnswer() {
        // No poll answer is attached, and getPoll below likewise gives none.
        return null;
    }

    @Override
    public final TLRPC.TL_messageMediaPoll getPoll() {
        return null;
    }

    @Override
    public final void sendGif(Object gif, Object parent, boolean notify, int scheduleDate, int flags) {
    }

    @Override
    public final void onPreviewAction(Object first, Object second) {
    }

    @Override
    public final boolean isRecent(TLRPC.Document document) {
        return false;
    }

    @Override
    public final boolean isInScheduleMode() {
        return false;
    }

    @Override
    public final boolean canEditSticker() {
        return false;
    }

    /**
     * Reported as enabled even though every action is empty.
     */
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isAddMode() {
        return false;
    }

    @Override
    public final boolean canSendType(int type) {
        // Every send type is refused, whatever its value.
        return false;
    }

    @Override
    public final boolean needOpen() {
        // True even though openSet and openStickerSet do nothing.
        return true;
    }

    @Override
    public final boolean needRemoveFromRecent() {
        return true;
    }

    @Override
    public final long getDialogId() {
        // 0 as the dialog id, since no chat is bound.
        return 0;
    }

    @Override
    public final boolean needRemove() {
        return false;
    }

    @Override
    public final boolean needCopy() {
        return false;
    }

    @Override
    public final boolean canDeleteSticker(TLRPC.Document document) {
        return false;
    }

    @Override
    public final boolean needMenu() {
        return false;
    }

    @Override
    public final boolean isStickerEditor() {
        return false;
    }

    @Override
    public final boolean isSettingIcon() {
        return false;
    }

    @Override
    public final boolean needSend() {
        // True although every send method here is empty.
        return true;
    }

    @Override
    public final void openPremium() {
    }

    @Override
    public final void resetTouch() {
    }

    @Override
    public final void setAsEmojiStatus(TLRPC.Document document) {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final boolean isFavorite(TLRPC.Document document) {
        return false;
    }
}
