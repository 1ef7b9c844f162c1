/*
 * A Runnable that carries many small deferred tasks and picks one by a kind code; target and arg
 * are cast to different types in each branch. Callers pass it to a thread or to
 * AndroidUtilities.runOnUIThread. Several branches chain into each other: kind 19 reads widget
 * rows from the database and then posts kind 20 to the UI thread with an Object[] of the local
 * state and the height rows. Kind 21 handles one widget-data poll and schedules the next one. Kind
 * 13 blocks while it pumps a stream, so it must not run on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.WalletEntry;
import org.telegram.ui.WallpapersListActivity;
import org.telegram.utils.twidget.WidgetEngine;
import org.telegram.utils.twidget.WidgetScripts;

public final class DispatchRunnable11 implements Runnable {
    /**
     * The second payload, whose type depends on kind; for example an Object[] in kind 20, a String
     * in kind 4 and an Exception in the default branch.
     */
    public final Object arg;
    /**
     * Selects the branch in run. Kinds 0 to 24 have their own branches; any other value reaches
     * the default branch, which treats target as WidgetScripts and arg as an Exception.
     */
    public final byte kind;
    public final Object target;

    /**
     * Nothing is validated here; a target or arg that does not match kind only fails when run
     * casts it, with a ClassCastException.
     */
    public DispatchRunnable11(Object target, Object arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // Reads the stored local state and the cached heights of a widget, then hands them to the UI thread.
    private final void readCachedHeights() {
        MessagesStorage task = (MessagesStorage) this.target;
        BotWidgetData widgetEntry = (BotWidgetData) this.arg;
        // Both queries below use the dialog id as uid and widgetType as the message id.
        long dialogId = widgetEntry.dialogId;
        int messageId = widgetEntry.widgetType;
        ArrayList heights = new ArrayList();
        SQLiteCursor cursor = null;
        String local = null;
        try {
            try {
                // The ids are a long and an int joined into the SQL text, so they appear as plain
                // numbers.
                String query = "SELECT local FROM widget_state WHERE uid = " + dialogId + " AND mid = " + messageId;
                cursor = task.database.queryFinalized(query);
                // local stays null when there is no row or the column is SQL NULL.
                if (cursor.next() && !cursor.isNull(0)) {
                    local = cursor.stringValue(0);
                }
                // The first cursor is disposed before the variable is reused, because the finally
                // block only disposes whichever cursor the variable holds at that point.
                cursor.dispose();
                // Rows come newest first, so the cache seeding below takes the most recent sizes.
                String heightsQuery = "SELECT width, height, anchor FROM widget_heights WHERE uid = " + dialogId + " AND mid = " + messageId + " ORDER BY date DESC";
                cursor = task.database.queryFinalized(heightsQuery);
                while (cursor.next()) {
                    int width = cursor.intValue(0);
                    int height = cursor.intValue(1);
                    int anchor = cursor.intValue(2);
                    heights.add(new int[]{width, height, anchor});
                }
            } catch (Exception e) {
                // The error is handed to handleError and the method goes on with whatever it
                // loaded, so the UI thread still receives a result, possibly a null local state
                // and a partial list.
                task.handleError(e);
            }
        } finally {
            if (cursor != null) {
                cursor.dispose();
            }
        }
        // Packed as an Object[] because the kind 20 branch reads the local JSON from index 0.
        Object[] loaded = {local, heights};
        ArrayList loadedHeights = (ArrayList) loaded[1];
        if (!loadedHeights.isEmpty()) {
            WidthCache widthCache = WidgetCache.getOrCreateWidthCache(widgetEntry.buildKey());
            // Locking the cache object makes the empty check and the additions one step relative
            // to other code that locks the same cache.
            synchronized (widthCache) {
                if (widthCache.entries.isEmpty()) {
                    int i = 0;
                    // The cache is seeded only when it is empty, with at most the four newest
                    // rows; for example, six rows add the first four.
                    while (i < loadedHeights.size() && i < 4) {
                        int[] hint = (int[]) loadedHeights.get(i);
                        widthCache.entries.add(hint);
                        i++;
                    }
                }
            }
        }
        // Posts kind 20 with the widget entry as target, so the state is applied on the UI thread.
        AndroidUtilities.runOnUIThread(new DispatchRunnable11(widgetEntry, loaded, (byte) 20));
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BaseFragment walletFragment = (WalletFragment) this.target;
                WalletEntry wallet = (WalletEntry) this.arg;
                Activity parentActivity = walletFragment.getParentActivity();
                RenderHost resourceProvider = walletFragment.getResourceProvider();
                // A confirmation dialog whose positive button runs a ClickDispatcher of kind 12
                // with the fragment and the wallet; the negative button only closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(0, resourceProvider, parentActivity);
                String title = LocaleController.getString(2131740746, null);
                builder.dialog.title = title;
                String message = LocaleController.getString(2131740748, null);
                builder.dialog.message = message;
                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                builder.setPositiveButton(LocaleController.getString(2131740751, null), new ClickDispatcher(walletFragment, wallet, (byte) 12));
                builder.makeRed(-1);
                builder.show();
                return;
            }
            case 1: {
                AlertDialog[] progressDialog = (AlertDialog[]) this.target;
                Runnable runnable = (Runnable) this.arg;
                // The progress dialog sits in slot 0 of a one-element array; it is dismissed
                // before the continuation runs.
                progressDialog[0].dismiss();
                runnable.run();
                return;
            }
            case 2: {
                PopupHost container2 = (PopupHost) this.target;
                ViewGroup emptyView = (ViewGroup) this.arg;
                emptyView.removeView(container2.popupView);
                return;
            }
            case 3: {
                RequestsCounter dialog = (RequestsCounter) this.target;
                int[] remaining = (int[]) this.arg;
                // A shared countdown in a one-element array. Each run takes off one, and the owner
                // is told only when the count lands exactly on zero; for example, a count of 3
                // fires on the third run, and later runs go negative without firing.
                remaining[0] = remaining[0] - 1;
                if (remaining[0] == 0) {
                    dialog.owner.onRequestsDone(true);
                }
                return;
            }
            case 4: {
                WallpaperSearchAdapter searchAdapter = (WallpaperSearchAdapter) this.target;
                String query = (String) this.arg;
                // Previous results are cleared before the new search, so old entries are not mixed
                // with new ones.
                searchAdapter.results.clear();
                searchAdapter.resultIds.clear();
                searchAdapter.searchStarted = true;
                searchAdapter.search(query, "", true);
                searchAdapter.lastQuery = query;
                searchAdapter.refresh();
                // Setting this to null marks that no search is still waiting to run.
                searchAdapter.searchRunnable = null;
                return;
            }
            case 5: {
                WallpaperSearchAdapter dialogsFragment = (WallpaperSearchAdapter) this.target;
                TLRPC.TL_contacts_resolvedPeer res = (TLRPC.TL_contacts_resolvedPeer) this.arg;
                WallpapersListActivity activity2 = dialogsFragment.parentFragment;
                // The resolved users and chats are stored in memory and on disk before the search
                // repeats, so the repeated search can find them.
                MessagesController.getInstance(WallpapersListActivity.currentAccountOf(activity2)).putUsers(res.users, false);
                MessagesController.getInstance(WallpapersListActivity.accountOf(activity2)).putChats(res.chats, false);
                activity2.getMessagesStorage().putUsersAndChats(res.users, res.chats, true, true);
                String q = dialogsFragment.pendingQuery;
                // The pending query is cleared before searching again, so the same query is not
                // repeated a second time.
                dialogsFragment.pendingQuery = null;
                dialogsFragment.search(q, "", false);
                return;
            }
            case 6: {
                int[] taskIds = (int[]) this.target;
                ConnectionsManager connectionsManager = (ConnectionsManager) this.arg;
                int requestId = taskIds[0];
                // A zero id means there is nothing to cancel; the slot is zeroed after cancelling,
                // so later runs cancel nothing.
                if (requestId != 0) {
                    connectionsManager.cancelRequest(requestId, true);
                    taskIds[0] = 0;
                }
                return;
            }
            case 7:
                ((PickerView) this.target).valueCallback.accept((Integer) this.arg);
                return;
            case 8: {
                ActionItem container = (ActionItem) this.target;
                // The item is enabled only when the loader has a page, and it is drawn at full
                // opacity when enabled and half opacity otherwise.
                container.setEnabled(((InstantViewLoader) this.arg).getPage() != null);
                container.animate().alpha(container.isEnabled() ? 1.0f : 0.5f);
                return;
            }
            case 9: {
                WebBrowserSettingsActivity tlWebView = (WebBrowserSettingsActivity) this.target;
                String cached_page = (String) this.arg;
                MessagesController freqQueue = tlWebView.getMessagesController();
                TL_account.toggleWebBrowserSettingsException toggle = new TL_account.toggleWebBrowserSettingsException();
                toggle.url = cached_page;
                // delete=true asks the server to drop the exception for this URL; the list
                // refreshes right away without waiting for the reply.
                toggle.delete = true;
                freqQueue.getConnectionsManager().sendRequestTyped(toggle, new RequestCallbackDispatcher(freqQueue, (byte) 2));
                tlWebView.listView.adapter.update(true);
                return;
            }
            case 10: {
                TLObject tLObject2 = (TLObject) this.arg;
                InstantViewLoader updateEntry = (InstantViewLoader) this.target;
                int currentAccount = updateEntry.currentAccount;
                // loaded is set whatever the reply turns out to be.
                updateEntry.loaded = true;
                TLRPC.WebPage loadedPage;
                // A messages_webPage reply also caches its users and chats; a bare TL_webPage
                // counts only if its cached page is a TL_page; any other reply clears the page.
                if (tLObject2 instanceof TLRPC.TL_messages_webPage) {
                    TLRPC.TL_messages_webPage webPage = (TLRPC.TL_messages_webPage) tLObject2;
                    MessagesController.getInstance(currentAccount).putUsers(webPage.users, false);
                    MessagesController.getInstance(currentAccount).putChats(webPage.chats, false);
                    loadedPage = webPage.webpage;
                    updateEntry.webPage = loadedPage;
                } else if (tLObject2 instanceof TLRPC.TL_webPage) {
                    TLRPC.TL_webPage webPage2 = (TLRPC.TL_webPage) tLObject2;
                    if (webPage2.cached_page instanceof TL_iv.TL_page) {
                        updateEntry.webPage = webPage2;
                        loadedPage = webPage2;
                    } else {
                        updateEntry.webPage = null;
                        loadedPage = null;
                    }
                } else {
                    updateEntry.webPage = null;
                    loadedPage = null;
                }
                TLRPC.WebPage readyPage = null;
                // A page without cached content is dropped, so readyPage is non-null only for a
                // page with content.
                if (loadedPage != null && loadedPage.cached_page == null) {
                    updateEntry.webPage = null;
                } else {
                    readyPage = loadedPage;
                }
                // onLoaded runs only when callbacks are enabled, a ready page exists and a
                // callback is set; notifyChanged runs in every case.
                if (!SharedConfig.callbacksDisabled && readyPage != null && updateEntry.onLoaded != null) {
                    updateEntry.onLoaded.run();
                }
                updateEntry.notifyChanged();
                return;
            }
            case 11:
                ((InstantViewLoader) this.target).pendingTasks.remove((DispatchRunnable11) this.arg);
                return;
            case 12:
                ((ScriptRunner) this.target).webViewContainer.webView.evaluateJavascript((String) this.arg, new JsResultCallback((ScriptRunner) this.target));
                return;
            case 13: {
                WebSession webSession = (WebSession) this.target;
                StreamChannel channel = (StreamChannel) this.arg;
                // A 64 KiB buffer that is reused for every read.
                byte[] buffer = new byte[65536];
                try {
                    InputStream is = channel.connection.getInputStream();
                    // Pumps the stream while the session is active and the stream still has credit.
                    while (true) {
                        int toRead;
                        synchronized (webSession.lock) {
                            // wait releases the lock until another thread notifies it. The loop
                            // keeps waiting while the session is open and this channel is still
                            // the registered one, but the session is inactive, the channel is
                            // closed or no credit is left.
                            while (!webSession.closed && webSession.streams.get(channel.id) == channel
                                    && (!webSession.active || !channel.open || channel.credit == 0L)) {
                                webSession.lock.wait();
                            }
                            // The pump ends silently when the session has closed or the id now
                            // maps to a different channel or to none.
                            if (webSession.closed || webSession.streams.get(channel.id) != channel) {
                                return;
                            }
                            // Credit is above zero here, and one read takes at most 64 KiB; for
                            // example, a credit of 10000 allows 10000 bytes.
                            toRead = (int) Math.min(65536L, channel.credit);
                        }
                        // The blocking read happens outside the lock, so other threads can change
                        // the session state while it waits.
                        int read = is.read(buffer, 0, toRead);
                        if (read < 0) {
                            // End of stream closes the stream with true.
                            webSession.closeStream(channel, true);
                            return;
                        }
                        if (read != 0) {
                            // The bytes are copied because the buffer is overwritten by the next
                            // read.
                            byte[] chunk = new byte[read];
                            System.arraycopy(buffer, 0, chunk, 0, read);
                            synchronized (webSession.lock) {
                                // The state is checked again because it may have changed during
                                // the read; credit drops by the bytes sent, and the chunk goes out
                                // as frame type 2.
                                if (!webSession.closed && webSession.streams.get(channel.id) == channel && webSession.active) {
                                    channel.credit -= (long) read;
                                    webSession.sendFrame(2, channel.id, chunk);
                                    continue;
                                }
                                return;
                            }
                        }
                    }
                } catch (Exception e3) {
                    // Any failure, including an interrupted wait, closes the stream with true.
                    webSession.closeStream(channel, true);
                }
                return;
            }
            case 14: {
                WebSession session = (WebSession) this.target;
                String data3 = (String) this.arg;
                try {
                    // The first 14 characters of arg are skipped, and flag 2 is Base64.NO_WRAP.
                    byte[] data4 = Base64.decode(data3.substring(14), 2);
                    // Payloads shorter than 8 bytes or longer than 1048584 bytes are rejected
                    // before handling.
                    if (data4.length < 8 || data4.length > 1048584) {
                        session.handleInvalidMessage();
                    } else {
                        session.handleMessage(data4);
                    }
                } catch (IllegalArgumentException e4) {
                    // Base64 that cannot be decoded is logged and treated as an invalid message.
                    Logger2.error(e4);
                    session.handleInvalidMessage();
                }
                return;
            }
            case 15:
                ((WebSession) this.target).handleMessage((byte[]) this.arg);
                return;
            case 16: {
                GameShareHandler shareHandler = (GameShareHandler) this.target;
                String action = (String) this.arg;
                GameFragment gameFragment = shareHandler.fragment;
                Activity parentActivity = gameFragment.getParentActivity();
                GameMessage gameMessage = gameFragment.gameMessage;
                // Nothing happens when the fragment has no activity.
                if (parentActivity != null) {
                    if (BuildFlags.debugLogs) {
                        Logger2.debug(action);
                    }
                    // share_game turns the score off and share_score turns it on; any other action
                    // leaves the flag as it was but still opens the share alert.
                    if (!action.equals("share_game")) {
                        if (action.equals("share_score")) {
                            gameMessage.shareRequest.with_my_score = true;
                        }
                    } else {
                        gameMessage.shareRequest.with_my_score = false;
                    }
                    gameFragment.showDialog(ShareAlertFactory.createShareAlert(gameFragment.getParentActivity(), gameMessage, null, false, gameFragment.fullscreen));
                }
                return;
            }
            case 17: {
                BotWidgetData entry = (BotWidgetData) this.target;
                TLRPC.TL_messageMediaWidget media = (TLRPC.TL_messageMediaWidget) this.arg;
                // The media and its hash are stored first; nullIfEmpty is applied to both data
                // fields before the update.
                entry.messageMedia = media;
                entry.publicDataHash = media.public_data_hash;
                WidgetCache.updateData(entry, WidgetCache.nullIfEmpty(media.chat_data), WidgetCache.nullIfEmpty(media.public_data));
                return;
            }
            case 18:
                ((QueryCallback) this.target).onResult(null, (TLRPC.TL_error) this.arg);
                return;
            case 19:
                // Runs on whatever thread executes this runnable and then posts kind 20 to the UI
                // thread.
                readCachedHeights();
                return;
            case 20: {
                BotWidgetData entry = (BotWidgetData) this.target;
                String localJson = (String) ((Object[]) this.arg)[0];
                HashMap states = WidgetCache.localStates;
                entry.heightsLoaded = true;
                String key = entry.buildKey();
                // Stored local JSON is wrapped as {"local": ...} only when there is no state for
                // this key yet, so state already in memory takes priority; a parse failure is
                // logged and skipped.
                if (localJson != null && !states.containsKey(key)) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("local", new JSONObject(localJson));
                        states.put(key, object);
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                }
                WidgetHost scriptHost = entry.scriptHost;
                if (scriptHost != null) {
                    JSONObject state = (JSONObject) states.get(key);
                    String languageTag = null;
                    try {
                        // The language tag stays null if the locale lookup throws.
                        languageTag = LocaleController.getInstance().currentLocale.toLanguageTag();
                    } catch (Exception ignored) {
                    }
                    String stateJson = null;
                    if (state != null) {
                        stateJson = state.toString();
                    }
                    scriptHost.languageTag = languageTag;
                    scriptHost.localState = stateJson;
                }
                WidgetTracer tracer = entry.tracer;
                // The trace mark is set only when there is no script host or it has not rendered
                // yet.
                if (tracer != null && (scriptHost == null || scriptHost.renderCount <= 0)) {
                    tracer.mark("cached heights read");
                }
                if (entry.needsRefresh) {
                    // needsRefresh is cleared once, and an update is scheduled only when progress
                    // is above zero and a script host exists.
                    entry.needsRefresh = false;
                    if (entry.progress > 0 && scriptHost != null) {
                        WidgetCache.scheduleUpdate(entry);
                    }
                }
                WidgetCache.flushPending();
                return;
            }
            case 21: {
                // Public widget data arrived: update the matching widgets and schedule the next poll.
                TLObject tLObject = (TLObject) this.target;
                BackoffState2 backoffUpdate = (BackoffState2) this.arg;
                ConcurrentHashMap map = WidgetCache.widgetEntries;
                TLRPC.messages_WidgetPublicData resolved = null;
                if (tLObject instanceof TLRPC.messages_WidgetPublicData) {
                    resolved = (TLRPC.messages_WidgetPublicData) tLObject;
                }
                // The attempt count restarts because a reply arrived.
                backoffUpdate.attempts = 0;
                // startTime is read as the widget key, kind as the account and deadline as the bot
                // id.
                long key = backoffUpdate.startTime;
                int account = backoffUpdate.kind;
                long botId = backoffUpdate.deadline;
                HashMap pendingMap = WidgetCache.activeRequests;
                StringBuilder sb = new StringBuilder();
                // The registry key is "account/botId" with a "bot" prefix, or "account/key"; for
                // example, account 1 and bot 42 give "1/bot42", and account 1 with key 7 gives
                // "1/7".
                if (botId != 0) {
                    sb.append(account);
                    sb.append("/bot");
                    sb.append(botId);
                } else {
                    sb.append(account);
                    sb.append("/");
                    sb.append(key);
                }
                // Only the request registered under this key, compared by identity, goes on; a
                // replaced request stops here and does not schedule again.
                if (pendingMap.get(sb.toString()) == backoffUpdate) {
                    if (resolved != null) {
                        // A period of 0 or less becomes 30 seconds; otherwise the period is
                        // clamped to 5..3600, so 2 gives 5, 60 gives 60 and 7200 gives 3600.
                        int interval = resolved.period <= 0 ? 30 : Math.max(5, Math.min(3600, resolved.period));
                        backoffUpdate.maxAttempts = interval;
                        if (resolved instanceof TLRPC.TL_messages_widgetPublicData) {
                            TLRPC.TL_messages_widgetPublicData full = (TLRPC.TL_messages_widgetPublicData) resolved;
                            backoffUpdate.lastTime = full.hash;
                            String data = full.data;
                            if (botId != 0) {
                                String nonBlank = WidgetCache.nullIfEmpty(data);
                                // Every bot-profile entry for this account and bot gets the new
                                // hash and data, and then the cached UserFull widget is updated to
                                // match.
                                for (BotWidgetData entry2 : (Collection<BotWidgetData>) map.values()) {
                                    if (entry2.isBotProfile && entry2.accountId == account && entry2.peerId == botId) {
                                        entry2.publicDataHash = backoffUpdate.lastTime;
                                        WidgetCache.updateData(entry2, entry2.chatData, nonBlank);
                                    }
                                }
                                TLRPC.UserFull userFull = MessagesController.getInstance(account).getUserFull(botId);
                                if (!(userFull == null || userFull.bot_profile_widget == null)) {
                                    userFull.bot_profile_widget.public_data = data;
                                    userFull.bot_profile_widget.public_data_hash = backoffUpdate.lastTime;
                                }
                            } else {
                                String nonBlank2 = WidgetCache.nullIfEmpty(data);
                                for (BotWidgetData entry3 : (Collection<BotWidgetData>) map.values()) {
                                    // Only non-profile entries whose data or hash differ are
                                    // updated, so unchanged widgets are not rewritten or
                                    // persisted.
                                    if (entry3.accountId == account && entry3.widgetId == key && !entry3.isProfile && (!TextUtils.equals(entry3.publicData, nonBlank2) || entry3.publicDataHash != full.hash)) {
                                        entry3.publicDataHash = full.hash;
                                        WidgetCache.updateData(entry3, entry3.chatData, nonBlank2);
                                        if (entry3.messageMedia != null) {
                                            entry3.messageMedia.public_data_hash = full.hash;
                                        }
                                        MessagesStorage storage = MessagesStorage.getInstance(account);
                                        long storageDialogId = entry3.dialogId;
                                        int storageMessageId = entry3.widgetType;
                                        String value;
                                        // Null data is stored as an empty string.
                                        if (data == null) {
                                            value = "";
                                        } else {
                                            value = data;
                                        }
                                        storage.storageQueue.postRunnable(new WidgetDataWriter(storage, storageMessageId, storageDialogId, value, full.hash, null));
                                    }
                                }
                            }
                        }
                    }
                    // Schedules the next poll after interval × 1000 ms; when the reply was not
                    // widget data, the interval from the previous poll is reused.
                    AndroidUtilities.runOnUIThread(backoffUpdate.retryTask, backoffUpdate.maxAttempts * 1000L);
                }
                return;
            }
            case 22:
                ((WidgetEngine) this.target).onEngineFailed((WidgetEngineConnection) this.arg, "did not make a session in 15000 ms");
                return;
            case 23: {
                WidgetScripts widgetScripts2 = (WidgetScripts) this.target;
                String cursor = (String) this.arg;
                if (!widgetScripts2.released) {
                    // The cursor changes only while the listener is dragging, or is pressed and
                    // has moved.
                    if (widgetScripts2.scriptHost != null && widgetScripts2.scriptHost.listener != null && (widgetScripts2.scriptHost.listener.dragging || widgetScripts2.scriptHost.listener.pressed && widgetScripts2.scriptHost.listener.moved)) {
                        widgetScripts2.scriptHost.listener.surface.setCursor(cursor);
                    }
                }
                return;
            }
            case 24: {
                WidgetScripts widgetScripts = (WidgetScripts) this.target;
                JSONObject json = (JSONObject) this.arg;
                if (!widgetScripts.released) {
                    if (widgetScripts.scriptHost != null && widgetScripts.scriptHost.container != null) {
                        BotWidgetData entry = WidgetCache.findEntry(widgetScripts.scriptHost);
                        String kind = json.optString("kind");
                        if ("openLink".equals(kind) || "openTelegramLink".equals(kind)) {
                            String url = json.optString("url");
                            // openTelegramLink opens the link directly, while openLink first shows
                            // a confirmation dialog.
                            boolean removeDots = "openTelegramLink".equals(kind);
                            // Empty URLs are ignored, and while the initialized flag is set no
                            // further link is handled.
                            if (!TextUtils.isEmpty(url) && !WidgetCache.initialized) {
                                BaseFragment alertFragment = LaunchActivity.getLastFragment();
                                if (alertFragment != null && alertFragment.getParentActivity() != null) {
                                    Activity activity = alertFragment.getParentActivity();
                                    if (removeDots) {
                                        BrowserLauncher.openLink(activity, url);
                                    } else {
                                        // The flag is set before the dialog is shown and cleared
                                        // again if showDialog returns null.
                                        WidgetCache.initialized = true;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(0, alertFragment.getResourceProvider(), activity);
                                        String localeString = LocaleController.getString(2131740357, null);
                                        builder.dialog.title = localeString;
                                        String formatted = LocaleController.formatString(2131740358, null, null, url);
                                        builder.dialog.message = formatted;
                                        builder.setPositiveButton(LocaleController.getString(2131746292, null), new ClickDispatcher(activity, url, (byte) 14));
                                        builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                                        Dialog dialog = builder.dialog;
                                        dialog.setOnDismissListener(new DismissListener4((byte) 7));
                                        if (alertFragment.showDialog(dialog) == null) {
                                            WidgetCache.initialized = false;
                                        }
                                    }
                                }
                            }
                        } else if ("haptic".equals(kind)) {
                            View heightBearer = null;
                            // The haptic view is chosen only when progress is not zero, taking the
                            // end button's content before the host's widget view.
                            if (entry != null && entry.progress != 0) {
                                if (entry.endButton != null) {
                                    heightBearer = entry.endButton.contentView;
                                } else if (entry.host != null) {
                                    heightBearer = entry.host.widgetView;
                                }
                            }
                            if (heightBearer != null) {
                                String haptic = json.optString("haptic");
                                // "selection" maps to feedback 4, "notification" to 16 and
                                // anything else to 3.
                                heightBearer.performHapticFeedback("selection".equals(haptic) ? 4 : "notification".equals(haptic) ? 16 : 3);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                WidgetScripts widgetScripts = (WidgetScripts) this.target;
                // The error text is recorded even after release, but it is shown only while the
                // scripts are still live and a host exists.
                widgetScripts.lastError = ((Exception) this.arg).toString();
                if (!widgetScripts.released) {
                    WidgetHost scriptHost = widgetScripts.scriptHost;
                    if (scriptHost != null) {
                        scriptHost.showError(widgetScripts.lastError);
                    }
                }
                return;
            }
        }
    }
}
