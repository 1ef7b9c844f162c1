/*
 * Single Acceptor class that carries many unrelated callbacks. The type byte chosen at
 * construction selects one branch of accept. Within that branch, target and payload are cast to
 * that branch's context objects and the delivered value o is the result being handled. Each branch
 * then updates UI state, sends a request, or forwards the result to another callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_chatlists;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Dictation.DictationLid;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.Wallet.WalletManager;

public final class ResultCallback30 implements Acceptor {
    /**
     * The type must match the classes stored in target and payload, because each branch casts them
     * without checking; a mismatch throws ClassCastException inside accept.
     */
    public final byte type;
    public final Object target;
    public final Object payload;

    public ResultCallback30(Object target, Object payload, byte type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The WalletManager argument is not stored. This form always builds the type 27 callback, with
     * the session as target and the callback as payload.
     */
    public ResultCallback30(WalletManager wallet, WalletSession session, WalletCallback3 callback) {
        this.type = 27;
        this.target = session;
        this.payload = callback;
    }

    @Override
    public final void accept(Object o) {
        byte type = this.type;
        Object callback = this.target;
        Object obj = this.payload;
        // Only the type 3 branch assigns this; it stays null there when the delivered id is null.
        Object result = null;

        switch (type) {
            case 0:
                ActionSheet activity = (ActionSheet) callback;
                AttachBot attachBot = (AttachBot) obj;
                // The delivered Boolean becomes write_allowed, while enabled is always true, so
                // this branch can only turn the bot on.
                Boolean bool = (Boolean) o;
                TLRPC.TL_messages_toggleBotInAttachMenu req = new TLRPC.TL_messages_toggleBotInAttachMenu();
                req.bot = MessagesController.getInstance(activity.currentAccount).getInputUser(attachBot.bot.bot_id);
                req.enabled = true;
                req.write_allowed = bool;
                ConnectionsManager.getInstance(activity.currentAccount).sendRequest(req, new AttachMenuCallback(activity, attachBot, (byte) 19), 66);
                break;
            case 1:
                ActionSheet paymentAlert = (ActionSheet) callback;
                ((ChatFragment3) obj).pendingPurchase = (StarsPurchase) o;
                boolean proceeded = paymentAlert.tryProceed(true, 0, 0, paymentAlert.purchaseParams, paymentAlert.getPurchaseTarget());
                ResultListener runnable = paymentAlert.resultListener;
                if (runnable != null) {
                    // The listener receives the inverse of whether payment went ahead, then is
                    // cleared so it fires at most once.
                    runnable.onResult(!proceeded);
                    paymentAlert.resultListener = null;
                }
                break;
            case 2:
                ListFooter addStarsAlert = (ListFooter) callback;
                String itemPath = (String) obj;
                String resultString = (String) o;
                // Forwards the result string to the web view as an event named by the captured
                // path.
                addStarsAlert.getWebViewContainer().sendEvent(itemPath, resultString, false);
                break;
            case 3:
                UserSelector sendRepliesFragment = (UserSelector) callback;
                MessagesController sendRepliesRepository = (MessagesController) obj;
                Long userId = (Long) o;
                // Loading ends whether or not a user id came back.
                sendRepliesFragment.loading = false;
                if (userId != null) {
                    result = sendRepliesRepository.getUser(userId);
                }
                sendRepliesFragment.user = (TLRPC.User) result;
                // notFound is true both for a null id and for an id the controller does not know;
                // the view refreshes only when a user was found.
                sendRepliesFragment.notFound = sendRepliesFragment.user == null;
                if (sendRepliesFragment.user != null) {
                    sendRepliesFragment.update();
                }
                break;
            case 27:
                WalletSession session = (WalletSession) callback;
                WalletCallback3 walletCallback3 = (WalletCallback3) obj;
                String error = (String) o;
                // Exactly one argument passed to the wallet callback is non-null: on failure the
                // session is closed first and the error is passed on, on success the open session
                // is handed over.
                if (error != null) {
                    session.close();
                    WalletManager.logError("prepare disable backup, failed to save secret phrase to local storage: " + error);
                    walletCallback3.accept(null, error);
                } else {
                    WalletManager.log("prepare disable backup: done!");
                    walletCallback3.accept(session, null);
                }
                break;
            case 28:
                WalletManager cWallet = (WalletManager) callback;
                ErrorDismissCallback errorDismissCallback2 = (ErrorDismissCallback) obj;
                String error2 = (String) o;
                // A local failure ends here; only after success does the password check run, with
                // PasswordRequestCallback type 3 handling the server's reply.
                if (error2 != null) {
                    WalletManager.logError("disableBackupWithoutUpdatingPhrase: " + error2);
                    errorDismissCallback2.onError(error2);
                } else {
                    WalletManager.log("sending disableBackup to server");

                    SrpPasswordChecker.execute(
                        cWallet.connection,
                        new ValueTransformer((byte) 6),
                        null,
                        null,
                        null,
                        new PasswordRequestCallback(cWallet, errorDismissCallback2, (byte) 3),
                        true, true,
                        new SrpSession((RunnableTask) null, (CallbackResultTask) null)
                    );

                }
                break;
            case 4:
                ChatPanel panel = (QuickReplyPanel) callback;
                SelectionCounter quickReply = (SelectionCounter) obj;
                Long aLong = (Long) o;
                // The request targets the currently selected account and the sheet's dialog, with
                // the quick reply's index as the shortcut id.
                AccountHolder2 currentAccount = AccountHolder2.getInstance(UserConfig.selectedAccount);
                ActionSheet fragment = panel.sheet;
                long dialogId = fragment.getDialogId();

                int accountId;
                {
                    accountId = (currentAccount).accountId;
                }

                TLRPC.TL_messages_sendQuickReplyMessages quickReplyRequest = new TLRPC.TL_messages_sendQuickReplyMessages();

                quickReplyRequest.peer = MessagesController.getInstance(accountId).getInputPeer(dialogId);

                quickReplyRequest.shortcut_id = quickReply.index;

                MessagesStorage messagesController = MessagesStorage.getInstance(currentAccount.account);
                // Sending is queued on the storage queue through SwitchTask type 12, and the sheet
                // is dismissed right away instead of waiting for the request.
                messagesController.queue.post(new SwitchTask(currentAccount, messagesController, quickReply, quickReplyRequest, (byte) 12));
                fragment.dismiss();
                break;
            case 5:
                MathHolder math = (MathHolder) callback;
                TL_iv.pageBlockMath mathBlock = (TL_iv.pageBlockMath) obj;
                String resultString1 = (String) o;
                BlockFragment fragment1 = math.fragment;
                // A null block means the editor was opened to create one: a new math block is
                // added; otherwise the existing block's source is replaced and the list is
                // refreshed.
                if (mathBlock != null) {
                    mathBlock.source = resultString1;
                    fragment1.blocksAdapter.refresh(false);
                } else {
                    mathBlock = new TL_iv.pageBlockMath();
                    mathBlock.source = resultString1;
                    fragment1.addBlock(mathBlock);
                }
                break;
            case 6:
                WallpaperHolder screensaver = (WallpaperHolder) callback;
                TLRPC.WallPaper wallPaper = (TLRPC.WallPaper) obj;
                BitmapResult trpBitmapResult = (BitmapResult) o;
                AnimatedDrawable animatedDrawable = screensaver.drawable;
                // Applies the loaded bitmap as the pattern at the wallpaper's intensity, then sets
                // the drawable's own state again so it picks up the change.
                animatedDrawable.setPattern(wallPaper.settings.intensity, trpBitmapResult.bitmap);
                animatedDrawable.setState(animatedDrawable.getState());
                // The parent view is redrawn only if one is attached.
                if (screensaver.parentView != null) {
                    screensaver.parentView.invalidate();
                }
                break;
            case 7:
                CommunityChatsFragment communityChatsFragment = (CommunityChatsFragment) callback;
                TLRPC.Chat chat = (TLRPC.Chat) obj;
                Boolean hide2 = (Boolean) o;
                // Types 7, 8 and 9 just forward the delivered Boolean to a fragment method
                // together with the captured chat or string.
                communityChatsFragment.setChatHidden(chat.id, hide2);
                break;
            case 8:
                CommunityChatsFragment communityChatsFragment1 = (CommunityChatsFragment) callback;
                String string = (String) obj;
                Boolean shouldCreate = (Boolean) o;
                communityChatsFragment1.createCommunity(string, shouldCreate);
                break;
            case 9:
                PreviewHost preview = (PreviewHost) callback;
                TLRPC.Chat hide4 = (TLRPC.Chat) obj;
                Boolean hide3 = (Boolean) o;
                preview.applyChatOption(hide4, preview.chatInfo, hide3);
                break;
            case 10:
                ChatMessageState bottomSheet = (ChatMessageState) callback;
                BaseFragment dialog = (BaseFragment) obj;
                Long id = (Long) o;
                Bundle bundle = new Bundle();
                // The sign of the id picks the profile: 45 opens user_id 45, and -123 opens
                // chat_id 123.
                if (id >= 0) {
                    bundle.putLong("user_id", id);
                } else {
                    bundle.putLong("chat_id", -id);
                }
                ProfileActivity profileActivity = new ProfileActivity(bundle, null);
                dialog.presentFragment(profileActivity);
                // The sheet is dismissed after the profile is pushed on the captured fragment.
                bottomSheet.dismiss();
                break;
            case 11:
                ChatActionHolder chatActionHolder = (ChatActionHolder) callback;
                Acceptor permissionConsumer = (Acceptor) obj;
                Boolean hide5 = (Boolean) o;
                permissionConsumer.accept(hide5);
                // The answer is always forwarded, but the parent closes only on true.
                if (hide5) {
                    chatActionHolder.parent.dismiss();
                }
                break;
            case 12:
                AnimatedPanel addFoldersFragment = (AnimatedPanel) callback;
                Activity activity2 = (Activity) obj;
                // The permission dialog appears only when the delivered Boolean is false; its flag
                // is the inverse of whether the notification rationale should be shown.
                if (!(Boolean) o) {
                    PermissionUtils2 permissionRequest = new PermissionUtils2(
                        activity2,
                        !PermissionUtils.shouldShowNotificationRationale(),
                        new RationaleCallback(activity2, (byte) 0)
                    );
                    addFoldersFragment.showDialog(permissionRequest);
                }
                break;
            case 13:
                DictationHost dictationHost = (DictationHost) callback;
                byte[] frames = (byte[]) obj;
                Integer i = (Integer) o;
                DictationSession3 session3 = dictationHost.session;
                // A stopped or cancelled session only clears the detecting flag, so no prediction
                // starts.
                if (!session3.stopped && !session3.cancelled) {
                    // wasStarted needs attempt in 0 to 3 and the size to reach that attempt's
                    // threshold; a negative attempt or one of 4 or more gives false.
                    boolean wasStarted = session3.attempt < 0 ? false : session3.attempt < 4 ? i >= DictationSession3.THRESHOLDS[session3.attempt] : false;
                    // isWords2 needs the size past the first threshold, growth under 100 since the
                    // last call, and at least 100 past detectedSize. Example: lastSize 900,
                    // detectedSize 700, size 950 gives 50 and 250, so it is true, provided 950
                    // reaches the first threshold.
                    boolean isWords2 = i >= DictationSession3.THRESHOLDS[0] && i - session3.lastSize < 100 && i - session3.detectedSize >= 100;
                    // lastSize is updated before the decision, so the next call measures growth
                    // from this size.
                    session3.lastSize = i;
                    if (wasStarted || isWords2) {
                        String args2 = session3.getLanguageTag();
                        // Language prediction on the captured frames runs asynchronously;
                        // DictationLidCallback receives both flags to tell the two triggers apart.
                        DictationLid.predictAsync(
                            0,
                            new DictationLidCallback(dictationHost, isWords2, wasStarted),
                            args2,
                            frames
                        );
                        break;
                    } else {
                        session3.detecting = false;
                        break;
                    }
                } else {
                    session3.detecting = false;
                    break;
                }
            case 14:
                LabelView defaultComponent = (LabelView) callback;
                LabelRow[] labelRowArray = (LabelRow[]) obj;
                ChipValue defaultComponentPeek = (ChipValue) o;

                LabelRow row = labelRowArray[0];

                // Joins the chip's emoji and name with a space; a null chip leaves only the
                // separating space.
                String emoji = (defaultComponentPeek == null ? "" : defaultComponentPeek.emoji) + " " + (defaultComponentPeek == null ? (LocaleController.isLoaded() ? "" : "") : defaultComponentPeek.getName());

                final var spannable = Emoji.replaceEmoji(emoji, defaultComponent.paint.getFontMetricsInt(), false, null, 0);
                final var textPaint = row.style.paint;
                // The text is ellipsized to 80% of the display width, and the layout gets a very
                // wide width so the shortened text stays on one line.
                final var ellipsized = TextUtils.ellipsize(spannable, textPaint, AndroidUtilities.displaySize.x * 0.8f, TextUtils.TruncateAt.END);
                row.layout = new StaticLayout(ellipsized, textPaint, 99999, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                row.textWidth = row.layout.getLineCount() > 0 ? row.layout.getLineWidth(0) : 0.0f;
                row.textLeft = row.layout.getLineCount() > 0 ? row.layout.getLineLeft(0) : 0.0f;
                // The chip is the measured first-line width plus 17.6dp of padding, with a fixed
                // 36dp height; an empty layout measures as width 0.
                row.width = AndroidUtilities.dp(17.6f) + row.textWidth;
                row.height = AndroidUtilities.dp(36.0f);

                defaultComponent.invalidate();
                // Layout is requested as well as a redraw, because the chip's size may have
                // changed.
                defaultComponent.requestLayout();
                break;
            case 15:
                StickerSetLoader setLoader = (StickerSetLoader) callback;
                boolean[] boolArray = (boolean[]) obj;
                TLRPC.TL_messages_stickerSet r = (TLRPC.TL_messages_stickerSet) o;
                // The shared one-element array is a one-shot flag: only the first null result
                // schedules a reload on the UI thread, and later nulls are ignored.
                if (r == null && !boolArray[0]) {
                    boolArray[0] = true;
                    AndroidUtilities.runOnUIThread(new LoadRunnable(setLoader, (byte) 1));
                }
                break;
            case 16:
                LinkedHashSet<Long> tSet = (LinkedHashSet<Long>) callback;
                ActionRunnable4 actionRunnable4 = (ActionRunnable4) obj;
                TLRPC.TL_emojiList emojiList = (TLRPC.TL_emojiList) o;
                // A null list adds nothing, but the continuation still runs, so the caller goes on
                // after a failed request.
                if (emojiList != null) tSet.addAll(emojiList.document_id);
                actionRunnable4.run();
                break;
            case 17:
                ResolveRunnable relatedResolveRunnable1 = (ResolveRunnable) callback;
                String key = (String) obj;
                Runnable resolveRunnable1 = (Runnable) o;
                ResolveOwner resolver1 = relatedResolveRunnable1.resolver;
                PageDataHolder resolverParam4 = resolver1.pageData;
                // Loads suggestions for the page owner and the current search query. The premium
                // flag comes from the forced-enable setting or the account's premium status.
                // Results go to MultiTaskCallback type 16 with the captured key and continuation.
                AccountInstance.getInstance(resolverParam4.currentAccount).loadSuggestions(resolverParam4.ownerId, resolver1.searchQuery, false, new MultiTaskCallback(
                            relatedResolveRunnable1,
                            key,
                            resolveRunnable1,
                            (byte) 16
                    ),
                        SharedConfig.forceEnabled ||
                        UserConfig.getInstance((resolverParam4).currentAccount).isPremium(),
                        false, true, false, 25);
                break;
            case 18:
                ResolveRunnable relatedResolveRunnable = (ResolveRunnable) callback;
                ArrayList chats = (ArrayList) obj;
                Runnable resolveRunnable = (Runnable) o;
                final var owner = relatedResolveRunnable.resolver;
                // 3 is the "connected" state
                if (ConnectionsManager.getInstance(owner.pageData.currentAccount).getConnectionState() != 3) {
                    // Without a connection the continuation runs at once and the chats are not
                    // resolved.
                    resolveRunnable.run();
                } else {
                    owner.resolveChats(resolveRunnable, chats, false);
                }
                break;
            case 19:
                SearchTask3 wallpaperSearchTask2 = (SearchTask3) callback;
                Runnable doneRunnable = (Runnable) obj;
                ArrayList<TLRPC.StickerSetCovered> result2 = (ArrayList<TLRPC.StickerSetCovered>) o;
                for (TLRPC.StickerSetCovered setCovered : result2) {

                    ArrayList<TLRPC.Document> documents2 = null;
                    // Full sets supply their own documents, uncovered sets are looked up in the
                    // sticker-set cache, and any other set uses its covers.
                    if (setCovered instanceof TLRPC.TL_stickerSetFullCovered) {
                        TLRPC.TL_stickerSetFullCovered fullCovered = (TLRPC.TL_stickerSetFullCovered) setCovered;
                        documents2 = fullCovered.documents;
                    } else if (setCovered instanceof TLRPC.TL_stickerSetNoCovered) {
                        TLRPC.messages_StickerSet messages_stickerSet = AccountInstance.getInstance(wallpaperSearchTask2.host.pageData.currentAccount).getStickerSet(AccountInstance.toInputStickerSet(setCovered.set), setCovered.set.hash, true, false, null);
                        // The cache lookup may return null, and such a set is then skipped.
                        if (messages_stickerSet != null) {
                            documents2 = messages_stickerSet.documents;
                        }
                    } else {
                        documents2 = setCovered.covers;
                    }

                    // Only sets with at least one document become items; doneRunnable runs once
                    // after the whole list is processed.
                    if (documents2 != null && !documents2.isEmpty()) {
                        wallpaperSearchTask2.items.add(new StickerSetItem(setCovered, documents2));
                    }
                }
                doneRunnable.run();
                break;
            case 20:
                SettingsAdapter settingsAdapter = (SettingsAdapter) callback;
                IntCallback settingsRef = (IntCallback) obj;
                Integer settingsSelected = (Integer) o;
                ChatFragment5 fragment2 = settingsAdapter.fragment;
                // Without premium the selection is dropped and an upgrade dialog is shown instead.
                if (!fragment2.getUserConfig().isPremium()) {
                    fragment2.showDialog(new ChatDialog(fragment2, 35, true));
                } else {
                    // The selection is stored on the fragment and passed to the callback; the
                    // option cell, if present, and the rows are then updated to match.
                    settingsRef.onValue(fragment2.selectedValue = settingsSelected, true);
                    if (fragment2.optionCell != null) {
                        fragment2.optionCell.setValue(!fragment2.getUserConfig().isPremium() ? -1 : fragment2.selectedValue, true);
                    }
                    fragment2.updateRows(true);
                }
                break;
            case 21:
                FolderLinkHolder folderLinkHolder = (FolderLinkHolder) callback;
                ArrayList<TLRPC.Chat> newChats = (ArrayList<TLRPC.Chat>) obj;
                BaseFragment dialog1 = (BaseFragment) o;
                BulletinEntry bulletin;
                // A first-time join, meaning no existing filter and an invite that is not the
                // already-joined kind, shows the added bulletin counted by new chats.
                if (folderLinkHolder.existingFilter == null && !(folderLinkHolder.invite instanceof TL_chatlists.TL_chatlists_chatlistInviteAlready)) {
                    bulletin = BulletinFactory.of(dialog1).createSimpleBulletin(
                        2131820598,
                        AndroidUtilities.replaceTags(LocaleController.formatString(2131749921, null, null, folderLinkHolder.folderTitle)),
                        LocaleController.formatPluralString(newChats.size(), "FolderLinkAddedSubtitle")
                    );
                    bulletin.duration = 5000;
                    bulletin.show();
                } else {
                    // Otherwise the updated bulletin counts newly joined chats when there are any,
                    // and falls back to the size of the folder's peer list.
                    bulletin = BulletinFactory.of(dialog1).createSimpleBulletin(
                        2131820634,
                        AndroidUtilities.replaceTags(LocaleController.formatString(2131749869, null, null, folderLinkHolder.folderTitle)),
                        newChats.size() > 0 ? LocaleController.formatPluralString(newChats.size(), "FolderLinkUpdatedJoinedSubtitle") : LocaleController.formatPluralString(folderLinkHolder.peers.size(), "FolderLinkUpdatedSubtitle")
                    );
                    bulletin.duration = 5000;
                    bulletin.show();
                }
                break;
            case 22:
                GiftSettings giftSettings = (GiftSettings) callback;
                Acceptor acceptor = (Acceptor) obj;
                Boolean showToast = (Boolean) o;
                // The acceptor is optional, but the sheet is always dismissed; changed is set only
                // on true.
                if (acceptor != null) {
                    acceptor.accept(showToast);
                }
                if (showToast) {
                    giftSettings.changed = true;
                }
                giftSettings.dismiss();
                break;
            case 23:
                SavedStarGiftList savedGiftFragment = (SavedStarGiftList) callback;
                TimeoutTask2 timeoutRunnable = (TimeoutTask2) obj;
                Object[] teArray = (Object[]) o;
                // The timeout task runs only when the event's second element is this same list, so
                // events for other lists are ignored.
                if (teArray[1] == savedGiftFragment) {
                    timeoutRunnable.run();
                }
                break;
            case 24:
                WalletAccount account31 = (WalletAccount) callback;
                Acceptor runnable3 = (Acceptor) obj;
                String str = (String) o;
                try {
                    runnable3.accept(str);
                } finally {
                    account31.close();
                }
                break;
            case 25:
                WalletAccount account3 = (WalletAccount) callback;
                ResultDispatchCallback callback31 = (ResultDispatchCallback) obj;
                String str2 = (String) o;
                // Unlike type 24, the account is closed before the result is dispatched.
                account3.close();
                callback31.dispatch(str2);
                break;

            case 26:
                WalletManager cWallet1 = (WalletManager) callback;
                Acceptor acceptor2 = (Acceptor) obj;
                TL_wallet.walletTransaction walletTransaction = (TL_wallet.walletTransaction) o;
                // Only registers the acceptor under the transaction; nothing is called now, so the
                // acceptor runs only when later code looks it up.
                cWallet1.pendingTransactions.put(walletTransaction, acceptor2);
                break;

            // Every type without its own case comes here: the account is closed first and the text
            // is delivered afterwards.
            default:
                WalletAccount account4 = (WalletAccount) callback;
                TextResultCallback textCallback = (TextResultCallback) obj;
                String str3 = (String) o;
                account4.close();
                textCallback.onResult(str3);
                break;
        }
    }
}
