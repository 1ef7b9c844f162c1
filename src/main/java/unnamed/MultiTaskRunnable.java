/*
 * Defers one of several unrelated callbacks, selected by the kind byte, with up to five untyped
 * arguments whose meaning depends on that kind. run() copies the fields into locals and switches
 * on kind. Each case casts the arguments to the types it expects and then handles a store or
 * network result, usually by updating UI state or notifying a callback. Callers must put each
 * argument in the slot its kind reads, because a mismatch only shows up as a ClassCastException
 * when run() executes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.LongSparseArray;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.WalletEngine2;

public final class MultiTaskRunnable implements Runnable {
    public final byte kind;
    /**
     * What each slot means differs by kind; the casts at the top of each case in run() define it.
     */
    public final Object firstArg, secondArg, thirdArg, fourthArg, fifthArg;

    public MultiTaskRunnable(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.fifthArg = fifth;
    }

    /**
     * Stores done in thirdArg and callback in secondArg, the reverse of the parameter order,
     * because case 9 reads the callback from the second slot and the flag from the third.
     */
    public MultiTaskRunnable(WalletEngine2 engine, AtomicBoolean done, BiConsumerCallback callback, TL_wallet.walletTransaction transaction, String tag) {
        this.kind = (byte) 9;
        this.firstArg = engine;
        this.thirdArg = done;
        this.secondArg = callback;
        this.fourthArg = transaction;
        this.fifthArg = tag;
    }

    @Override
    public final void run() {
        String errorText;
        byte kind = this.kind;
        Object fifth = this.fifthArg;
        Object fourth = this.fourthArg;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        // Shared loop counter for the gift search in kind 1 and the sticker merge in kind 3; each
        // of those cases starts it at zero.
        int index = 0;
        switch (kind) {
            case 0:
                // Kind 0 handles the result of a product details query, where list holds the
                // products found.
                List list = (List) first;
                final Activity activity = (Activity) fifth;
                final TLRPC.TL_inputStorePaymentStarsTopup topup = (TLRPC.TL_inputStorePaymentStarsTopup) third;
                final TL_stars.TL_starsTopupOption topupOption = (TL_stars.TL_starsTopupOption) fourth;
                final BiConsumerCallback resultCallback = (BiConsumerCallback) second;
                // An empty product list or missing price info ends the purchase early, posting
                // result task kind 4 or 5 to the UI thread instead of launching billing.
                if (list.isEmpty()) {
                    Logger2.debug("StarsController.buy queryProductDetails done: no products");
                    AndroidUtilities.runOnUIThread(new CallbackResultTask(resultCallback, (byte) 4));
                    return;
                }
                // Only the first product is used, both for the price and for the billing
                // parameters.
                StoreProduct product = (StoreProduct) list.get(0);
                PriceInfo priceInfo = product.getPriceInfo();
                if (priceInfo == null) {
                    Logger2.debug("StarsController.buy queryProductDetails done: no details");
                    AndroidUtilities.runOnUIThread(new CallbackResultTask(resultCallback, (byte) 5));
                    return;
                }
                topup.currency = priceInfo.currencyCode;
                // Converts the micro-unit price into minor units of the option's currency. For
                // example, 5000000 micros is 5.0, and with a currency exponent of 2 that becomes
                // 500; the cast drops any fraction.
                topup.amount = (long) ((priceInfo.amountMicros / 1000000.0d) * Math.pow(10.0d, UserConfig.getInstance().getCurrencyExponent(topupOption.currency)));
                // The product listener and pending callback are installed before launchBillingFlow
                // is called, so both exist by the time the flow starts.
                UserConfig.getInstance().addProductListener(product.productId, new PaymentCallback(resultCallback, (byte) 15));
                UserConfig.getInstance().pendingCallback = new CallbackResultTask(resultCallback, (byte) 6);
                Logger2.debug("StarsController.buy launchBillingFlow");
                UserConfig billing = UserConfig.getInstance();
                AccountHolder2 accountHolder = AccountHolder2.getInstance(UserConfig.selectedAccount);
                MultiTypeHolder paramsBuilder = new MultiTypeHolder((byte) 8, false);
                paramsBuilder.setProduct((StoreProduct) list.get(0));
                billing.launchBillingFlow(activity, accountHolder, topup, Collections.singletonList(paramsBuilder.build()), false);
                return;
            // Kind 1 handles the response to a saved-gifts query; the progress dialog is dismissed
            // before any result handling.
            case 1:
                AccountInstance accountInstance = (AccountInstance) first;
                AlertDialog progressDialog = (AlertDialog) second;
                TL_stars.InputSavedStarGift inputGift = (TL_stars.InputSavedStarGift) fourth;
                final Acceptor giftAcceptor = (Acceptor) fifth;
                int account = accountInstance.currentAccount;
                progressDialog.dismiss();
                TL_stars.SavedStarGift foundGift = null;
                // Users and chats from the response are stored before the gifts are searched. A
                // user gift matches on msg_id and a chat gift on saved_id, and the first match
                // ends the loop.
                if (third instanceof TL_stars.TL_payments_savedStarGifts) {
                    TL_stars.TL_payments_savedStarGifts savedGifts = (TL_stars.TL_payments_savedStarGifts) third;
                    MessagesController.getInstance(account).putUsers(savedGifts.users, false);
                    MessagesController.getInstance(account).putChats(savedGifts.chats, false);
                    for (; index < savedGifts.gifts.size(); index++) {
                        TL_stars.SavedStarGift savedGift = savedGifts.gifts.get(index);
                        if ((inputGift instanceof TL_stars.TL_inputSavedStarGiftUser) && ((TL_stars.TL_inputSavedStarGiftUser) inputGift).msg_id == savedGift.msg_id
                                || (inputGift instanceof TL_stars.TL_inputSavedStarGiftChat) && ((TL_stars.TL_inputSavedStarGiftChat) inputGift).saved_id == savedGift.saved_id) {
                            foundGift = savedGift;
                            break;
                        }
                    }
                }
                // The acceptor receives null when the response is not a saved-gifts list or when
                // no gift matched.
                giftAcceptor.accept(foundGift);
                return;
            // Kind 2 handles the result of a name availability check.
            case 2:
                HeaderHost headerHost = (HeaderHost) first;
                String checkedName = (String) second;
                TLRPC.TL_error checkError = (TLRPC.TL_error) third;
                TLObject checkResponse = (TLObject) fourth;
                final TextView statusView = (TextView) fifth;
                // The request id is cleared even for stale replies. A reply for a name other than
                // lastCheckedName is then dropped, so it cannot overwrite the status of a newer
                // check.
                headerHost.checkReqId = 0;
                if (!(checkedName != null && checkedName.equals(headerHost.lastCheckedName))) {
                    return;
                }
                // Only an error-free boolTrue marks the name available; any error or other
                // response shows it as in use and sets nameAvailable to false.
                if (checkError == null && (checkResponse instanceof TLRPC.TL_boolTrue)) {
                    statusView.setText(LocaleController.getString(R.string.LinkAvailable, null));
                    ThemeUtils3.applyColor(statusView, Theme.colorPositiveText, headerHost.resourcesProvider);
                    headerHost.nameAvailable = true;
                    return;
                } else {
                    statusView.setText(LocaleController.getString(R.string.LinkInUse, null));
                    ThemeUtils3.applyColor(statusView, Theme.colorNegativeText, headerHost.resourcesProvider);
                    headerHost.nameAvailable = false;
                    return;
                }
            // Kind 3 merges sticker results for an emoticon search into documents, skipping ids
            // already present in existingDocuments.
            case 3:
                StickerSearchTask searchTask = (StickerSearchTask) first;
                TLRPC.TL_messages_getStickers req = (TLRPC.TL_messages_getStickers) second;
                TLObject stickersResponse = (TLObject) third;
                ArrayList<TLRPC.Document> documents = (ArrayList) fourth;
                final LongSparseArray existingDocuments = (LongSparseArray) fifth;
                String emoticon = req.emoticon;
                StickerSetAdapter2 adapter = searchTask.adapter;
                // A response for an emoticon other than the current searchQuery is ignored
                // entirely, and reqId is left untouched.
                if (emoticon.equals(adapter.searchQuery)) {
                    adapter.reqId = 0;
                    if (stickersResponse instanceof TLRPC.TL_messages_stickers) {
                        final TLRPC.TL_messages_stickers messagesStickers = (TLRPC.TL_messages_stickers) stickersResponse;
                        // size holds the count before the merge, so the code can tell whether
                        // anything new was added; if nothing was, the adapter is not refreshed.
                        final int size = documents.size();
                        final int stickersCount = messagesStickers.stickers.size();
                        while (index < stickersCount) {
                            TLRPC.Document document = messagesStickers.stickers.get(index);
                            if (existingDocuments.indexOfKey(document.id) < 0) {
                                documents.add(document);
                            }
                            index++;
                        }
                        if (size != documents.size()) {
                            adapter.emojiStickers.put(documents, adapter.searchQuery);
                            // The list is appended to emojiArrays only when it held nothing before
                            // this merge; for a non-empty list, only emojiStickers and the results
                            // are updated.
                            if (size == 0) {
                                adapter.emojiArrays.add(documents);
                            }
                            adapter.updateResults();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Kind 4 handles the reply to an RTMP stream URL request; the loading dialog is
            // dismissed before branching.
            case 4:
                final GroupCallView callView = (GroupCallView) first;
                AlertDialog loadingDialog = (AlertDialog) second;
                TLObject rtmpResponse = (TLObject) third;
                TL_phone.getGroupCallStreamRtmpUrl rtmpRequest = (TL_phone.getGroupCallStreamRtmpUrl) fourth;
                TLRPC.TL_error rtmpError = (TLRPC.TL_error) fifth;
                GroupCallScreen screen = callView.screen;
                loadingDialog.dismiss();
                if (rtmpResponse instanceof TL_phone.groupCallStreamRtmpUrl) {
                    // The one-element array lets the dispatcher, which is created first, refer to
                    // the CallController that is constructed afterwards.
                    final CallController[] callAlertViewArr = new CallController[1];
                    Context hostContext = callView.getContext();
                    int streamAccount = screen.currentAccount;
                    final TL_phone.groupCallStreamRtmpUrl rtmpUrl = (TL_phone.groupCallStreamRtmpUrl) rtmpResponse;
                    ResultDispatcher dispatcher = null;
                    // Watch-only screens pass a null dispatcher to the controller.
                    if (!screen.watchOnly) {
                        dispatcher = new ResultDispatcher(callView, callAlertViewArr, (byte) 14);
                    }
                    callAlertViewArr[0] = new CallController(hostContext, streamAccount, rtmpRequest, rtmpUrl, dispatcher, new RtlHost());
                    callAlertViewArr[0].show();
                    return;
                } else if (rtmpError != null) {
                    new BulletinFactory(screen.parentFragment, screen.resourcesProvider).showForError(rtmpError, true);
                    return;
                } else {
                    return;
                }
            // Kind 5 handles the result of setting a birthday.
            case 5:
                BirthdaySuggestionCell birthdaySuggestionCell = (BirthdaySuggestionCell) first;
                TLObject birthdayResponse = (TLObject) second;
                TLRPC.UserFull userFull = (TLRPC.UserFull) third;
                TL_account.TL_birthday birthday = (TL_account.TL_birthday) fourth;
                TLRPC.TL_error birthdayError = (TLRPC.TL_error) fifth;
                BaseFragment dialog = LaunchActivity.getLastFragment();
                // Without a current fragment the case returns at once, so neither the notices nor
                // the userFull update below take place.
                if (dialog == null) {
                    return;
                }
                if (birthdayResponse instanceof TLRPC.TL_boolTrue) {
                    SimpleNotice notice = BulletinFactory.forFragment(dialog).createSimpleNotice(2131820642, LocaleController.getString(R.string.BirthdaySetDone, null), LocaleController.getString(R.string.BirthdaySetAbout, null));
                    // The success notice stays on screen for 5000 ms.
                    notice.duration = 5000;
                    notice.show();
                    return;
                }
                // On failure, the cached userFull is given the passed birthday, and bit 0x20 of
                // flags2 is set only when that birthday is non-null. For example, flags2 0x25 with
                // a null birthday becomes 0x05. The record is then saved.
                if (userFull != null) {
                    userFull.flags2 = birthday == null ? userFull.flags2 & ~0x20 : userFull.flags2 | 32;
                    userFull.birthday = birthday;
                    MessagesStorage.getInstance(birthdaySuggestionCell.currentAccount).saveUserFull(userFull, false);
                }
                // An error whose text starts with FLOOD_WAIT_ gets a dedicated too-often dialog.
                // Every other failure, including one with no error object, falls through to the
                // generic error notice.
                if (!(birthdayError == null || (errorText = birthdayError.text) == null || !errorText.startsWith("FLOOD_WAIT_"))) {
                    Context context = birthdaySuggestionCell.container.getContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.dialog.title = LocaleController.getString(R.string.BirthdayTooOften, null);
                    builder.dialog.message = LocaleController.getString(R.string.BirthdayErrorTooOften, null);
                    AnimationMath.showWithPositiveButton(null, R.string.OK, builder, null);
                    return;
                }
                ViewUtils2.showErrorNotice(null, R.string.UnknownError, BulletinFactory.forFragment(dialog), 2131820620, 36);
                return;
            // Kind 6 passes the four remaining slots straight to the presenter's attach.
            case 6:
                ((PanelPresenter) first).attach((ViewGroup) second, (RenderHost) third, (ImageLoader) fourth, (PanelState) fifth);
                return;
            // Kind 7 handles the outcome of removing a forum topic.
            case 7:
                ListController listController = (ListController) first;
                MessagesController accountController = (MessagesController) second;
                TLRPC.TL_forumTopic forumTopic = (TLRPC.TL_forumTopic) third;
                final DialogBuilder dialogBuilder = (DialogBuilder) fourth;
                final DialogBuilder previousBuilder = (DialogBuilder) fifth;
                ChatFragment3 chatFragment3 = listController.fragment;
                // When removeTopic reports success, the builder is finished, the topic is cleared
                // for the account, and a notice is shown only if the fragment can show bulletins.
                // Otherwise the builder is restored from previousBuilder.
                if (accountController.removeTopic(listController.dialogId, forumTopic.id, null)) {
                    dialogBuilder.finish();
                    MessagesController.getInstance(listController.currentAccount).clearTopic(listController.dialogId, forumTopic.id, false);
                    if (BulletinFactory.canShow(chatFragment3)) {
                        BulletinFactory.createActionNotice(chatFragment3, 4, 0, listController.resourcesProvider).show();
                        return;
                    }
                    return;
                }
                dialogBuilder.restore(previousBuilder);
                return;
            // Kind 8 records a detected message language.
            case 8:
                final AutoTranslateManager autoTranslateManager = (AutoTranslateManager) first;
                final MessageObject messageObject = (MessageObject) second;
                final String language = (String) third;
                final PositionHolder positionHolder = (PositionHolder) fourth;
                final LanguageCallback languageCallback = (LanguageCallback) fifth;
                // The language is set on the message owner and saved before the request is dropped
                // from pendingRequests, so the stored message already carries it when the callback
                // runs.
                messageObject.messageOwner.originalLanguage = language;
                autoTranslateManager.getMessagesStorage().saveMessage(positionHolder.id, messageObject.messageOwner);
                autoTranslateManager.pendingRequests.remove(positionHolder);
                languageCallback.onLanguage(language);
                return;
            // Kinds 9 and 10 only unpack their slots and forward them to static WalletEngine2
            // handlers.
            case 9:
                WalletEngine2.handleTransaction((WalletEngine2) first, (AtomicBoolean) third, (BiConsumerCallback) second,
                        (TL_wallet.walletTransaction) fourth, (String) fifth);
                return;
            case 10:
                WalletEngine2.processPendingTransfer((WalletEngine2) first, (Delegate) second, (TL_wallet.sendTransfer) third,
                        (String) fourth, (String) fifth);
                return;
            // Any other kind delivers JSON produced inside a WebView.
            default:
                boolean[] handled = (boolean[]) first;
                final WebView webView = (WebView) second;
                DetachableView detachableView = (DetachableView) third;
                final String json = (String) fourth;
                final JsonCallback jsonCallback = (JsonCallback) fifth;
                // handled is a shared one-element flag, so when several runnables share it, only
                // the first one tears down the WebView and calls back, and later runs do nothing.
                if (!handled[0]) {
                    handled[0] = true;
                    webView.onPause();
                    webView.destroy();
                    AndroidUtilities.removeFromParent(webView);
                    AndroidUtilities.removeFromParent(detachableView);
                    JSONObject jsonObject = null;
                    // Malformed JSON is logged, and the callback then receives null rather than
                    // the runnable failing.
                    try {
                        jsonObject = new JSONObject(json);
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                    jsonCallback.onJson(jsonObject);
                    return;
                }
                return;
        }
    }
}
