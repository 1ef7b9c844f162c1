/*
 * Packs up to four captured objects and a kind byte into one Acceptor, so one class can serve many
 * unrelated asynchronous results. When a result arrives through onResult, the kind picks a branch.
 * That branch casts the four stored objects back to the types it expects and combines them with
 * the result object. The branches send a chosen peer to a bot, start or cancel a download, open
 * dialogs and story viewers, send polls and documents, fill emoji lists and check wallet keys.
 * Some branches chain further work by building a new instance with another kind: kind 17 leads to
 * 18, and kind 23 leads to the default branch. The constructor used must put each object in the
 * slot its kind reads, or the casts in onResult throw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.WalletScreen;

public final class DispatchTask8 implements Acceptor {
    /**
     * Picks the branch in onResult. Values 0 to 23 have their own case, and any other value falls
     * to the default branch, which handles wallet address info.
     */
    public final byte kind;
    /**
     * The four slots have no fixed type; what each holds depends only on kind, so every branch
     * casts them at use.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the four objects in their slots in argument order.
     */
    public DispatchTask8(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Places the String argument in third, while the second and fourth arguments go to second and
     * fourth. This matches the branches that read their String from third, such as 8, 13, 20, 22
     * and 23.
     */
    public DispatchTask8(Object obj, String str, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.third = str;
        this.second = obj2;
        this.fourth = obj3;
    }

    /**
     * Fixes kind to 3 and puts the button in fourth and the bot user in third, which is where case
     * 3 reads them.
     */
    public DispatchTask8(ChatActivityEnterView chatActivityEnterView, MessageObject messageObject, TL_keyboard.TL_buttonTypeRequestPeer tL_buttonTypeRequestPeer, TLRPC.User user) {
        this.kind = (byte) 3;
        this.first = chatActivityEnterView;
        this.second = messageObject;
        this.fourth = tL_buttonTypeRequestPeer;
        this.third = user;
    }

    /**
     * obj is the asynchronous result, and its type also depends on kind: a user, a Boolean, an
     * error, a list, a Long, a Runnable and so on. Every branch returns after its own work, so no
     * branch falls into another.
     */
    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                PermissionRequester requester = (PermissionRequester) this.first;
                PendingAction pendingAction = (PendingAction) this.second;
                String str = (String) this.third;
                TL_keyboard.TL_buttonTypeRequestPeer requestPeer = (TL_keyboard.TL_buttonTypeRequestPeer) this.fourth;
                TLRPC.User user = (TLRPC.User) obj;
                // A null user means no peer came back. The failure is reported under the request
                // id and nothing is sent.
                if (user == null) {
                    requester.reportStatus(pendingAction, "requested_chat_failed", PermissionRequester.statusParams(str, "req_id"));
                    return;
                }
                // Builds the request that hands the chosen user to the bot for this button. It is
                // keyed by the stored request id rather than by a message id.
                TLRPC.TL_messages_sendBotRequestedPeer send = new TLRPC.TL_messages_sendBotRequestedPeer();
                send.peer = MessagesController.toPeer(requester.owner);
                send.webapp_req_id = str;
                send.button_id = requestPeer.button_id;
                send.requested_peers.add(MessagesController.toPeer(user));
                ConnectionsManager.getInstance(requester.accountId).sendRequestTyped(send, new EmptyRequestOptions((byte) 0), new RequestHelper(requester, pendingAction, str, user, (byte) 0));
                // The sent status is reported as soon as the request is queued, before any reply
                // arrives; the reply itself goes to the RequestHelper.
                requester.reportStatus(pendingAction, "requested_chat_sent", PermissionRequester.statusParams(str, "req_id"));
                return;
            case 1:
                PermissionRequester requester2 = (PermissionRequester) this.first;
                PendingAction pendingAction2 = (PendingAction) this.second;
                String str2 = (String) this.third;
                String str3 = (String) this.fourth;
                // A true result starts the download with the two stored strings and reports
                // downloading; false reports cancelled and starts nothing.
                if (((Boolean) obj).booleanValue()) {
                    requester2.downloader.start(str2, str3);
                    requester2.reportStatus(pendingAction2, "file_download_requested", PermissionRequester.statusParams("downloading", "status"));
                    return;
                }
                requester2.reportStatus(pendingAction2, "file_download_requested", PermissionRequester.statusParams("cancelled", "status"));
                return;
            case 2:
                ListHost2 listHost2 = (ListHost2) this.first;
                boolean[] zArr = (boolean[]) this.second;
                int[] iArr = (int[]) this.third;
                int[] iArr2 = (int[]) this.fourth;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) obj;
                // The error is passed on, with the flag and counter arrays, to a ListUpdateTask
                // run on the UI thread, so the list change happens there.
                AndroidUtilities.runOnUIThread(new ListUpdateTask(listHost2, zArr, iArr, iArr2, tL_error, (byte) 16));
                return;
            case 3:
                ChatActivityEnterView chatActivityEnterView = (ChatActivityEnterView) this.first;
                MessageObject messageObject = (MessageObject) this.second;
                TL_keyboard.TL_buttonTypeRequestPeer requestPeer2 = (TL_keyboard.TL_buttonTypeRequestPeer) this.fourth;
                TLRPC.User user2 = (TLRPC.User) this.third;
                TLRPC.User user3 = (TLRPC.User) obj;
                int i = ChatActivityEnterView.p8;
                // Without a chosen user this branch does nothing.
                if (user3 != null) {
                    TLRPC.TL_messages_sendBotRequestedPeer send2 = new TLRPC.TL_messages_sendBotRequestedPeer();
                    // Unlike case 0, this request targets the chat of the message that holds the
                    // button. The flag bit is set together with filling msg_id.
                    send2.peer = MessagesController.forAccount(chatActivityEnterView.k0).getInputPeer(messageObject.message.peer_id);
                    send2.flags |= 1;
                    send2.msg_id = messageObject.getId();
                    send2.button_id = requestPeer2.button_id;
                    send2.requested_peers.add(MessagesController.toPeer(user3));
                    // Sent with no response handler, so the reply is ignored and the fragment
                    // below opens at once.
                    ConnectionsManager.getInstance(chatActivityEnterView.k0).sendRequest(send2, null);
                    long id = user2.id;
                    Bundle bundle = new Bundle();
                    bundle.putLong("user_id", user3.id);
                    // Builds a fragment for the chosen user, also passing the bot user and its id.
                    // It is shown only when the enter view has a parent fragment.
                    BotRequestFragment botRequestFragment = new BotRequestFragment(bundle, user3, user2, id);
                    BaseFragment baseFragment = chatActivityEnterView.U3;
                    if (baseFragment != null) {
                        baseFragment.presentFragment(botRequestFragment);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ((LocationPickerCell) this.first).onGeoSelected((ChatFragment3) this.second, (TLRPC.TL_messageMediaGeo) this.third, (RenderHost) this.fourth, (Long) obj);
                return;
            case 5:
                ((LocationPickerCell) this.first).onVenueSelected((ChatFragment3) this.second, (TLRPC.TL_messageMediaVenue) this.third, (RenderHost) this.fourth);
                return;
            case 6:
                ChatFragment6 chatFragment6 = (ChatFragment6) this.first;
                ChatFragment3 chatFragment3 = (ChatFragment3) this.second;
                TLRPC.TL_messageMediaPoll tL_messageMediaPoll = (TLRPC.TL_messageMediaPoll) this.third;
                ArrayList arrayList = (ArrayList) this.fourth;
                Long l = (Long) obj;
                // If the fragment asks for a dialog first, the poll goes through
                // FileUtils.requestPermissions with a DownloadTask that carries it. Otherwise the
                // poll is sent at once to the stored dialog and thread, and the loading state is
                // switched on.
                if (chatFragment3.shouldShowDialog()) {
                    FileUtils.requestPermissions(chatFragment3.getParentActivity(), chatFragment3.getResourceProvider(), new DownloadTask(chatFragment6, tL_messageMediaPoll, arrayList, l, (byte) 7));
                    return;
                } else {
                    chatFragment6.pollSender.sendPoll(tL_messageMediaPoll, chatFragment6.dialogId, chatFragment6.threadInfo, arrayList, true, 0, l);
                    chatFragment6.loadingState.setLoading(true);
                    return;
                }
            case 7:
                ((AnimatedPanel) this.first).checkAndRun(((AnimatedPanel) this.first).getMessagesController().getUserById((Long) this.second), (Runnable) obj, new PanelCallback((AnimatedPanel) this.first, (ResponseHandler) this.third, (BaseFragment) this.fourth, (byte) 5));
                return;
            case 8:
                EmojiSearchController emojiSearchController = (EmojiSearchController) this.first;
                String str4 = (String) this.third;
                ArrayList arrayList2 = (ArrayList) this.second;
                Runnable runnable = (Runnable) this.fourth;
                ArrayList arrayList3 = (ArrayList) obj;
                // Results for a query that is no longer current are dropped, so a slow reply
                // cannot add stale entries.
                if (str4.equals(emojiSearchController.query)) {
                    EmojiCache.forAccount(emojiSearchController.session.accountId).preload(arrayList3);
                    int size0 = arrayList3.size();
                    for (int i0 = 0; i0 < size0; i0++) {
                        TLRPC.Document document = (TLRPC.Document) arrayList3.get(i0);
                        EmojiEntry emojiEntry = new EmojiEntry();
                        // Each document becomes an entry keyed "animated_" plus its id, with no
                        // value; for id 42 the key is animated_42. The Runnable runs once, after
                        // all entries are added.
                        emojiEntry.key = "animated_" + document.id;
                        emojiEntry.value = null;
                        arrayList2.add(emojiEntry);
                    }
                    runnable.run();
                    return;
                }
                return;
            case 9:
                StarGiftAuctionController starGiftAuctionController = (StarGiftAuctionController) this.first;
                TL_payments.TL_StarGiftAuctionState tL_StarGiftAuctionState = (TL_payments.TL_StarGiftAuctionState) this.second;
                BiConsumerCallback biConsumerCallback = (BiConsumerCallback) this.third;
                TLRPC.TL_error tL_error2 = (TLRPC.TL_error) this.fourth;
                ArrayList arrayList4 = (ArrayList) obj;
                // The attributes are stored on the holder for this gift, created if needed, before
                // the state is applied, so onAuctionState can see them. After that the caller gets
                // the state and the captured error.
                starGiftAuctionController.getOrCreateHolder(tL_StarGiftAuctionState.gift.id).attributes = arrayList4;
                starGiftAuctionController.onAuctionState(tL_StarGiftAuctionState.gift.id, tL_StarGiftAuctionState);
                biConsumerCallback.accept(tL_StarGiftAuctionState, tL_error2);
                return;
            case 10:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                BaseFragment baseFragment2 = (BaseFragment) this.second;
                String str5 = (String) this.third;
                GiftLoader giftLoader = (GiftLoader) this.fourth;
                TLRPC.TL_payments_checkedGiftCode tL_payments_checkedGiftCode = (TLRPC.TL_payments_checkedGiftCode) obj;
                // Stops if the flag is set or the fragment has no activity. In that case the
                // loader is not finished either.
                if (atomicBoolean.get() || baseFragment2.getParentActivity() == null) {
                    return;
                }
                // A code with no sender opens the gift dialog; a code with a sender opens a
                // GiftCodeDialog on the fragment.
                if (tL_payments_checkedGiftCode.from_id == null) {
                    TLRPC.TL_premiumGiftOption tL_premiumGiftOption = new TLRPC.TL_premiumGiftOption();
                    tL_premiumGiftOption.months = tL_payments_checkedGiftCode.months;
                    // The recipient is the chat's user when the fragment is a ChatFragment3 and
                    // that user is not self; otherwise it is a new empty TL_user.
                    TLRPC.User currentUser = baseFragment2 instanceof ChatFragment3 ? ((ChatFragment3) baseFragment2).getCurrentUser() : null;
                    if (currentUser == null || currentUser.self) {
                        currentUser = new TLRPC.TL_user();
                    }
                    // Any non-zero used_date marks the code as already used.
                    boolean z = tL_payments_checkedGiftCode.used_date != 0;
                    BaseFragment lastFragment = LaunchActivity.getLastFragment();
                    // Opens a dialog only when there is a last fragment and no dialog is active.
                    // The new dialog is recorded as the active one after show, which blocks a
                    // second one.
                    if (lastFragment != null && PremiumGiftDialog.activeDialog == null) {
                        GiftOptionItem asInput = new GiftOptionItem(tL_premiumGiftOption);
                        PremiumGiftDialog premiumGiftDialog = new PremiumGiftDialog(lastFragment, UserConfig.selectedAccount, currentUser, asInput, str5, z, lastFragment.getResourceProvider());
                        premiumGiftDialog.show();
                        PremiumGiftDialog.activeDialog = premiumGiftDialog;
                    }
                } else {
                    baseFragment2.showDialog(new GiftCodeDialog(baseFragment2, tL_payments_checkedGiftCode, str5));
                }
                // The loader may be null, in which case nothing is finished.
                if (giftLoader != null) {
                    giftLoader.finish();
                    return;
                }
                return;
            case 11:
                GiftSettings giftSettings = (GiftSettings) this.first;
                GiftLoader giftLoader2 = (GiftLoader) this.second;
                Acceptor acceptor = (Acceptor) this.third;
                GiftErrorHandler giftErrorHandler = (GiftErrorHandler) this.fourth;
                TLRPC.TL_error tL_error3 = (TLRPC.TL_error) obj;
                // The loader is finished, the acceptor is told false and the settings are
                // dismissed, whether or not an error came back.
                giftLoader2.finish();
                if (acceptor != null) {
                    acceptor.onResult(Boolean.FALSE);
                }
                giftSettings.dismiss();
                // An error is handed to the error handler on the UI thread.
                if (tL_error3 != null) {
                    AndroidUtilities.runOnUIThread(new DelayedRunnable3(giftErrorHandler, tL_error3, (byte) 3));
                    return;
                } else {
                    giftSettings.dismiss();
                    return;
                }
            case 12:
                WalletScreen walletScreen = (WalletScreen) this.first;
                WalletAddressInfo walletAddressInfo = (WalletAddressInfo) this.second;
                String str6 = (String) this.third;
                Runnable runnable2 = (Runnable) this.fourth;
                // The key is stored on the info object before the check, so it is kept even when
                // the request is no longer pending.
                walletAddressInfo.publicKey = (byte[]) obj;
                // This is an identity comparison. Only when the pending entry for this string is
                // still this same info object is it removed and the screen refreshed; a newer
                // request for the same string is left alone. The Runnable runs in every case.
                if (walletScreen.pendingRequests.get(str6) == walletAddressInfo) {
                    walletScreen.removeRequest(walletAddressInfo);
                    walletScreen.refresh();
                }
                runnable2.run();
                return;
            case 13:
                ChatInputCallbacks chatInputCallbacks = (ChatInputCallbacks) this.first;
                TLRPC.TL_document tL_document = (TLRPC.TL_document) this.second;
                String str7 = (String) this.third;
                Long l2 = (Long) obj;
                StoryQualityFragment storyQualityFragment = chatInputCallbacks.fragment;
                // Sends the document to the fragment's dialog with its story item, the stored
                // fourth object and the result as a long. It also passes the composer's forum peer
                // and suggestion parameters.
                SendMessagesHelper.getInstance(storyQualityFragment.accountId).sendDocument(tL_document, str7, storyQualityFragment.dialogId, null, null, storyQualityFragment.storyHolder.item, null, null, true, 0, 0, false, this.fourth, null, l2.longValue(), storyQualityFragment.composer.getSendMonoForumPeerId(), storyQualityFragment.composer.getSendMessageSuggestionParams());
                storyQualityFragment.composer.attachDocument(tL_document);
                storyQualityFragment.composer.setFieldText("");
                // The send control is visible only for a result of zero or less; for example, 0
                // shows it and 5 hides it.
                storyQualityFragment.setSendVisible(l2.longValue() <= 0);
                return;
            case 14:
                StoryViewHost storyViewHost = (StoryViewHost) this.first;
                StoryOwnerInfo storyOwnerInfo = (StoryOwnerInfo) this.second;
                AccountState accountState = (AccountState) this.third;
                RtlHost rtlHost = (RtlHost) this.fourth;
                TL_stories.StoryItem storyItem = (TL_stories.StoryItem) obj;
                // A loaded story opens in an overlay viewer on the last fragment and is tagged
                // with the owner's dialog id. A null story shows a bulletin instead.
                if (storyItem != null) {
                    BaseFragment lastFragment2 = LaunchActivity.getLastFragment();
                    if (lastFragment2 != null) {
                        storyItem.dialogId = storyOwnerInfo.dialogId;
                        AccountState createOverlayStoryViewer = lastFragment2.createOverlayStoryViewer();
                        createOverlayStoryViewer.open(storyViewHost.getContext(), storyItem, null);
                        // The close listener is set after open, and the account state is synced
                        // afterwards.
                        createOverlayStoryViewer.onClose = new StoryCloseListener(accountState, (byte) 0);
                        accountState.sync();
                        return;
                    }
                    return;
                }
                FragmentContext fragmentContext = storyViewHost.parentContext.fragmentContext;
                Bulletin bulletin = new BulletinFactory(fragmentContext, rtlHost).withTitle(2131820839, 36, LocaleController.getText(2131742478, null));
                bulletin.type = 3;
                bulletin.show(true);
                return;
            case 15:
                SettingsHolder2 settingsHolder2 = (SettingsHolder2) this.first;
                HashSet hashSet = (HashSet) this.second;
                TL_stories.StoryItem storyItem2 = (TL_stories.StoryItem) this.third;
                RtlHost rtlHost2 = (RtlHost) this.fourth;
                StoryUpdate storyUpdate = (StoryUpdate) obj;
                // If the set already holds the update's id, the story is updated in place;
                // otherwise it is inserted as a one-item list. The bulletin text differs between
                // the two cases and carries the update's title.
                boolean contains = hashSet.contains(storyUpdate.id);
                StoryQualityFragment storyQualityFragment2 = settingsHolder2.fragment;
                Dispatcher4 dispatcher4 = storyQualityFragment2.dispatcher;
                String formatText;
                if (contains) {
                    dispatcher4.updateStory(storyUpdate.id, storyQualityFragment2.dialogId, storyItem2);
                    formatText = LocaleController.formatString(2131742606, null, null, storyUpdate.title);
                } else {
                    ArrayList arrayList5 = new ArrayList(1);
                    arrayList5.add(storyItem2);
                    dispatcher4.insertStories(storyUpdate.id, storyQualityFragment2.dialogId, arrayList5);
                    formatText = LocaleController.formatString(2131742366, null, null, storyUpdate.title);
                }
                FragmentContext fragmentContext2 = storyQualityFragment2.fragmentContext;
                AlertPresenter.showMessage(formatText, new BulletinFactory(fragmentContext2, rtlHost2), 2131820598, 36);
                // The completion callback runs last and may be null.
                Runnable_Callback runnable_Callback = settingsHolder2.fragment.onComplete;
                if (runnable_Callback != null) {
                    runnable_Callback.run();
                    return;
                }
                return;
            case 16:
                Runnable[] runnableArr = (Runnable[]) this.first;
                ValueAnimator[] valueAnimatorArr = (ValueAnimator[]) this.second;
                View view = (TextView) this.third;
                TextView textView = (TextView) this.fourth;
                Boolean bool = (Boolean) obj;
                // Cancels the pending delayed Runnable and any running animator first, so only one
                // fade runs and an old timer cannot fire.
                AndroidUtilities.cancelRunOnUIThread(runnableArr[0]);
                ValueAnimator valueAnimator = valueAnimatorArr[0];
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // Fades from the current alpha, so a reversal mid-fade continues from where it
                // stopped; true targets 1 and false targets 0.
                valueAnimatorArr[0] = ValueAnimator.ofFloat(view.getAlpha(), bool.booleanValue() ? 1.0f : 0.0f);
                valueAnimatorArr[0].addUpdateListener(new AlphaUpdateListener(view, textView, (byte) 22));
                valueAnimatorArr[0].setDuration(320L);
                valueAnimatorArr[0].setInterpolator(Interpolators2.SMOOTH);
                valueAnimatorArr[0].start();
                // After a show, the stored Runnable is scheduled 5320 ms later, which is the 320
                // ms fade plus 5000 ms. A hide schedules nothing.
                if (bool.booleanValue()) {
                    AndroidUtilities.runOnUIThread(runnableArr[0], 5320L);
                    return;
                }
                return;
            case 17:
                BoostSheet boostSheet = (BoostSheet) this.first;
                TLRPC.Chat chat = (TLRPC.Chat) this.second;
                ArrayList arrayList6 = (ArrayList) this.third;
                HashSet hashSet2 = (HashSet) this.fourth;
                TL_stories.TL_premium_myBoosts tL_premium_myBoosts = (TL_stories.TL_premium_myBoosts) obj;
                // Loads the chat by its negated id and chains into case 18, moving the boosts
                // result into the second slot.
                MessagesController.forAccount(boostSheet.accountId).getChatLoader().loadChat(-chat.id, new DispatchTask8(boostSheet, tL_premium_myBoosts, arrayList6, hashSet2, (byte) 18));
                return;
            case 18:
                BoostSheet boostSheet2 = (BoostSheet) this.first;
                TL_stories.TL_premium_myBoosts tL_premium_myBoosts2 = (TL_stories.TL_premium_myBoosts) this.second;
                ArrayList arrayList7 = (ArrayList) this.third;
                HashSet hashSet3 = (HashSet) this.fourth;
                TL_stories.TL_premium_boostsStatus tL_premium_boostsStatus = (TL_stories.TL_premium_boostsStatus) obj;
                boostSheet2.dismiss();
                // After the sheet is dismissed, posts the boosts, the sizes of the two collections
                // and the status on the selected account.
                NotificationCenter.getInstance(UserConfig.selectedAccount).postEvent(193, tL_premium_myBoosts2, arrayList7.size(), hashSet3.size(), tL_premium_boostsStatus);
                return;
            case 19:
                ChatContext chatContext = (ChatContext) this.first;
                String[] strArr = (String[]) this.second;
                String str8 = (String) this.third;
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.fourth;
                Runnable runnable3 = (Runnable) obj;
                int i2 = chatContext.accountId;
                // Unless the connection state equals 3, the Runnable runs at once. At state 3 a
                // sync is done first, using the first string, or an empty one when the array is
                // empty.
                if (ConnectionsManager.getInstance(i2).getConnectionState() != 3) {
                    runnable3.run();
                    return;
                } else {
                    EmojiDataController.getInstance(i2).syncStatus(true, strArr.length != 0 ? strArr[0] : "", str8, new DepositResultCallback(chatContext, linkedHashSet, runnable3, (byte) 6), false);
                    return;
                }
            case 20:
                ChatContext chatContext2 = (ChatContext) this.first;
                String str9 = (String) this.third;
                ArrayList arrayList8 = (ArrayList) this.second;
                HashMap hashMap = (HashMap) this.fourth;
                Runnable runnable4 = (Runnable) obj;
                int i3 = chatContext2.accountId;
                // Only chat type 4 searches emoji; any other type runs the Runnable at once.
                if (chatContext2.chatType != 4) {
                    runnable4.run();
                    return;
                }
                ArrayList arrayList9 = new ArrayList(0);
                LongSparseArray longSparseArray = new LongSparseArray(0);
                HashMap emojiGroups = EmojiDataController.getInstance(i3).emojiGroups;
                CharSequence charSequence = str9;
                // The local group lookup is done only for strings of at most 14 chars.
                if (str9.length() <= 14) {
                    // strip skin tone modifiers, gender joiners and variation selectors before the lookup
                    int length = str9.length();
                    for (int i4 = 0; i4 < length; i4++) {
                        // A matched pair is cut out and the index stepped back, so the char that
                        // slides into that position is checked too. For example, with length 6 and
                        // a pair at index 2, the length becomes 4 and index 2 is tested again. The
                        // i4 < length - 1 check keeps charAt(i4 + 1) in range.
                        if (i4 < length - 1 && ((charSequence.charAt(i4) == 55356 && charSequence.charAt(i4 + 1) >= 57339 && charSequence.charAt(i4 + 1) <= 57343) || (charSequence.charAt(i4) == 8205 && (charSequence.charAt(i4 + 1) == 9792 || charSequence.charAt(i4 + 1) == 9794)))) {
                            charSequence = TextUtils.concat(charSequence.subSequence(0, i4), charSequence.subSequence(i4 + 2, charSequence.length()));
                            length -= 2;
                            i4--;
                        } else if (charSequence.charAt(i4) == 65039) {
                            charSequence = TextUtils.concat(charSequence.subSequence(0, i4), charSequence.subSequence(i4 + 1, charSequence.length()));
                            length--;
                            i4--;
                        }
                    }
                    // The cleaned string is the key into emojiGroups. A non-empty group is copied
                    // into a new list, which is added to the results.
                    ArrayList arrayList10 = emojiGroups != null ? (ArrayList) emojiGroups.get(charSequence.toString()) : null;
                    if (arrayList10 != null && !arrayList10.isEmpty()) {
                        arrayList9.addAll(arrayList10);
                        int size = arrayList10.size();
                        for (int i5 = 0; i5 < size; i5++) {
                            TLRPC.Document document2 = (TLRPC.Document) arrayList10.get(i5);
                            longSparseArray.put(document2.id, document2);
                        }
                        arrayList8.add(arrayList9);
                    }
                }
                // A remote query follows only when groups are loaded and the original, uncleaned
                // string is longer than one char. Its DownloadTask receives the groups, the map,
                // the results and the Runnable.
                if (emojiGroups != null && !emojiGroups.isEmpty() && str9.length() > 1) {
                    EmojiDataController.getInstance(i3).queryEmoji(ChatContext.DEFAULT_KEY, str9, false, new DownloadTask(emojiGroups, hashMap, arrayList8, runnable4, (byte) 27), false);
                    return;
                }
                return;
            case 21:
                ((ActionBarSheet) this.first).applyStories((HashSet) this.second, (TL_stories.StoryItem) this.third, (ItemOptions) this.fourth, (StoryUpdate) obj);
                return;
            case 22:
                ((AddressUtils) this.first).loadAddress((String) this.third, (WalletScreen) this.second, (BaseFragment) this.fourth, (String) obj);
                return;
            case 23:
                SettingsFragment2 settingsFragment2 = (SettingsFragment2) this.first;
                WalletScreen walletScreen2 = (WalletScreen) this.second;
                String str10 = (String) this.third;
                WalletManager walletManager = (WalletManager) this.fourth;
                // Asks the screen for address info on the string and chains to the default branch,
                // moving the result acceptor into second and the screen into fourth.
                walletScreen2.requestAddressInfo(str10, new DispatchTask8(settingsFragment2, (Acceptor) obj, walletManager, walletScreen2, (byte) 24));
                return;
            default:
                SettingsFragment2 settingsFragment22 = (SettingsFragment2) this.first;
                Acceptor acceptor2 = (Acceptor) this.second;
                WalletManager walletManager2 = (WalletManager) this.third;
                WalletScreen walletScreen3 = (WalletScreen) this.fourth;
                WalletAddressInfo walletAddressInfo2 = (WalletAddressInfo) obj;
                // Each failure reports a code string to the acceptor and stops: no info, no stored
                // public key, or a key that fails isKeyValid.
                if (walletAddressInfo2 == null) {
                    acceptor2.onResult("ADDRESS_NO_INFO");
                    return;
                }
                // The info's own key is used when set; otherwise the first of the manager's keys
                // is used.
                byte[] bArr = walletAddressInfo2.publicKey;
                if (bArr == null) {
                    byte[][] publicKeys = walletManager2.getPublicKeys();
                    if (publicKeys.length <= 0) {
                        acceptor2.onResult("STORAGE_NO_PUBLIC_KEY");
                        return;
                    }
                    bArr = publicKeys[0];
                }
                if (!walletManager2.isKeyValid(bArr)) {
                    acceptor2.onResult("STORAGE_OLD_PUBLIC_KEY");
                    return;
                }
                DepositResultCallback depositResultCallback = new DepositResultCallback(settingsFragment22, acceptor2, walletScreen3, walletManager2);
                String hex = bArr != null ? WalletManager.toHex(bArr) : "";
                long timestamp = walletManager2.getTimestamp();
                // The check runs on the manager's executor with the hex key and the timestamp, and
                // reports to the DepositResultCallback.
                WalletManager.executor.execute(new DocumentRunnable(walletManager2, timestamp, hex, false, depositResultCallback));
                return;
        }
    }
}
