/*
 * Implements ChatActionCallback on top of a PageDataHolder, reading its current dialog, adapters
 * and helpers at each call. Sticker sends, clicks and set selections go to host.stickerHelper, and
 * network requests go through host.accountId. Bulletins appear over the current dialog or, when
 * there is none, in host.container styled with host.renderHost. Emoji-status and EmojiStore
 * callbacks read UserConfig.selectedAccount instead of host.accountId. Many callbacks do nothing
 * or return fixed answers.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.RippleDrawable;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemOptions;

public final class StickerPanelCallbacks implements ChatActionCallback {

    public final PageDataHolder host;

    public StickerPanelCallbacks(PageDataHolder host) {
        this.host = host;
    }

    @Override
    public final boolean isPanelReady() {
        // The panel is ready as soon as a dialog is attached, or once loading has finished without
        // one.
        return host.currentDialog != null || !host.isLoading;
    }

    @Override
    public final void onStickerSetClicked(TLRPC.StickerSet set, String id) {
    }

    @Override
    public final void sendSticker(TLRPC.Document sticker, String query, Object parent, boolean notify, int scheduleDate, int payAmount) {
        // payAmount is not forwarded. The sticker is dispatched with the query, parent, notify
        // flag and schedule date only.
        host.stickerHelper.dispatchSticker(null, sticker, query, parent, null, notify, scheduleDate);
    }

    @Override
    public final void onTextChanged(String text) {
    }

    @Override
    public final void showStickerSet(TLRPC.Document sticker) {
        // Takes the set from the first sticker attribute that names one. If no attribute does,
        // null is passed to the lookup.
        TLRPC.InputStickerSet inputStickerSet = null;
        for (int i = 0; i < sticker.attributes.size(); i++) {
            TLRPC.DocumentAttribute attribute = (TLRPC.DocumentAttribute) sticker.attributes.get(i);
            if (attribute instanceof TLRPC.TL_documentAttributeSticker) {
                inputStickerSet = attribute.stickerset;
                if (inputStickerSet != null) {
                    break;
                }
            }
        }
        TLRPC.TL_messages_stickerSet dataSource = AccountInstance.getInstance(host.accountId).findStickerSet(inputStickerSet, true);
        HeaderHost.H0(host.currentDialog, dataSource, sticker);
    }

    @Override
    public final boolean allowsSearch() {
        return true;
    }

    @Override
    public final void onEmojiClicked(CharSequence emoji, String id, ResultCallback30 rect) {
    }

    @Override
    public final void onStickerPreview(TLRPC.Document sticker) {
        org.telegram.ui.ActionBar.BaseFragment actionBarDialog = host.currentDialog;
        // A preview opens only when the current dialog is a ChatFragment3. Otherwise the call does
        // nothing.
        if (actionBarDialog instanceof ChatFragment3) {
            ((ChatFragment3) actionBarDialog).showStickerPreview(sticker);
        }
    }

    @Override
    public final boolean canSelectStickers() {
        return true;
    }

    @Override
    public final boolean canAddSticker(TLRPC.Document sticker) {
        return true;
    }

    @Override
    public final void removeStickerFromSet(TLRPC.Document sticker) {
        TLRPC.TL_stickers_removeStickerFromSet req = new TLRPC.TL_stickers_removeStickerFromSet();
        // The server request carries the input document resolved from the sticker.
        // RequestResponseHandler3 receives the reply together with this callback object.
        req.sticker = AccountInstance.findDocumentInfo(sticker, "").document;
        ConnectionsManager.getInstance(host.accountId).sendRequest(req, new RequestResponseHandler3(this, (byte) 24));
    }

    @Override
    public final String getCurrentSetName(boolean softKeyboard) {
        // Returns the active query only when the matching list is showing its own adapter: the
        // inline adapter for the soft-keyboard case, or the emoji adapter otherwise. In every
        // other case it returns null.
        if (softKeyboard) {
            if (host.resultsView.getAdapter() == host.inlineAdapter) {
                return host.inlineAdapter.query;
            }
        } else if (host.emojiPicker.getAdapter() == host.emojiAdapter) {
            return host.emojiAdapter.query;
        }
        return null;
    }

    @Override
    public final void showStickerToast(TLRPC.Document sticker) {
        SpannableStringBuilder title = SpannableStringBuilder.valueOf(MessageObject.getDocumentTitle(sticker));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The emoji drawer covers the whole title.
        title.setSpan(new AnimatedEmojiDrawer(sticker, null), 0, title.length(), 33);
        // The bulletin appears only for a non-empty title. It is shown over the dialog when one
        // exists, otherwise in the container.
        if (AndroidUtilities.hasText(title)) {
            (host.currentDialog != null ? BulletinFactory.forDialog(host.currentDialog) : new BulletinFactory(host.container, host.renderHost)).setMessage(LocaleController.getString(2131750529, null)).show();
        }
    }

    @Override
    public final ItemOptions createDialogBuilder(ViewGroup toHide) {
        return null;
    }

    @Override
    public final boolean isCompact() {
        return false;
    }

    @Override
    public final boolean isAnimatedCached(TLRPC.Document document) {
        // Membership is keyed as "animated_" followed by the document id. A null document gives
        // false.
        return document != null && EmojiStore.animatedIds.contains("animated_" + document.id);
    }

    /**
     * Three-valued. It returns null when the selected account is not loaded or has no current
     * user, false for a null document or for the status already set, and true otherwise.
     */
    @Override
    public final Boolean canSetAsEmojiStatus(TLRPC.Document document) {
        if (!UserConfig.getInstance(UserConfig.selectedAccount).isLoaded()) {
            return null;
        }
        TLRPC.User user = UserConfig.getInstance(UserConfig.selectedAccount).getCurrentUser();
        if (user == null) {
            return null;
        }
        Long statusId = UserUtils.getEmojiStatusId(user);
        if (document == null || (statusId != null && statusId.longValue() == document.id)) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }

    @Override
    public final long getRecentCount() {
        return host.stickerHelper.getRecentCount();
    }

    @Override
    public final boolean hasMore() {
        return host.stickerHelper.hasMore();
    }

    @Override
    public final boolean isRefreshing() {
        return host.stickerHelper.isRefreshing();
    }

    @Override
    public final boolean canUseSticker(TLRPC.Document document) {
        // The document is ignored, so the answer is the same for every sticker.
        return host.stickerHelper.canUseStickers();
    }

    @Override
    public final boolean isPreviewing() {
        return false;
    }

    @Override
    public final boolean isMultiSelect() {
        return false;
    }

    @Override
    public final boolean canHandleType(int type) {
        org.telegram.ui.ActionBar.BaseFragment actionBarDialog = host.currentDialog;
        // Only type 2 is restricted. It needs a ChatFragment3 that allows input, plus either a
        // loaded account or an inline bot that is the current user.
        if (type != 2) {
            return true;
        }
        if ((actionBarDialog instanceof ChatFragment3) && ((ChatFragment3) actionBarDialog).isInputAllowed() && (UserConfig.getInstance(UserConfig.selectedAccount).isLoaded() || (((ChatFragment3) actionBarDialog).getInlineBot() != null && UserUtils.isSelf(((ChatFragment3) actionBarDialog).getInlineBot())))) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isSelectionEnabled() {
        return false;
    }

    @Override
    public final void removeAnimatedSticker(TLRPC.Document document) {
        if (document != null) {
            // The same key used by isAnimatedCached is removed from both stores. If either store
            // ends up empty, the first default key is preloaded again.
            String id = "animated_" + document.id;
            EmojiStore.cache.remove(id);
            EmojiStore.animatedIds.remove(id);
            if (EmojiStore.cache.isEmpty() || EmojiStore.animatedIds.isEmpty()) {
                EmojiStore.preload(EmojiStore.defaultKeys[0]);
            }
            if (host.suggestionPanel != null) {
                host.suggestionPanel.setActive(false);
            }
        }
    }

    @Override
    public final void onPanelHidden() {
    }

    @Override
    public final void clearPressedStates() {
        if (host.emojiPicker != null && host.emojiPicker.pressedViews != null) {
            // Always reads and removes index 0 until the map is empty. Each removed view has its
            // ripple cleared with an empty state array and is unpressed. Null entries are dropped
            // without changes.
            while (host.emojiPicker.pressedViews.size() > 0) {
                PressRecord pressedView = (PressRecord) host.emojiPicker.pressedViews.valueAt(0);
                host.emojiPicker.pressedViews.removeAt(0);
                if (pressedView != null) {
                    if (pressedView.view.getBackground() instanceof RippleDrawable) {
                        pressedView.view.getBackground().setState(new int[0]);
                    }
                    pressedView.view.setPressed(false);
                }
            }
        }
    }

    @Override
    public final void setEmojiStatus(TLRPC.Document document) {
        TLRPC.EmojiStatus emojiStatus;
        FrameLayout container = host.container;
        org.telegram.ui.ActionBar.BaseFragment dialog = host.currentDialog;
        RenderHost renderHost = host.renderHost;
        // A null document means clearing the status, which is sent as an explicit empty status.
        if (document == null) {
            emojiStatus = new TLRPC.TL_emojiStatusEmpty();
        } else {
            TLRPC.TL_emojiStatus status = new TLRPC.TL_emojiStatus();
            emojiStatus = status;
            status.document_id = document.id;
        }
        TLRPC.User user = UserConfig.getInstance(UserConfig.selectedAccount).getCurrentUser();
        // The previous status is captured before the update so the undo action can restore it.
        // With no current user, undo restores an empty status.
        TLRPC.EmojiStatus previousEmojiStatus = user == null ? new TLRPC.TL_emojiStatusEmpty() : user.emoji_status;
        // The request goes out before any bulletin is shown, so the bulletin only offers an undo
        // of a change already sent.
        MessagesController.getInstance(host.accountId).updateEmojiStatus(emojiStatus, null);
        ActionRunnable4 undo = new ActionRunnable4(this, previousEmojiStatus, (byte) 17);
        // Clearing shows a custom row with an undo button for 1500 ms. Setting a status shows a
        // sticker bulletin with the same undo action.
        if (document == null) {
            IconTextRow iconTextRow = new IconTextRow(host.getContext(), renderHost);
            iconTextRow.titleView.setText(LocaleController.getString(2131744510, null));
            iconTextRow.iconView.setImageResource(2131232707);
            iconTextRow.iconView.setScaleX(0.8f);
            iconTextRow.iconView.setScaleY(0.8f);
            ThemeUtils3.applyTint(iconTextRow.iconView, Theme.ICON_COLOR, renderHost, PorterDuff.Mode.MULTIPLY);
            ThemedActionView button = new ThemedActionView(renderHost, host.getContext(), true);
            button.onConfirm = undo;
            iconTextRow.setButton(button);
            if (dialog != null) {
                Bulletin.makeForDialog(dialog, iconTextRow, 1500).show();
                return;
            } else {
                Bulletin.makeForContainer(container, iconTextRow, 1500).show();
                return;
            }
        }
        BulletinFactory builder;
        if (dialog != null) {
            builder = BulletinFactory.forDialog(dialog);
        } else {
            builder = new BulletinFactory(container, renderHost);
        }
        builder.setSticker(document, LocaleController.getString(2131743640, null), LocaleController.getString(2131741667, null), undo).show();
    }

    @Override
    public final void onItemClick(Object item, Object parent, boolean notify, int scheduleDate, int payAmount) {
        // Both adapters lead to the same dispatch. A click does nothing while any other adapter is
        // showing.
        if (host.resultsView.getAdapter() == host.stickerAdapter) {
            host.stickerHelper.dispatchItemClick(null, item, null, parent, notify, scheduleDate, payAmount);
        } else if (host.resultsView.getAdapter() == host.inlineAdapter) {
            host.stickerHelper.dispatchItemClick(null, item, null, parent, notify, scheduleDate, payAmount);
        }
    }

    @Override
    public final void onQueryCleared(String id) {
    }

    @Override
    public final MessageObject getCurrentMessage() {
        return null;
    }

    @Override
    public final boolean isRestricted() {
        return false;
    }

    @Override
    public final boolean isEditing() {
        return false;
    }

    @Override
    public final void onStatusUpdate(EmojiStatusUpdate statusUpdate) {
    }

    @Override
    public final void onItemLongClick(Object item, Object parent) {
        // Long presses are passed on only while the sticker or inline adapter is shown.
        if (host.resultsView.getAdapter() == host.stickerAdapter || host.resultsView.getAdapter() == host.inlineAdapter) {
            host.stickerHelper.dispatchItemLongClick(item, parent);
        }
    }

    @Override
    public final void onAnimationEnd() {
    }

    @Override
    public final void refreshLayout() {
        host.refreshPanelLayout();
    }

    @Override
    public final void onSetSelected(TLRPC.InputStickerSet inputStickerSet, boolean select) {
        // A null set is ignored. The select flag is not passed on, and the helper always receives
        // false.
        if (inputStickerSet != null) {
            host.stickerHelper.selectSet(null, inputStickerSet, false);
        }
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final TLRPC.TL_messageMediaPoll getPoll() {
        return null;
    }

    @Override
    public final TLRPC.PollAnswer getPollAnswer() {
        return null;
    }

    @Override
    public final void onLinkClick(String link) {
    }
}
