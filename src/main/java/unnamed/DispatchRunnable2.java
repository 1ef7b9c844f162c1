/*
 * Runs one of many unrelated small actions, chosen by a tag byte fixed at construction, against a
 * single stored payload object: UI resets, EGL cleanup, network requests, list updates, log-file
 * cleanup and database cleanup. Each case casts the payload to the type it expects, so the tag and
 * payload must be paired correctly or run() throws ClassCastException. The instance holds nothing
 * beyond these two final fields, so it can be posted to any handler or queue. The caller picks the
 * thread, and the audio session branch checks which thread it is on. Tags with no case of their
 * own fall through to the default, which empties two database tables.
 */
package unnamed;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.AndroidUtilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.LongSparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.ui.Stories.recorder.FfmpegAudioWaveformLoader;
import org.webrtc.EglBase;
import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;
import org.webrtc.EglRenderer;
import org.telegram.ui.ActionBar.BottomSheet;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch of run(); the values 0 through 28 have their own cases and any other
     * value takes the default branch.
     */
    public final byte tag;
    /**
     * Object the selected branch acts on; its runtime type must match what that branch casts it
     * to.
     */
    public final Object payload;

    /**
     * Fixes the tag at 19, whose branch detaches the controller's output surface and reports a
     * zero size.
     */
    public DispatchRunnable2(ControllerHost command, SurfaceTexture surfaceTexture) {
        this.tag = 19;
        this.payload = command;
    }

    /**
     * Fixes the tag at 20 and keeps the message queue entry as the payload, for delivery inside
     * run().
     */
    public DispatchRunnable2(PlayerInternal rw, PlayerMessageQueue message) {
        this.tag = 20;
        this.payload = message;
    }

    /**
     * General form: the caller supplies both the payload and the tag that decides how run() treats
     * it.
     */
    public DispatchRunnable2(Object obj, byte b) {
        this.tag = b;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                ((ScreenStackEntry) this.payload).removeSelfFromStack();
                return;
            case 1:
                // Tags 1 to 4 only forward the payload to the WebRTC EGL helpers named in each
                // case.
                EglBase10Impl.EglConnection.b((EglBase10Impl.EglConnection) this.payload);
                return;
            case 2:
                EglBase14Impl.EglConnection.a((EglBase14Impl.EglConnection) this.payload);
                return;
            case 3:
                EglRenderer.h((EglRenderer) this.payload);
                return;
            case 4:
                ((EglBase.EglConnection) this.payload).release();
                return;
            case 5:
                // Opens a fixed store link through BrowserLauncher, using the owning fragment's
                // context.
                WebViewFragment webViewFragment = (WebViewFragment) ((HostHolder) this.payload).owner;
                Context context = webViewFragment.getContext();
                BrowserLauncher.openUrl(context, "https://play.google.com/store/apps/details?id=com.google.android.webview");
                return;
            case 6:
                WebViewFragment webViewFragment2 = ((ButtonHolder) this.payload).fragment;
                // Returns the fragment to its idle look. Progress and status views become
                // INVISIBLE (4) and keep their layout space, and the action button is enabled
                // again at full opacity.
                webViewFragment2.progressView.setVisibility(4);
                webViewFragment2.statusView.setVisibility(4);
                webViewFragment2.actionButton.setEnabled(true);
                webViewFragment2.actionButton.setAlpha(1.0f);
                return;
            case 7:
                InteractionSender interactionSender = (InteractionSender) this.payload;
                ArrayList<Integer> arrayList4 = interactionSender.indexes;
                ArrayList<Long> arrayList5 = interactionSender.times;
                // Sends the buffered emoji interaction only when a message is bound (messageId not
                // 0); sendRunnable is cleared on every path out of this branch.
                if (interactionSender.messageId != 0) {
                    TLRPC.TL_sendMessageEmojiInteraction tL_sendMessageEmojiInteraction = new TLRPC.TL_sendMessageEmojiInteraction();
                    tL_sendMessageEmojiInteraction.msg_id = interactionSender.messageId;
                    tL_sendMessageEmojiInteraction.emoticon = interactionSender.emoticon;
                    tL_sendMessageEmojiInteraction.interaction = new TLRPC.TL_dataJSON();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("v", 1);
                        JSONArray jSONArray = new JSONArray();
                        // Pairs entries by position, with the size of times as the bound, so
                        // indexes must hold at least as many entries. Each index is sent one-based
                        // and each time divided by 1000: index 0 with time 1500 becomes
                        // {"i":1,"t":1.5}.
                        for (int i8 = 0; i8 < arrayList5.size(); i8++) {
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("i", arrayList4.get(i8).intValue() + 1);
                            jSONObject2.put("t", arrayList5.get(i8).longValue() / 1000.0f);
                            jSONArray.put(i8, jSONObject2);
                        }
                        jSONObject.put("a", jSONArray);
                    } catch (JSONException e) {
                        // On a JSON failure the buffered interaction is dropped unsent, with the
                        // same reset as after a successful send, and the error is logged.
                        interactionSender.messageId = 0;
                        interactionSender.emoticon = null;
                        interactionSender.startTime = 0L;
                        arrayList5.clear();
                        arrayList4.clear();
                        FileLog.error(e);
                        interactionSender.sendRunnable = null;
                        return;
                    }
                    // The finished JSON text becomes the data of the interaction carried inside a
                    // setTyping request.
                    tL_sendMessageEmojiInteraction.interaction.data = jSONObject.toString();
                    TLRPC.TL_messages_setTyping tL_messages_setTyping = new TLRPC.TL_messages_setTyping();
                    long j = interactionSender.topicId;
                    // A non-zero topic id is narrowed to int, and flag value 1 marks top_msg_id as
                    // present.
                    if (j != 0) {
                        tL_messages_setTyping.top_msg_id = (int) j;
                        tL_messages_setTyping.flags |= 1;
                    }
                    tL_messages_setTyping.action = tL_sendMessageEmojiInteraction;
                    tL_messages_setTyping.peer = MessagesController.getInstance(interactionSender.currentAccount).getInputPeer(interactionSender.dialogId);
                    // Sent with no callback, so the outcome of the request is not observed here.
                    ConnectionsManager.getInstance(interactionSender.currentAccount).sendRequest(tL_messages_setTyping, null);
                    // Clearing the message, emoticon, start time and both lists after sending
                    // means the next interaction starts from an empty buffer.
                    interactionSender.messageId = 0;
                    interactionSender.emoticon = null;
                    interactionSender.startTime = 0L;
                    arrayList5.clear();
                    arrayList4.clear();
                }
                interactionSender.sendRunnable = null;
                return;
            case 8:
                ThemeHost themeHost = (ThemeHost) this.payload;
                Snackbar.hideAll();
                // All snackbars are hidden before the dialog is shown. The dialog wraps the host
                // in a DialogCallbackAdapter, is built with argument 14, and reports its dismissal
                // to a DismissCallback of kind 6.
                DialogFragment dialogFragment = new DialogFragment(new DialogCallbackAdapter(themeHost), 14, false);
                dialogFragment.setOnDismissListener(new DismissCallback((byte) 6));
                dialogFragment.show();
                return;
            case 9:
                ((ListHost) this.payload).refresh();
                return;
            case 10:
                SearchController searchController = (SearchController) this.payload;
                ArrayList arrayList6 = searchController.itemIds;
                ArrayList arrayList7 = searchController.items;
                SearchState searchState = searchController.state;
                BottomSheet bottomSheet = searchState.sheet;
                int sharedType = SearchConstants.sharedType;
                AccountHost accountHost = AccountHost.getInstance(bottomSheet.currentAccount);
                String str = searchController.query;
                // There are three search paths. The literal query "premium", in any case, lists a
                // fixed local set; an emoji query on a type 1 sheet asks the server for stickers;
                // anything else runs a keyword emoji search.
                if ("premium".equalsIgnoreCase(str)) {
                    ArrayList l0 = accountHost.getEmojiList(7, false);
                    // Rebuilds the result from scratch with one null placeholder row of id 0
                    // first, then the loaded list. itemCount ends at the list size plus one, so 12
                    // entries give 13.
                    searchController.itemCount = 0;
                    arrayList7.clear();
                    arrayList6.clear();
                    searchController.itemPositions.clear();
                    searchController.itemSets.clear();
                    searchController.itemCount++;
                    arrayList7.add(null);
                    arrayList6.add(Long.valueOf(0L));
                    arrayList7.addAll(l0);
                    int i9 = searchController.itemCount;
                    searchController.itemCount = l0.size() + i9;
                    // This local path finishes synchronously, so lastQuery is recorded, the list
                    // is scrolled to the top and both loading indicators are turned off right
                    // here.
                    searchController.lastQuery = searchController.query;
                    searchController.updateItems();
                    SearchLayout searchLayout = searchState.layout;
                    int sharedPadding = SearchLayout.sharedPadding;
                    searchLayout.scrollTo(0, 0);
                    searchState.emptyView.setLoading(false);
                    searchState.searchField.showProgress(false);
                } else if (searchState.type == 1 && StickerHelper.isEmoji(searchController.query)) {
                    TLRPC.TL_messages_getStickers tL_messages_getStickers = new TLRPC.TL_messages_getStickers();
                    tL_messages_getStickers.emoticon = searchController.query;
                    // The emoticon is the only key, sent with hash 0; the reply goes to
                    // StickerCallback with the query string captured at this moment.
                    tL_messages_getStickers.hash = 0L;
                    ConnectionsManager.getInstance(bottomSheet.currentAccount).sendRequest(tL_messages_getStickers, new StickerCallback(searchController, str, (byte) 1));
                } else {
                    String[] J0 = AndroidUtilities.getInputLanguages();
                    String[] strArr = searchController.lastLanguages;
                    // Keywords are reloaded only on the first search or when the current input
                    // languages differ from those stored last time.
                    if (strArr == null || !Arrays.equals(J0, strArr)) {
                        AccountHost.getInstance(bottomSheet.currentAccount).loadKeywords(J0, false);
                    }
                    searchController.lastLanguages = J0;
                    // The callback receives the query string as it stood when the search started,
                    // together with the account host.
                    accountHost.searchEmoji(J0, searchController.query, false, new SearchCallback(searchController, str, accountHost, (byte) 15), false, false, false, true, 50);
                }
                return;
            case 11:
                SidebarController sidebarController = (SidebarController) ((SidebarHolder) this.payload).owner;
                // Hides the overlay (GONE, 8) only if the sidebar is still not visible when this
                // runs; if it was shown again in the meantime, nothing changes.
                if (!sidebarController.visible) {
                    sidebarController.overlayView.setVisibility(8);
                    return;
                }
                return;
            case 12:
                CarouselController carouselController = (CarouselController) ((CarouselHolder) this.payload).owner;
                ArrayList<CarouselImage> arrayList8 = carouselController.images;
                // Advances the carousel by one image and wraps past the end: with 3 images, index
                // 2 becomes 3, which exceeds 2, so it resets to 0. An empty image list does
                // nothing.
                if (!arrayList8.isEmpty()) {
                    carouselController.indicator.setProgress(true, 0.0f);
                    int i10 = carouselController.currentIndex + 1;
                    carouselController.currentIndex = i10;
                    if (i10 > arrayList8.size() - 1) {
                        carouselController.currentIndex = 0;
                    }
                    // The switcher that was current receives the new image and becomes
                    // nextSwitcher, while the old next becomes current. invalidate then redraws
                    // the container with the swapped pair.
                    ImageSwitcher imageSwitcher = carouselController.currentSwitcher;
                    imageSwitcher.setImage(arrayList8.get(carouselController.currentIndex));
                    carouselController.currentSwitcher = carouselController.nextSwitcher;
                    carouselController.nextSwitcher = imageSwitcher;
                    carouselController.containerView.invalidate();
                    return;
                }
                return;
            case 13:
                ((PanelHost) this.payload).update(true, true);
                return;
            case 14:
                EmojiHost emojiHost = (EmojiHost) this.payload;
                // Acts only while the emoji view exists and is not closing; any exception during
                // the jump is ignored.
                if (emojiHost.inputView.getEmojiView() != null) {
                    PendingHost emojiView = emojiHost.inputView.getEmojiView();
                    if (!emojiView.closing) {
                        try {
                            char[] cArr = EmojiTable.symbols;
                            int i11 = emojiView.adapter.sectionPositions.get(8);
                            // Jumps only when the adapter holds a positive position for section
                            // key 8. It stops any running fling first so the scroll is not
                            // overridden, scrolls with a -9dp offset and selects tab 0.
                            if (i11 > 0) {
                                emojiView.gridView.stopScroll();
                                emojiView.scrollToSection(i11);
                                emojiView.scrollToPositionWithOffset(i11, AndroidUtilities.dp(-9.0f));
                                emojiView.selectTab(0, null);
                                return;
                            }
                            return;
                        } catch (Exception e2) {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 15:
                PremiumHost premiumHost = (PremiumHost) this.payload;
                PremiumController premiumController = premiumHost.controller;
                // The loader's loading flag blocks a second load while one is in flight; the flag
                // is set before load() starts.
                if (!premiumController.container.loader.loading) {
                    ArrayList arrayList9 = new ArrayList<>();
                    premiumController.container.loader.setLoading(true);
                    premiumController.load(new PremiumCallback(premiumHost, arrayList9, (byte) 19), arrayList9, true);
                    return;
                }
                return;
            case 16:
                ProfileHost profileHost = (ProfileHost) this.payload;
                // dirty is set before the call so update(true) sees the profile state as changed.
                profileHost.state.dirty = true;
                profileHost.update(true);
                return;
            case 17:
                SwitchHost switchHost = (SwitchHost) this.payload;
                AndroidUtilities.updateViewVisibility(switchHost.view, true, true);
                return;
            case 18:
                CallController callController = (CallController) this.payload;
                LazyHolder lazyHolder = callController.sessionIdHolder;
                Context context2 = callController.context;
                String str2 = BinarySearchUtil.label;
                // A fresh audio session id is generated on every run; -1 from the audio manager is
                // treated as 0.
                int generateAudioSessionId = AudioUtils.getAudioManager(context2).generateAudioSessionId();
                if (generateAudioSessionId == -1) {
                    generateAudioSessionId = 0;
                }
                Looper myLooper = Looper.myLooper();
                int i2;
                // The cached id is kept in two copies, one per handler thread. This reads the copy
                // owned by the thread that is running, and checkState fails when run on neither
                // thread.
                if (myLooper != ((HandlerHolder) lazyHolder.internalHandler).handler.getLooper()) {
                    Validator.checkState(myLooper == ((HandlerHolder) lazyHolder.appHandler).handler.getLooper());
                    i2 = ((Integer) lazyHolder.appValue).intValue();
                } else {
                    i2 = ((Integer) lazyHolder.internalValue).intValue();
                }
                // Only a changed id is passed on. The app-side copy is set here; the internal copy
                // is updated by a posted CounterRunnable if that thread is still alive; and
                // message 40 carrying the id goes to the front of the internal queue, ahead of
                // work already queued.
                if (i2 != generateAudioSessionId) {
                    Integer valueOf = Integer.valueOf(generateAudioSessionId);
                    lazyHolder.appValue = valueOf;
                    CounterRunnable counterRunnable = new CounterRunnable(lazyHolder, valueOf, (byte) 0);
                    HandlerHolder handlerHolder = (HandlerHolder) lazyHolder.internalHandler;
                    if (handlerHolder.handler.getLooper().getThread().isAlive()) {
                        handlerHolder.post(counterRunnable);
                    }
                    HandlerHolder handlerHolder2 = callController.internal.handler;
                    PooledMessage pooledMessage = handlerHolder2.obtainMessage(40, generateAudioSessionId, 0);
                    handlerHolder2.handler.sendMessageAtFrontOfQueue(pooledMessage.wrapped);
                    // The pooled wrapper is recycled once its Message has been handed to the
                    // handler.
                    pooledMessage.recycle();
                    return;
                }
                return;
            case 19:
                CallController callController2 = ((ControllerHost) this.payload).controller;
                callController2.setSurface(null);
                callController2.updateSurfaceSize(0, 0);
                return;
            case 20:
                PlayerMessageQueue playerMessageQueue = (PlayerMessageQueue) this.payload;
                try {
                    synchronized (playerMessageQueue) {
                        if (playerMessageQueue.isCanceled) {
                            return;
                        }
                    }
                    try {
                        // The target handles the message on this thread; markProcessed(true) sits
                        // in finally so the message is marked processed even when handling throws.
                        playerMessageQueue.target.handleMessage(playerMessageQueue.type, playerMessageQueue.payload);
                    } finally {
                        playerMessageQueue.markProcessed(true);
                    }
                } catch (MessageException e3) {
                    // A MessageException is logged and then rethrown through ErrorHandler.
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e3);
                    ErrorHandler.rethrow(e3);
                }
                return;
            case 21:
                Dialog dialog = (FeedbackDialog) this.payload;
                // Opens a new support dialog built on the feedback dialog's context.
                new SupportDialog(dialog.getContext()).show();
                return;
            case 22:
                BatchHost batchHost = (BatchHost) this.payload;
                LongSparseArray longSparseArray = batchHost.pending;
                // Always takes index 0 and removes it before dispatching, so the loop ends once
                // the array is empty.
                while (longSparseArray.size() > 0) {
                    long keyAt = longSparseArray.keyAt(0);
                    HashMap valueAt = (HashMap) longSparseArray.valueAt(0);
                    longSparseArray.removeAt(0);
                    // The map's keys become the request list and are added to loadingKeys. An
                    // empty key set completes at once with an empty result; any other set is
                    // loaded on the store's storage queue.
                    ArrayList arrayList10 = new ArrayList<>(valueAt.keySet());
                    batchHost.loadingKeys.addAll(arrayList10);
                    BatchCallback batchCallback = new BatchCallback(batchHost, keyAt, arrayList10, valueAt, (byte) 4);
                    if (arrayList10.isEmpty()) {
                        batchCallback.onResult(new ArrayList<>());
                    } else {
                        BotResultsStore botResultsStore = BotResultsStore.getInstance(batchHost.currentAccount);
                        botResultsStore.storageQueue.postRunnable(new StoreLoadTask(botResultsStore, arrayList10, batchCallback, (byte) 25));
                    }
                }
                longSparseArray.clear();
                return;
            case 23:
                ListLayout listLayout = (ListLayout) this.payload;
                listLayout.apply(listLayout.currentState);
                return;
            case 24:
                ((ListHolder) this.payload).update();
                return;
            case 25:
                ((StateAnimator) this.payload).start();
                return;
            case 26:
                FeedController feedController = (FeedController) this.payload;
                HashMap<Long, Integer> hashMap6 = feedController.sentEvents;
                FeedSourceHolder feedSourceHolder = feedController.source;
                String str3 = feedSourceHolder.key;
                ArrayList<FeedItem> arrayList11 = feedController.events;
                // Clears both scheduling flags first; if a send is still in progress, the run ends
                // there and nothing is reported.
                feedController.scheduled = false;
                feedController.flushPending = false;
                if (!feedController.sending) {
                    feedController.loadEvents();
                    // Picks the last account index whose source key equals this controller's key,
                    // falling back to the selected account.
                    int i12 = AccountLimits.selectedAccount;
                    for (int i13 = 0; i13 < AccountLimits.maxCount; i13++) {
                        if (str3.equals(NewsSourceUtils.getSourceKey(i13))) {
                            i12 = i13;
                        }
                    }
                    int g = NewsSourceUtils.getCurrentTime(i12);
                    int size = arrayList11.size();
                    Iterator<FeedItem> it2 = arrayList11.iterator();
                    while (it2.hasNext()) {
                        FeedItem next = it2.next();
                        int i14 = g - next.eventTime;
                        Integer num = next.durationMs;
                        // Drops events whose age, minus their duration, reaches 3600. Age is the
                        // current time minus eventTime, and durationMs is divided by 1000. With
                        // current time 10000, eventTime 6000 and duration 500000, the result is
                        // 4000 - 500 = 3500, so the event is kept. Removed events are also dropped
                        // from sentEvents.
                        if (i14 - (num != null ? num.intValue() / 1000 : 0) >= 3600) {
                            next.toString();
                            it2.remove();
                            hashMap6.remove(Long.valueOf(next.randomId));
                        }
                    }
                    // Storage is rewritten only when at least one event expired.
                    if (arrayList11.size() < size) {
                        feedController.saveEvents();
                    }
                    if (!arrayList11.isEmpty()) {
                        // Reorders the events so those not yet in sentEvents come first, keeping
                        // the relative order inside each group.
                        ArrayList arrayList12 = new ArrayList();
                        ArrayList arrayList13 = new ArrayList();
                        for (FeedItem feedItem : arrayList11) {
                            if (hashMap6.containsKey(Long.valueOf(feedItem.randomId))) {
                                arrayList13.add(feedItem);
                            } else {
                                arrayList12.add(feedItem);
                            }
                        }
                        arrayList11.clear();
                        arrayList11.addAll(arrayList12);
                        arrayList11.addAll(arrayList13);
                        int i4;
                        // The batch holds up to batchSize unsent events, or exactly 1 when every
                        // remaining event is already in sentEvents.
                        if (arrayList12.isEmpty()) {
                            i4 = 1;
                        } else {
                            i4 = Math.min(feedController.batchSize, arrayList12.size());
                        }
                        // A reaction cuts the batch. Found at position k greater than 0, it ends
                        // the batch before itself; found at position 0, it is sent alone. With
                        // batchSize 10 and a reaction at index 2, only events 0 and 1 go. The
                        // shrunken bound also ends the loop, so only the first reaction counts.
                        for (int i15 = 0; i15 < i4; i15++) {
                            if (arrayList11.get(i15).isReaction()) {
                                i4 = Math.max(1, i15);
                            }
                        }
                        ArrayList arrayList14 = new ArrayList(arrayList11.subList(0, i4));
                        feedController.sending = true;
                        // The incremented requestCounter tags this send; the page height listener
                        // and the delayed runnable both carry it.
                        int i16 = feedController.requestCounter + 1;
                        feedController.requestCounter = i16;
                        PageHeightListener pageHeightListener = new PageHeightListener(feedController, i16, arrayList14, (byte) 6);
                        // The same last-match search, but with no fallback: -1 means no account
                        // matches, and the report is abandoned through ReportRunnable of kind 0.
                        int i17 = -1;
                        for (int i18 = 0; i18 < AccountLimits.maxCount; i18++) {
                            if (str3.equals(NewsSourceUtils.getSourceKey(i18))) {
                                i17 = i18;
                            }
                        }
                        FeedRequest feedRequest;
                        // Sends either the collected events or the first like/dislike found
                        requestBlock:
                        {
                            if (i17 >= 0) {
                                TLRPC.TL_messages_reportFeedEvents tL_messages_reportFeedEvents = new TLRPC.TL_messages_reportFeedEvents();
                                TLMethod method = tL_messages_reportFeedEvents;
                                int size2 = arrayList14.size();
                                int i19 = 0;
                                while (true) {
                                    if (i19 < size2) {
                                        FeedItem feedItem2 = (FeedItem) arrayList14.get(i19);
                                        i19++;
                                        long dialogId = feedItem2.dialogId;
                                        FeedSource feedSource = feedItem2.recommendation;
                                        int i21 = feedItem2.messageId;
                                        TLRPC.InputPeer peer = NewsSourceUtils.getInputPeer(i17, dialogId, feedItem2.peerId, feedItem2.sourceId, feedItem2.sourceHash);
                                        // A peer that cannot be resolved abandons the whole batch:
                                        // ReportRunnable of kind 1 is posted and the loop is left
                                        // with no request issued.
                                        if (peer == null) {
                                            NewsSourceUtils.queue.postRunnable(new ReportRunnable(pageHeightListener, (byte) 1), 0L);
                                            break;
                                        }
                                        // Ordinary events are collected into one report. Each
                                        // optional field that is present ORs its own bit into
                                        // flags, on top of the base value 96.
                                        if (!feedItem2.isReaction()) {
                                            TLRPC.TL_inputFeedEvent tL_inputFeedEvent = new TLRPC.TL_inputFeedEvent();
                                            tL_inputFeedEvent.peer = peer;
                                            tL_inputFeedEvent.msg_id = i21;
                                            tL_inputFeedEvent.action = feedItem2.action;
                                            tL_inputFeedEvent.surface = feedItem2.surface;
                                            tL_inputFeedEvent.flags = 96;
                                            if (feedSource != null) {
                                                String str4 = feedSource.role;
                                                int i22 = str4 != null ? 4 : 0;
                                                Long l = feedSource.recommendationId;
                                                tL_inputFeedEvent.flags = 96 | i22 | (l != null ? 3 : 0);
                                                tL_inputFeedEvent.recommendation_id = l != null ? l.longValue() : 0L;
                                                tL_inputFeedEvent.recommendation_rank = feedSource.rank;
                                                tL_inputFeedEvent.recommendation_role = str4;
                                            }
                                            String str5 = feedItem2.kind;
                                            if (str5 != null) {
                                                tL_inputFeedEvent.flags |= 8;
                                                tL_inputFeedEvent.kind = str5;
                                            }
                                            Integer num2 = feedItem2.durationMs;
                                            if (num2 != null) {
                                                tL_inputFeedEvent.flags |= 16;
                                                tL_inputFeedEvent.duration_ms = num2;
                                            }
                                            tL_inputFeedEvent.event_time = feedItem2.eventTime;
                                            tL_inputFeedEvent.random_id = feedItem2.randomId;
                                            tL_messages_reportFeedEvents.events.add(tL_inputFeedEvent);
                                            continue;
                                        }
                                        // A reaction is sent as a standalone like or dislike of
                                        // the same message instead of an event report. Because of
                                        // the trimming above, it is only ever the batch's single
                                        // item, and reaching the end of this branch sends it at
                                        // once.
                                        TL_feed.TL_feed_likePost tL_feed_likePost = new TL_feed.TL_feed_likePost();
                                        method = tL_feed_likePost;
                                        TL_feed.TL_feed_dislikePost tL_feed_dislikePost = new TL_feed.TL_feed_dislikePost();
                                        tL_feed_dislikePost.peer = peer;
                                        tL_feed_likePost.peer = peer;
                                        tL_feed_dislikePost.msg_id = i21;
                                        tL_feed_likePost.msg_id = i21;
                                        // Any action other than exactly "feed.likePost" is sent as
                                        // a dislike.
                                        if (!feedItem2.action.equals("feed.likePost")) {
                                            method = tL_feed_dislikePost;
                                        }
                                    }
                                    // The request is issued on the UI thread. The one-element
                                    // array is shared between that runnable and the returned
                                    // FeedRequest, so both see the same int.
                                    int[] iArr2 = {0};
                                    AndroidUtilities.runOnUIThread(new FeedRequestRunnable(feedSourceHolder, iArr2, i17, method, pageHeightListener, (byte) 15));
                                    feedRequest = new FeedRequest((byte) 1, i17, iArr2);
                                    break requestBlock;
                                }
                            } else {
                                NewsSourceUtils.queue.postRunnable(new ReportRunnable(pageHeightListener, (byte) 0), 0L);
                            }
                            // feedRequest stays null on both paths that issue no request.
                            feedRequest = null;
                        }
                        // Posted on the same queue to run 60000 ms later, carrying this send's
                        // counter, request and batch, on every path that reaches this point.
                        DelayedRunnable delayedRunnable = new DelayedRunnable(feedController, i16, feedRequest, arrayList14, (byte) 26);
                        NewsSourceUtils.queue.postRunnable(delayedRunnable, 60000L);
                        return;
                    }
                    return;
                }
                return;
            case 27:
                FfmpegAudioWaveformLoader.load((FfmpegAudioWaveformLoader) this.payload);
                return;
            case 28:
                File[] fileArr = (File[]) this.payload;
                // Deletes every given file except those whose absolute path matches the current
                // log, network log or extra log file. A null log field is simply not compared, and
                // the results of delete() are ignored.
                for (File file : fileArr) {
                    if ((FileLog.getInstance().logFile == null || !file.getAbsolutePath().equals(FileLog.getInstance().logFile.getAbsolutePath())) && (FileLog.getInstance().networkLogFile == null || !file.getAbsolutePath().equals(FileLog.getInstance().networkLogFile.getAbsolutePath()))) {
                        FileLog.getInstance();
                        if (FileLog.getInstance().extraLogFile == null || !file.getAbsolutePath().equals(FileLog.getInstance().extraLogFile.getAbsolutePath())) {
                            file.delete();
                        }
                    }
                }
                return;
            default:
                MessagesDatabaseHolder messagesDatabaseHolder = (MessagesDatabaseHolder) this.payload;
                // Opens the database if needed, then empties both path tables; any failure is
                // logged and swallowed.
                messagesDatabaseHolder.ensureOpen();
                try {
                    messagesDatabaseHolder.database.executeFast("DELETE FROM paths WHERE 1").stepThis().dispose();
                    messagesDatabaseHolder.database.executeFast("DELETE FROM paths_by_dialog_id WHERE 1").stepThis().dispose();
                    return;
                } catch (Exception e4) {
                    FileLog.error(e4);
                    return;
                }
        }
    }
}
