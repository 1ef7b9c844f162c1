/*
 * Bundles many unrelated callbacks into one object that implements many listener interfaces,
 * keeping three untyped slots plus a kind byte fixed at construction. When a framework calls back,
 * the invoked method casts first, second and third to the types it expects and acts on the objects
 * they point to. onResult, onComplete, run(long), both then overloads and applyAction switch on
 * kind to pick a branch; the other methods ignore kind and assume the slots already hold what they
 * cast to. Beyond the final fields no state lives here; every side effect lands on objects the
 * slots reference. The only order required is that construction, which fills the slots, comes
 * before any callback.
 */
package unnamed;
import io.grpc.Status;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appdistribution.impl.FeedbackActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.RequestBody$Companion$toRequestBody$2;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.platform.Platform;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.RequestTimeDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_chatlists;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.ContactsActivity;
import org.telegram.ui.Dictation.DictationAsr;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.TwoStepVerificationActivity;

/**
 * Shared callback object; {@link #kind} selects which of the bundled behaviours runs.
 */
public final class MultiTaskCallback implements ChangeListener, LocationSelectDelegate, TimedTask, Continuation, OnFailureListener, RequestTimeDelegate, GuardedWork, TrackEntryFactory, ResponseCallback3, ProgressCallback, ResultCallback2, ActivityReadyCallback, ValueLookup, ThrowingSupplier, SuccessContinuation, OnCompleteListener, SwipeListener {

    /**
     * Selects the branch in every method that switches on it. Cases shown are 0, 2, 3, 4, 5, 6, 7,
     * 8, 15, 16, 22, 23, 24 and 27; any kind a switch does not list falls to that switch's default
     * branch, which then casts the slots to its own types.
     */
    public final byte kind;
    /**
     * The three slots are final and untyped. Each branch casts them in its own order, so the
     * objects handed to a constructor must line up with the casts in the branch its kind selects,
     * or a ClassCastException follows at callback time.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the kind 9 instance used by onFailure, which reads the slots as cancellation signal,
     * executor and credential callback. The listener argument is not stored.
     */
    public MultiTaskCallback(CredentialRequestHandler listener, CancellationSignal cancellationSignal, Executor executor, CredentialCallback callback) {
        this.kind = 9;
        this.first = cancellationSignal;
        this.second = executor;
        this.third = callback;
    }

    /**
     * Builds the kind 23 instance for then(Task), which reads the functions client, the function
     * name and the data map. The options argument is not stored.
     */
    public MultiTaskCallback(FunctionsClient task, String method, HashMap params, InvocationOptions auth) {
        this.kind = 23;
        this.first = task;
        this.second = method;
        this.third = params;
    }

    /**
     * Builds the kind 2 instance for applyAction. The username goes into third and the view into
     * second, which is the order case 2 reads them back in, although the parameter list gives them
     * the other way round.
     */
    public MultiTaskCallback(UsernameCellDelegate fragment, TLRPC.TL_username username, View view) {
        this.kind = 2;
        this.first = fragment;
        this.third = username;
        this.second = view;
    }

    /**
     * General constructor; kind comes last and every slot is stored exactly as passed.
     */
    public MultiTaskCallback(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Ignores kind and the error code. Every id in the second list is scheduled against the
     * negated chat id, and every id in the third list against dialogId. Both lists must hold
     * Integer values, since each element is cast and unboxed.
     */
    @Override
    public void onResponse(int error, TLObject response) {
        ChatScreen params = (ChatScreen) this.first;
        ArrayList dialogsId = (ArrayList) this.second;
        ArrayList idArray = (ArrayList) this.third;
        // One date is taken from the response and applied to every scheduled update from both
        // lists.
        long time = DialogObject.extractDate(response);
        int dialogsIdSize = dialogsId.size();
        for (int a = 0; a < dialogsIdSize; a++) {
            int mid = (Integer) dialogsId.get(a);
            MessagesController.getInstance(params.currentAccount).scheduleMessageUpdate(-params.currentChat.id, mid, time);
        }
        int size = idArray.size();
        for (int a = 0; a < size; a++) {
            int mid = (Integer) idArray.get(a);
            MessagesController.getInstance(params.currentAccount).scheduleMessageUpdate(params.dialogId, mid, time);
        }
    }

    /**
     * Runs only when the chosen media carries a geo point. With null media or null geo nothing
     * changes, and the action sheet is not finished either.
     */
    @Override
    public void applyGeoMedia(TLRPC.MessageMedia media, int mode, boolean notify, int scheduleDate, long extraId) {
        PageBlockEditor ui = (PageBlockEditor) this.first;
        PageBlockHolder b = (PageBlockHolder) this.second;
        ActionSheet cell = (ActionSheet) this.third;
        BlockFragment fragment = ui.listView;
        if (media != null && media.geo != null) {
            BlockDetailsAdapter adapter = fragment.updateTracker;
            // The tracker may be null, so the begin call here and the end call below are each
            // guarded. When it is present, the block edit sits between the two calls.
            if (adapter != null) {
                adapter.beginChanges();
            }
            // Assumes the holder's block is a map block; any other block type throws
            // ClassCastException here.
            TL_iv.pageBlockMap currentBlock = (TL_iv.pageBlockMap) b.block;
            currentBlock.geo = media.geo;
            currentBlock.zoom = 15;
            // A size is kept only when both sides are positive. For example w=0, h=300 is replaced
            // by 600x400, while w=800, h=500 stays as it is.
            if (currentBlock.w <= 0 || currentBlock.h <= 0) {
                currentBlock.w = 600;
                currentBlock.h = 400;
            }
            adapter = fragment.updateTracker;
            if (adapter != null) {
                adapter.endChanges();
            }
            // Marking the editor modified and finishing the sheet happen after the block is
            // updated, and the follow-up action is posted to the list view rather than run inline.
            ui.setModified(true);
            cell.finish(true);
            fragment.post(new PageBlockAction(ui, b, (byte) 0));
        }
    }

    /**
     * Writes progress into the array shared in progressMap under the recording key: index 0 gets
     * loaded, and index 1 gets total only when total is positive, so an unknown total never
     * overwrites a known one. lastTime is a one-element array so the last notify time survives
     * between calls.
     */
    @Override
    public void onProgress(long loaded, long total) {
        String recording = (String) this.first;
        DictationModel h = (DictationModel) this.second;
        long[] lastTime = (long[]) this.third;
        long[] currentProgress = (long[]) DictationAsr.progressMap.get(recording);
        if (currentProgress != null) {
            currentProgress[0] = loaded;
            if (total > 0) {
                currentProgress[1] = total;
            }
        }
        if (total > 0) {
            if (h != null) {
                // The ratio is capped at 1. For example loaded=50, total=200 gives 0.25, and
                // loaded=250, total=200 gives 1.0.
                h.progress = Math.min(1.0f, (float) loaded / (float) total);
            }
            long newTime = SystemClock.elapsedRealtime();
            // throttle progress notifications to one per 100 ms
            if (newTime - lastTime[0] > 100) {
                // elapsedRealtime is monotonic, so changes to the wall clock cannot cause or block
                // a notify. For example, with a last notify at 1000, a call at 1080 is skipped and
                // one at 1101 notifies.
                lastTime[0] = newTime;
                DictationAsr.notifyProgressChanged();
            }
        }
    }

    @Override
    public void onResult(String result, ArrayList fallbackImage) {
        // Kind 15 rebuilds the emoji and sticker search list, kind 16 appends a GIF page, and any
        // other kind maps keywords to sticker sets. In this method result is used only by kind 16,
        // while the keyword list argument is used by all three.
        switch (this.kind) {
            case 15:
                EmojiSearchAdapter searchAdapter = (EmojiSearchAdapter) this.first;
                String query = (String) this.second;
                AccountInstance accountInstance = (AccountInstance) this.third;
                ArrayList deprecatedStickers = searchAdapter.installedSets;
                SparseIntArray deprecatedPositionsToSets = searchAdapter.positionToSet;
                ArrayList deprecatedStickerSets = searchAdapter.matchedSets;
                EmojiSearchHost adapter = searchAdapter.host;
                ArrayList stickers = searchAdapter.itemIds;
                HashSet stickersToLoad = searchAdapter.idsToLoad;
                ArrayList localStickers = searchAdapter.items;
                // Results for a query that is no longer current are dropped without touching the
                // adapter.
                if (TextUtils.equals(query, searchAdapter.query)) {
                    // Local emoji matches for the current query are appended to the incoming
                    // keyword list. An exception on one entry is swallowed so the remaining
                    // entries are still added.
                    ArrayList<EmojiSearchResult> params = EmojiStore.search(searchAdapter.query, null);
                    for (int a = 0; a < params.size(); a++) {
                        try {
                            KeywordResult keywordResult = new KeywordResult();
                            keywordResult.emoji = params.get(a).emoji.toString();
                            fallbackImage.add(keywordResult);
                        } catch (Exception e) {
                        }
                    }
                    // All lists are cleared, then position 0 is reserved with a null item and id
                    // 0. itemCount therefore starts at 1 before any match is added.
                    searchAdapter.itemCount = 0;
                    localStickers.clear();
                    stickers.clear();
                    deprecatedPositionsToSets.clear();
                    deprecatedStickerSets.clear();
                    searchAdapter.itemCount++;
                    localStickers.add(null);
                    stickers.add(0L);
                    // In mode 0 only ids are collected, from emojiToIds for each keyword, skipping
                    // null keywords and keywords starting with "animated_". A HashSet merges ids
                    // shared by several keywords.
                    if (adapter.mode == 0) {
                        stickersToLoad.clear();
                        for (int a = 0; a < fallbackImage.size(); a++) {
                            KeywordResult keywordResult = (KeywordResult) fallbackImage.get(a);
                            String emoji = keywordResult.emoji;
                            if (emoji != null && !emoji.startsWith("animated_")) {
                                ArrayList<TLRPC.Document> arrayList = (ArrayList<TLRPC.Document>) searchAdapter.emojiToIds.get(keywordResult.emoji);
                                if (arrayList != null) {
                                    stickersToLoad.addAll(arrayList);
                                }
                            }
                        }
                        // Ids go in HashSet iteration order, not keyword order, and each gets a
                        // null item placeholder, so items and ids grow by the same count.
                        stickers.addAll(stickersToLoad);
                        for (int a = 0; a < stickersToLoad.size(); a++) {
                            localStickers.add(null);
                        }
                        searchAdapter.itemCount += stickersToLoad.size();
                    } else {
                        // In other modes documents come straight from the account's allStickers
                        // map for each keyword. A document already in the item list is not added
                        // again, and itemCount rises once per added document.
                        HashMap<String, ArrayList<TLRPC.Document>> allStickers = accountInstance.allStickers;
                        for (int a = 0; a < fallbackImage.size(); a++) {
                            KeywordResult keywordResult = (KeywordResult) fallbackImage.get(a);
                            String emoji = keywordResult.emoji;
                            if (emoji != null && !emoji.startsWith("animated_")) {
                                ArrayList<TLRPC.Document> arrayList = allStickers.get(keywordResult.emoji);
                                if (arrayList != null && !arrayList.isEmpty()) {
                                    for (int b = 0; b < arrayList.size(); b++) {
                                        TLRPC.Document sticker = arrayList.get(b);
                                        if (sticker != null && !localStickers.contains(sticker)) {
                                            localStickers.add(sticker);
                                            searchAdapter.itemCount++;
                                        }
                                    }
                                }
                            }
                        }
                        // Only the first featured-sets list is searched. For each set the full
                        // document list is used if present, else its covers, else its single
                        // cover; a set with none of these is skipped.
                        ArrayList<TLRPC.StickerSetCovered> arrayList2 = accountInstance.featuredSets[0];
                        for (int a = 0; a < fallbackImage.size(); a++) {
                            KeywordResult keywordResult = (KeywordResult) fallbackImage.get(a);
                            String emoji = keywordResult.emoji;
                            if (emoji != null && !emoji.startsWith("animated_")) {
                                for (int q = 0; q < arrayList2.size(); q++) {
                                    TLRPC.StickerSetCovered covered = arrayList2.get(q);
                                    ArrayList<TLRPC.Document> documents;
                                    if (covered instanceof TLRPC.TL_stickerSetFullCovered) {
                                        documents = ((TLRPC.TL_stickerSetFullCovered) covered).documents;
                                    } else if (!covered.covers.isEmpty()) {
                                        documents = covered.covers;
                                    } else if (covered.cover != null) {
                                        documents = new ArrayList<>();
                                        documents.add(covered.cover);
                                    } else {
                                        continue;
                                    }
                                    for (int v = 0; v < documents.size(); v++) {
                                        String ch = MessageObject.findEmoticon(documents.get(v), null, null);
                                        // A document matches when its emoticon text contains the
                                        // keyword as a substring, and each match adds one item.
                                        if (ch != null && ch.contains(keywordResult.emoji)) {
                                            localStickers.add(documents.get(v));
                                            searchAdapter.itemCount++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The query is prefixed with an empty string before lowercasing, so a null
                    // query becomes the text "null" rather than throwing. It is then normalized
                    // the same way as the set titles below.
                    String locale = ("" + searchAdapter.query).toLowerCase();
                    String query2 = AndroidUtilities.normalizeText(locale);

                    for (int a = 0; a < deprecatedStickers.size(); a++) {
                        TLRPC.TL_messages_stickerSet stickerSet = (TLRPC.TL_messages_stickerSet) deprecatedStickers.get(a);
                        if (stickerSet == null || stickerSet.set == null) {
                            continue;
                        }
                        locale = ("" + stickerSet.set.title).toLowerCase();
                        locale = AndroidUtilities.normalizeText(locale);
                        // A set matches when its normalized title starts with the query or
                        // contains it right after a space. For query "cat", "Cats" and "Happy cat"
                        // match, but "Bobcat" does not.
                        if (locale.startsWith(query2) || locale.contains(" " + query2)) {
                            // The header position (the current itemCount) is mapped to the set's
                            // index in matchedSets, then a null header and all of the set's
                            // documents follow. For example, with itemCount 5 and two sets already
                            // matched, put(5, 2) is stored and the documents start at position 6.
                            int size = deprecatedStickerSets.size();
                            deprecatedStickerSets.add(stickerSet);
                            deprecatedPositionsToSets.put(searchAdapter.itemCount, size);
                            localStickers.add(null);
                            searchAdapter.itemCount++;
                            localStickers.addAll(stickerSet.documents);
                            searchAdapter.itemCount += stickerSet.documents.size();
                        }
                    }
                    // Empty means only the reserved placeholder is left in both lists. An empty
                    // result adds one more row to the count, while a non-empty one bumps
                    // resultsVersion instead.
                    searchAdapter.empty = stickers.size() <= 1 && localStickers.size() <= 1;
                    if (searchAdapter.empty) {
                        searchAdapter.itemCount++;
                    } else {
                        searchAdapter.resultsVersion++;
                    }
                    searchAdapter.lastQuery = searchAdapter.query;
                    // Refresh comes first; the grid is then scrolled to the top and the loading
                    // and empty indicators are switched off.
                    searchAdapter.refresh();
                    EmojiGridView gridView = adapter.listView;
                    int viewState = EmojiGridView.viewState;
                    gridView.scrollToPosition(0, 0);
                    adapter.progressView.setLoading(false);
                    adapter.emptyView.show(false);
                }
                break;
            case 16:
                GifSearchRequest request = (GifSearchRequest) this.first;
                String query3 = (String) this.second;
                Runnable runnable = (Runnable) this.third;
                GifSearchState state = request.owner;
                // Nothing is applied for a stale query. Otherwise result becomes the next offset,
                // the page is appended to the earlier results and the completion runs.
                if (query3.equals(state.query)) {
                    state.nextOffset = result;
                    state.results.addAll(fallbackImage);
                    runnable.run();
                }
                break;
            default:
                StickerKeywordSearch search = (StickerKeywordSearch) this.first;
                HashMap photos = (HashMap) this.second;
                Runnable completion = (Runnable) this.third;
                HashMap<Object, String> map = search.setsToKeyword;
                // Runs only while the parent's current search id still equals this search's id, so
                // the results of a superseded search are dropped along with its completion.
                if (search.parent.currentSearchId == search.searchId) {
                    for (int a = 0, size = fallbackImage.size(); a < size; a++) {
                        String query4 = ((KeywordResult) fallbackImage.get(a)).emoji;
                        ArrayList<Object> params2 = (ArrayList<Object>) photos.get(query4);
                        // ArrayList keys compare by content, so the first keyword to reach a given
                        // set list owns it and later keywords with an equal list are ignored. Null
                        // or empty lists are skipped.
                        if (params2 != null && !params2.isEmpty() && !map.containsKey(params2)) {
                            map.put(params2, query4);
                            search.foundSets.add(params2);
                        }
                    }
                    completion.run();
                }
                break;
        }
    }

    /**
     * Ignores kind. The event is stored inside a store transaction, then the transport is
     * scheduled. A debug line is written first, but only when the tag is loggable at level 3,
     * which is Log.DEBUG.
     */
    @Override
    public Object execute() {
        RequestDispatcher dispatcher = (RequestDispatcher) this.first;
        TransportTarget transport = (TransportTarget) this.second;
        PendingEvent event = (PendingEvent) this.third;
        CacheStore store = dispatcher.eventStore;
        // getClass() here serves only as a null check: a null store throws NullPointerException
        // before anything is logged or stored.
        store.getClass();
        EventPriority priority = transport.priority;
        String eventName = event.name;
        String transportName = transport.backendName;
        String tag = TLog.tagFor("SQLiteEventStore");
        if (Log.isLoggable(tag, 3)) {
            Logger1.appendAndDebug(new StringBuilder("Storing event with priority=").append(priority).append(", name=").append(eventName)
                    .append(" for destination "), transportName, tag);
        }
        ((Long) store.runInTransaction(new StoreOperation(store, event, transport, (byte) 29))).getClass();
        // Scheduling follows the completed transaction, so the scheduled work can already find the
        // stored event.
        dispatcher.scheduler.schedule(transport, 1, false);
        return null;
    }

    /**
     * Builds the JSON body {"text": feedback} and posts it to v1alpha/<releaseId>/feedbackReports
     * through the holder's api client. The value returned is the "name" field read from the
     * response.
     */
    @Override
    public Object lookup(String appId, String revisionId) throws DistributionException {
        MultiRoleHolder holder = (MultiRoleHolder) this.first;
        String releaseId = (String) this.second;
        String feedback = (String) this.third;
        Logger4.debug("TesterApiClient", "Creating feedback for release: " + releaseId);
        String url = "v1alpha/" + releaseId + "/feedbackReports";
        JSONObject finalData = new JSONObject();
        try {
            finalData.put("text", feedback);
        } catch (JSONException e) {
            // A JSON build failure is rethrown as a DistributionException with code 1, keeping the
            // cause, so the caller sees a single exception type.
            throw new DistributionException("Error building request body.", 1, e, 0);
        }
        String postData = finalData.toString();
        MultiRoleHelper helper = (MultiRoleHelper) holder.apiClient;
        helper.getClass();
        return MultiRoleHolder.readField("name", helper.makeRequest("Creating feedback", url, revisionId, postData, new HashMap<>()));
    }

    /**
     * Launches FeedbackActivity from the ready activity with the release name, the additional form
     * text and the fixed trigger value "notification".
     */
    @Override
    public void onReady(Activity activity) {
        String releaseName = (String) this.first;
        CharSequence additionalFormText = (CharSequence) this.second;
        Uri screenshotUri = (Uri) this.third;
        Logger4.debug("Impl", "Launching feedback activity");
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("com.google.firebase.appdistribution.FeedbackActivity.RELEASE_NAME", releaseName);
        intent.putExtra(
                "com.google.firebase.appdistribution.FeedbackActivity.ADDITIONAL_FORM_TEXT",
                additionalFormText);
        intent.putExtra(
                "com.google.firebase.appdistribution.FeedbackActivity.FEEDBACK_TRIGGER",
                "notification");
        // The screenshot extra is only added when a URI exists, and it is passed as a string
        // rather than as a Uri.
        if (screenshotUri != null) {
            intent.putExtra(
                    "com.google.firebase.appdistribution.FeedbackActivity.SCREENSHOT_URI",
                    screenshotUri.toString());
        }
        activity.startActivity(intent);
    }

    /**
     * The touch coordinates are dropped; only the view and the adapter position reach the swipe
     * handler, together with the stored activity and chat info.
     */
    @Override
    public void onSwipe(float x, float y, int position, View view) {
        ((LaunchMenuHandler) this.first).handleSwipe((LaunchActivity) this.second, (ChatInfo) this.third, view, position);
    }

    @Override
    public void onComplete(Task task) {
        // Kind 24 stores a setting pair, kind 27 attaches credentials to a pending call, and any
        // other kind starts a stream call.
        switch (this.kind) {
            case 24:
                SettingsStore store = (SettingsStore) this.first;
                String str1 = (String) this.second;
                String str2 = (String) this.third;
                // The pair is stored only on success with false as the flag; on failure the
                // exception is read and discarded.
                if (task.isSuccessful()) {
                    store.storeValue(str1, str2, false);
                } else {
                    task.getException();
                }
                break;
            case 27:
                Task authTask = (Task) this.first;
                ChannelInvoker firestoreHeaders = (ChannelInvoker) this.second;
                Task appCheckTask = (Task) this.third;
                HeaderSet finalHeaders = new HeaderSet();
                // A successful auth task with a null token adds no Authorization header but still
                // lets the call continue.
                if (authTask.isSuccessful()) {
                    String authToken = (String) authTask.getResult();
                    FirestoreLog.log(1, "FirestoreCallCredentials", "Successfully fetched auth token.");
                    if (authToken != null) {
                        finalHeaders.put(AuthHeaderKeys.authorization, "Bearer " + authToken);
                    }
                } else {
                    Exception exception = authTask.getException();
                    // An unavailable auth API and a missing signed-in user both continue without
                    // authentication. Any other error fails the call as UNAUTHENTICATED, and the
                    // break skips both the app check step and the call start.
                    if (exception instanceof ApiUnavailableException) {
                        FirestoreLog.log(1, "FirestoreCallCredentials", "Firebase Auth API not available, not using authentication.");
                    } else if (exception instanceof TextException) {
                        FirestoreLog.log(1, "FirestoreCallCredentials", "No user signed in, not using authentication.");
                    } else {
                        FirestoreLog.log(2, "FirestoreCallCredentials", "Failed to get auth token: %s.", exception);
                        firestoreHeaders.fail(Status.UNAUTHENTICATED.withCause(exception));
                        break;
                    }
                }
                if (appCheckTask.isSuccessful()) {
                    String appCheckToken = (String) appCheckTask.getResult();
                    // An app check token is attached only if it is non-empty. An unavailable app
                    // check API lets the call go ahead, while any other failure fails it as
                    // UNAUTHENTICATED.
                    if (appCheckToken != null && !appCheckToken.isEmpty()) {
                        FirestoreLog.log(1, "FirestoreCallCredentials", "Successfully fetched AppCheck token.");
                        finalHeaders.put(AuthHeaderKeys.appCheck, appCheckToken);
                    }
                } else {
                    Exception exception2 = appCheckTask.getException();
                    if (exception2 instanceof ApiUnavailableException) {
                        FirestoreLog.log(1, "FirestoreCallCredentials", "Firebase AppCheck API not available.");
                    } else {
                        FirestoreLog.log(2, "FirestoreCallCredentials", "Failed to get AppCheck token: %s.", exception2);
                        firestoreHeaders.fail(Status.UNAUTHENTICATED.withCause(exception2));
                        break;
                    }
                }
                // Checks that the invoker is not already done before its headers are changed or a
                // call is started.
                StateChecks.check("apply() or fail() already called", !firestoreHeaders.done);
                HeaderSet data = (HeaderSet) firestoreHeaders.headers;
                data.merge(finalHeaders);
                CallScope ctx = (CallScope) firestoreHeaders.context;
                // attach returns the previous context, and the finally block restores it even if
                // newCall throws, so the context is only current while the call is created.
                CallScope old = ctx.attach();

                ActiveCall firestoreCall;
                try {
                    firestoreCall = ((PlayerFactory) firestoreHeaders.channel).newCall((MethodInfo) firestoreHeaders.method, data, (CallOptionsInfo) firestoreHeaders.options, (TracerFactory[]) firestoreHeaders.tracers);
                } finally {
                    ctx.detach(old);
                }

                // The call is started after the context is detached and after the merged headers
                // are in place.
                firestoreHeaders.start(firestoreCall);
                break;
            default:
                GrpcCallProvider entry = (GrpcCallProvider) this.first;
                StreamCall[] params = (StreamCall[]) this.second;
                EventDispatcher dispatcher = (EventDispatcher) this.third;
                entry.getClass();
                // getResult() throws if the task failed, so this branch requires a successful
                // task. The call is stored in the shared one-element array so the listener built
                // next can reach it.
                StreamCall streamCall = params[0] = (StreamCall) task.getResult();
                StreamListener callback = new StreamListener(entry, dispatcher, params);
                HeaderSet headers = new HeaderSet();
                headers.put(GrpcCallProvider.clientKey, GrpcCallProvider.clientPrefix + " fire/26.6.0 grpc/");
                // The same resource path is sent under two header keys.
                headers.put(GrpcCallProvider.resourceKey, entry.resourcePath);
                headers.put(GrpcCallProvider.paramsKey, entry.resourcePath);
                MetadataProvider providers = entry.metadataProvider;
                if (providers != null) {
                    LazyProvider userAgents = providers.userAgentSource;
                    LazyProvider heartbeats = providers.heartbeatSource;
                    // Heartbeat and user-agent headers are added only when both lazy sources yield
                    // non-null values. The heartbeat header is skipped when its code is 0, and the
                    // app id header is skipped when the id is empty.
                    if (heartbeats.get() != null && userAgents.get() != null) {
                        byte code = ListUtils.toCode(((HeartbeatController) (HeartbeatSource) heartbeats.get()).currentCode());
                        if (code != 0) {
                            headers.put(MetadataProvider.heartbeatKey, Integer.toString(code));
                        }
                        headers.put(MetadataProvider.userAgentKey, ((UserAgentPublisher) userAgents.get()).userAgent());
                        ClientInfo clientInfo = providers.clientInfo;
                        if (clientInfo != null) {
                            String header = clientInfo.appId;
                            if (header.length() != 0) {
                                headers.put(MetadataProvider.appIdKey, header);
                            }
                        }
                    }
                }
                // Order matters: the call is started with the listener and headers, the dispatcher
                // task is enqueued, and only then is request called on the stored call.
                streamCall.start(callback, headers);
                ((DataHolder3) dispatcher.queue)
                        .enqueue(new ShowTask(dispatcher, (byte) 1));
                params[0].request();
                break;
        }
    }

    /**
     * Ignores kind and maps the failure to a credential error. An ApiStatusException with status
     * 16 becomes a canceled error, a status found in the retryable set becomes an interrupted
     * error, and anything else becomes an unknown error whose message includes the exception.
     */
    @Override
    public void onFailure(Exception e) {
        CancellationSignal cancellationSignal = (CancellationSignal) this.first;
        Executor executor = (Executor) this.second;
        CredentialCallback callback = (CredentialCallback) this.third;
        e.getClass();
        final CredentialError resultException;
        if (e instanceof ApiStatusException) {
            int statusCode = ((ApiStatusException) e).getStatusCode();
            if (statusCode != 16) {
                resultException = RetryCodes.retryableCodes.contains(statusCode)
                        ? new CredentialInterruptedError(e.getMessage())
                        : new CredentialUnknownError("Get digital credential failed, failure: " + e, (byte) 2);
            } else {
                resultException = new CredentialCanceledError(e.getMessage());
            }
        } else {
            resultException =
                    new CredentialUnknownError("Get digital credential failed, failure: " + e, (byte) 2);
        }

        CredentialProviderPlayServicesImpl.Companion.getClass();
        // The error is delivered on the given executor only while the cancellation signal is not
        // cancelled. Once it is cancelled, the callback is never invoked.
        if (!CancellationChecks.isCancelled(cancellationSignal)) {
            executor.execute(new CredentialErrorTask(callback, resultException, (byte) 0));
        }
    }

    /**
     * Moves are ignored; this listener acts only on onSwipe.
     */
    @Override
    public void onMove(View view, float x, float y) {
    }

    /**
     * Builds one entry per track index from 0 to id.length - 1, pairing index a with count[a], so
     * count must be at least that long or the loop throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public TrackInfoList buildItems(int groupId, TrackGroupInfo id, int[] count) {
        SelectionParameters leaderboard = (SelectionParameters) this.first;
        String averageTime = (String) this.second;
        String emptyMessage = (String) this.third;
        TrackInfoListBuilder builder = TrackInfoLists.builder();
        for (int a = 0; a < id.length; a++) {
            builder.add(new TextTrackEntry(groupId, id, a, leaderboard, count[a], averageTime, emptyMessage));
        }
        return builder.build();
    }

    /**
     * Delegates to the ValueLookup in first, which may be another instance of this class, passing
     * second as the first argument and the token from third as the second.
     */
    @Override
    public Object run() throws DistributionException {
        return ((ValueLookup) this.first).lookup((String) this.second, ((InstallationToken) this.third).token);
    }

    @Override
    public void run(long updatedAt) {
        // Kind 4 hands the time straight to the password handler. Any other kind posts a challenge
        // task carrying the time to the UI thread instead of running it on the calling thread.
        switch (this.kind) {
            case 4:
                ((PasswordCheckHandler) this.first).onTimeReceived((TLRPC.TL_inputCheckPasswordSRP) this.second,
                        (TwoStepVerificationActivity) this.third, updatedAt);
                break;
            default:
                ChallengeRepository challengeRepository = (ChallengeRepository) this.first;
                ChallengeResponse response = (ChallengeResponse) this.second;
                ChallengeCall call = (ChallengeCall) this.third;
                AndroidUtilities.runOnUIThread(new ChallengeTimeTask(challengeRepository, response, updatedAt, call));
                break;
        }
    }

    @Override
    public boolean canDrag(View v) {
        return false;
    }

    @Override
    public Task then(Object arrangements) {
        // Kind 22 assembles call headers, and any other kind stores a messaging token. Both return
        // an already completed task.
        switch (kind) {
            case 22:
                Task idTask = (Task) this.first;
                CallContextProvider managerTask = (CallContextProvider) this.second;
                Task tokenTask = (Task) this.third;
                Void ignored = (Void) arrangements;
                // Both idTask and tokenTask must already be complete, since their results are read
                // directly here without waiting.
                String id = (String) idTask.getResult();
                InstanceIdSource source = (InstanceIdSource) managerTask.instanceIdProvider.get();
                CallHeaders headers = new CallHeaders(id, ((InstanceIdHolder) source).instanceId.getId(), (String) tokenTask.getResult());
                return Tasks.forResult(headers);
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                String scope = (String) this.second;
                StoredToken oldToken = (StoredToken) this.third;
                String newToken = (String) arrangements;
                TokenStore store = FirebaseMessaging.d(firebaseMessaging.c);
                String fisId = firebaseMessaging.e();
                String appVersion = firebaseMessaging.k.a();
                // The encoded token, with the current time and the app version, is written while
                // holding the store's lock. commit() writes synchronously, and nothing is written
                // if the encoding returns null.
                synchronized (store) {
                    String storeToken = StoredToken.encode(System.currentTimeMillis(), newToken, appVersion);

                    if (storeToken != null) {
                        SharedPreferences prefs = (SharedPreferences) store.preferences;
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(TokenStore.createKey(fisId, scope), storeToken);
                        editor.commit();
                    }
                }
                // The new token is passed to i only if e.J() is true, there is no old token, or
                // the token changed. For example, old "abc" with new "abc" and J() false skips the
                // call.
                if (firebaseMessaging.e.J()
                        || oldToken == null
                        || !newToken.equals(oldToken.token)) {
                    firebaseMessaging.i(newToken);
                }
                return Tasks.forResult(newToken);
        }
    }

    @Override
    public Object then(Task fetch) {
        // Kind 5 opens a streaming HTTP connection, kind 8 settles a race between fetches, and
        // kind 23 calls a function over HTTP. Any other kind activates fetched config.
        switch (kind) {
            case 5:
                RealtimeConnector manager = (RealtimeConnector) this.first;
                Task installationId = (Task) this.second;
                Task installationToken = (Task) this.third;
                Task resultTask;
                // If either installation task failed, the result is a failed task wrapping that
                // task's exception, and no connection is opened.
                if (!installationId.isSuccessful()) {
                    resultTask =
                            Tasks.forException(new RemoteConfigError("Firebase Installations failed to get installation auth token for config update listener connection.", installationId.getException()));
                } else if (!installationToken.isSuccessful()) {
                    resultTask =
                            Tasks.forException(new RemoteConfigError("Firebase Installations failed to get installation ID for config update listener connection.", installationToken.getException()));
                } else {
                    HttpURLConnection httpURLConnection;
                    URL url = null;
                    try {
                        try {
                            url = new URL(manager.buildUrl());
                        } catch (MalformedURLException e) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed");
                        }

                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        String token = ((InstallationToken) installationId.getResult()).token;
                        // Headers are set from the third task's string result and from the token
                        // carried by the second task's result. An IOException while opening
                        // becomes a failed task.
                        manager.setRequestHeaders(httpURLConnection, (String) installationToken.getResult(), token);
                    } catch (IOException ex) {
                        return Tasks.forException(new RemoteConfigError("Failed to open HTTP stream connection", ex));
                    }

                    resultTask = Tasks.forResult(httpURLConnection);
                }

                return resultTask;
            case 8:
                TaskCompletionSource completionSource = (TaskCompletionSource) this.first;
                AtomicBoolean connected = (AtomicBoolean) this.second;
                CancellationTokenSource cts = (CancellationTokenSource) this.third;
                // The first fetch to succeed or fail settles the shared source; later trySet calls
                // are ignored.
                if (fetch.isSuccessful()) {
                    completionSource.trySetResult(fetch.getResult());
                } else if (fetch.getException() != null) {
                    completionSource.trySetException(fetch.getException());
                } else if (connected.getAndSet(true)) {
                    cts.cancel();
                }

                // The continuation's own result is always a completed null task; the outcome is
                // delivered only through completionSource.
                return Tasks.forResult((Object) null);
            case 23:
                FunctionsClient functions = (FunctionsClient) this.first;
                String functionName = (String) this.second;
                HashMap data = (HashMap) this.third;
                fetch.getClass();
                // A failed header task is passed on as a failed task with the same exception.
                if (!fetch.isSuccessful()) {
                    Exception exception = fetch.getException();
                    exception.getClass();
                    return Tasks.forException(exception);
                } else {
                    CallHeaders headers = (CallHeaders) fetch.getResult();
                    String urlPattern = String.format(functions.urlFormat,
                            Arrays.copyOf(new Object[]{functions.region, functions.projectId, functionName}, 3));

                    // With a custom domain set, the URL is that domain plus "/" plus the function
                    // name; otherwise urlFormat is filled with region, project id and function
                    // name.
                    String url = functions.customDomain != null
                            ? new StringBuilder(functions.customDomain).append('/').append(functionName).toString()
                            : urlPattern;

                    URL functionURL;
                    try {
                        functionURL = new URL(url);
                    } catch (MalformedURLException exx) {
                        // A malformed URL is passed to ErrorLogger2.raise, and then null is
                        // returned instead of a task.
                        ErrorLogger2.raise(exx);
                        return null;
                    }
                    HashMap newData = new HashMap<>();
                    functions.serializer.getClass();
                    // The encoded payload is wrapped under a single "data" key.
                    newData.put("data", CallSerializer.encode(data));

                    JSONObject bodyJson = new JSONObject(newData);
                    MediaType.c.getClass();
                    MediaType jsonMediaType = null;
                    // A parse failure is swallowed and leaves the media type null, and the body is
                    // then built without a media type.
                    try {
                        jsonMediaType = MediaType.Companion.a("application/json");
                    } catch (IllegalArgumentException e) {
                    }
                    RequestBody.Companion bodyFactory = RequestBody.a;
                    String bodyText = bodyJson.toString();
                    bodyText.getClass();
                    bodyFactory.getClass();
                    Charset charset = TextCharsets.defaultCharset;
                    if (jsonMediaType != null) {
                        Charset declaredCharset = jsonMediaType.a(null);
                        if (declaredCharset == null) {
                            // no charset in the media type: append utf-8 explicitly
                            String withCharset = jsonMediaType + "; charset=utf-8";
                            MediaType.c.getClass();
                            jsonMediaType = null;
                            try {
                                jsonMediaType = MediaType.Companion.a(withCharset);
                            } catch (IllegalArgumentException e) {
                            }
                        } else {
                            // A media type that declares a charset overrides the default;
                            // otherwise the default charset is used to encode the body.
                            charset = declaredCharset;
                        }
                    }
                    byte[] bytes = bodyText.getBytes(charset);
                    bytes.getClass();
                    int length = bytes.length;
                    long arraySize = bytes.length;
                    long byteCount = length;
                    byte[] emptyBytes = Util.a;
                    if (byteCount < 0L || 0L > arraySize || arraySize < byteCount) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    RequestBody$Companion$toRequestBody$2 body = new RequestBody$Companion$toRequestBody$2(jsonMediaType,
                            length, bytes);
                    Request.Builder httpRequestBuilder =
                            new Request.Builder();

                    HttpUrl.Companion urlFactory = HttpUrl.j;
                    String urlText = functionURL.toString();
                    urlText.getClass();
                    urlFactory.getClass();
                    HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                    urlBuilder.b(null, urlText);
                    httpRequestBuilder.a = urlBuilder.a();
                    httpRequestBuilder.c("POST", body);
                    headers.getClass();
                    // Each of the three credential headers is added only when its value is
                    // non-null, so a call may go out with none of them.
                    if (headers.authToken != null) {
                        httpRequestBuilder.b(
                                "Authorization", "Bearer " + headers.authToken);
                    }
                    if (headers.instanceIdToken != null) {
                        httpRequestBuilder.b("Firebase-Instance-ID-Token", headers.instanceIdToken);
                    }
                    if (headers.appCheckToken != null) {
                        httpRequestBuilder.b("X-Firebase-AppCheck", headers.appCheckToken);
                    }
                    OkHttpClient base = functions.client;
                    base.getClass();
                    // The builder starts as a field-by-field copy of functions.client, so this
                    // per-call client keeps the shared settings apart from the two fields
                    // overwritten below. functions.client itself is never changed.
                    OkHttpClient.Builder okHttpClientBuilder =
                            new OkHttpClient.Builder();
                    okHttpClientBuilder.a = base.a;
                    okHttpClientBuilder.b = base.b;
                    CollectionHelpers.addAll((Iterable) base.c, okHttpClientBuilder.c);
                    CollectionHelpers.addAll((Iterable) base.d, okHttpClientBuilder.d);
                    okHttpClientBuilder.e = base.e;
                    okHttpClientBuilder.f = base.f;
                    okHttpClientBuilder.g = base.h;
                    okHttpClientBuilder.h = base.n;
                    okHttpClientBuilder.i = base.r;
                    okHttpClientBuilder.j = base.s;
                    okHttpClientBuilder.k = base.w;
                    okHttpClientBuilder.l = base.x;
                    okHttpClientBuilder.m = base.y;
                    okHttpClientBuilder.n = base.N;
                    okHttpClientBuilder.o = base.V;
                    okHttpClientBuilder.p = base.W;
                    okHttpClientBuilder.q = base.X;
                    okHttpClientBuilder.r = base.Y;
                    okHttpClientBuilder.s = base.Z;
                    okHttpClientBuilder.t = base.a0;
                    okHttpClientBuilder.u = base.b0;
                    okHttpClientBuilder.v = base.c0;
                    okHttpClientBuilder.w = base.d0;
                    okHttpClientBuilder.x = base.e0;
                    okHttpClientBuilder.y = base.f0;
                    okHttpClientBuilder.z = (short) (int) (long) base.g0;
                    okHttpClientBuilder.A = base.h0;
                    TimeUnit unit = TimeUnit.SECONDS;
                    unit.getClass();
                    okHttpClientBuilder.v = Util.b(70L);
                    okHttpClientBuilder.x = Util.b(70L);

                    OkHttpClient localClient = new OkHttpClient(okHttpClientBuilder);
                    Request request = httpRequestBuilder.a();

                    // Success or failure reaches taskCompletionSource through the MultiRoleAdapter
                    // callback, and the task returned below is tied to that source.
                    RealCall call = new RealCall(localClient, request);
                    TaskCompletionSource taskCompletionSource =
                            new TaskCompletionSource();
                    MultiRoleAdapter callback = new MultiRoleAdapter(taskCompletionSource, functions, false, (byte) 14);
                    // The atomic flag lets a call run only once. If it is already set,
                    // Logger5.raise is called and the method falls through to return null.
                    if (!call.f.compareAndSet(false, true)) {
                        Logger5.raise("Already Executed");
                    } else {
                        Platform.a.getClass();
                        call.h = Platform.b.g();
                        call.d.getClass();

                        Dispatcher dispatcher = localClient.a;
                        RealCall.AsyncCall asyncCall =
                                call.new AsyncCall(callback);

                        RealCall.AsyncCall existingCall;
                        dispatcher.getClass();
                        synchronized (dispatcher) {
                            // The new call is queued under the dispatcher's lock before the
                            // search, so the second search over b may find the call itself.
                            dispatcher.b.add(asyncCall);

                            // reuse the per-host counter of a running or queued call to the same host
                            existingCall = null;
                            String host = request.a.d;
                            // c is searched first, then b. The first call whose host equals this
                            // request's host is chosen. If the only match in b is the new call
                            // itself, it shares its own field and nothing changes.
                            Iterator iterator1 = dispatcher.c.iterator();

                            RealCall.AsyncCall currentCall;
                            while (true) {
                                if (!iterator1.hasNext()) {
                                    iterator1 = dispatcher.b.iterator();

                                    while (true) {
                                        if (!iterator1.hasNext()) {
                                            break;
                                        }

                                        currentCall = (RealCall.AsyncCall) iterator1.next();

                                        if (SentinelUtils.a(currentCall.this$0.b.a.d, host)) {
                                            existingCall = currentCall;
                                            break;
                                        }
                                    }
                                    break;
                                }

                                currentCall = (RealCall.AsyncCall) iterator1.next();

                                if (SentinelUtils.a(currentCall.this$0.b.a.d, host)) {
                                    existingCall = currentCall;
                                    break;
                                }
                            }

                            if (existingCall != null) {
                                asyncCall.b = existingCall.b;
                            }
                        }
                        // Runs after the lock is released.
                        dispatcher.d();

                        // The returned task stays pending until the adapter settles the completion
                        // source.
                        return taskCompletionSource.getTask();
                    }
                }

                return null;
            default:
                PreferenceController controller = (PreferenceController) this.first;
                Task remoteTask = (Task) this.second;
                Task localTask = (Task) this.third;
                // Activation happens only when the remote fetch succeeded with a non-null
                // snapshot; otherwise the result is false.
                if (remoteTask.isSuccessful() && remoteTask.getResult() != null) {
                    ConfigSnapshot remote = (ConfigSnapshot) remoteTask.getResult();
                    if (localTask.isSuccessful()) {
                        ConfigSnapshot cached = (ConfigSnapshot) localTask.getResult();
                        // An equal fetch time means the fetched config is already stored locally,
                        // so the result is false. A failed local task does not stop the write.
                        if (cached != null && remote.fetchTime.equals(cached.fetchTime)) {
                            return Tasks.forResult(false);
                        }
                    }

                    ConfigFileStorage storage = controller.storage;
                    Executor executor = storage.executor;
                    // The write and the success step run on the storage executor, and only the
                    // final mapping runs on the callback executor, so the whole chain finishes
                    // there.
                    return Tasks.call(executor, new ConfigWriteTask(storage, remote, (byte) 0)).onSuccessTask(executor, new SuccessStep(storage, remote, (byte) 18)).continueWith(controller.callbackExecutor, new ActivationResultMapper(controller));
                }

                return Tasks.forResult(false);
        }
    }

    @Override
    public void applyAction(OptionList list, int index) {
        // Each case reads the slots in its own order; any kind not listed is treated as the
        // chat-list invite title edit.
        switch (kind) {
            case 0:
                MessageCellHost oi = (MessageCellHost) first;
                View view = (View) second;
                CellData cell = (CellData) third;
                // The tag is cleared before the cell is rebound, with false as the flag.
                view.setTag(null);
                oi.updateCell(view, cell, false);
                break;
            case 2:
                UsernameCellDelegate fragment = (UsernameCellDelegate) first;
                TLRPC.TL_username username = (TLRPC.TL_username) third;
                View cell2 = (View) second;
                UsernameOwner layout = fragment.parent.usernameOwner;
                // An editable username only flips locally. Its original active state is recorded
                // on the first flip only, so flipping twice still remembers the state from before
                // any change.
                if (username.editable) {
                    if (layout.originalActive == null) {
                        layout.originalActive = username.active;
                    }
                    username.active = !username.active;
                } else {
                    // A non-editable username is toggled through a server request asking for the
                    // opposite of the current active state. The old state goes to the callback,
                    // and the username is marked as loading until it answers.
                    TLRPC.TL_channels_toggleUsername req = new TLRPC.TL_channels_toggleUsername();
                    req.channel = new TLRPC.TL_inputChannel();
                    req.channel.channel_id = layout.currentChat.id;
                    req.channel.access_hash = layout.currentChat.access_hash;
                    req.username = username.username;
                    boolean active = username.active;
                    req.active = !active;

                    layout.getConnectionsManager()
                            .sendRequest(req, new RequestCallback12(fragment, req, username, active, (byte) 2));

                    layout.loadingUsernames.add(username.username);
                    ((UsernameStatusView) cell2).setLoading(true);
                }
                // The list is refreshed in both cases, so a local flip or the loading state shows
                // at once.
                layout.updateList();
                break;
            case 3:
                DiscussionGroupFragment discussionGroupFragment = (DiscussionGroupFragment) this.first;
                TLRPC.ChatFull chatFull = (TLRPC.ChatFull) this.second;
                TLRPC.Chat chat = (TLRPC.Chat) this.third;

                // Hidden history is made visible before the group is linked.
                if (chatFull.hidden_prehistory) {
                    discussionGroupFragment.getMessagesController().toggleHistoryHidden(chat.id, false);
                }

                discussionGroupFragment.processLink(chat, null);
                break;
            case 6:
                final ContactsActivity fragment1 = (ContactsActivity) this.first;
                final TLRPC.User user = (TLRPC.User) this.second;
                final String str = (String) this.third;

                // The delegate is cleared after one call, so a repeated action cannot select
                // again.
                if (fragment1.selectDelegate != null) {
                    fragment1.selectDelegate.didSelect(str, user);
                    fragment1.selectDelegate = null;
                }
                break;
            case 7:
                ContactsActivity activity =
                        (ContactsActivity) this.first;
                TLRPC.User user1 = (TLRPC.User) this.second;
                EditText editText = (EditTextBoldCursor) this.third;
                // When there is no edit text, "0" is passed as the text.
                activity.didSelectResult(
                        user1,
                        false,
                        editText != null ? editText.getText().toString() : "0"
                );
                break;
            default:
                DialogActionListener listener = (DialogActionListener) this.first;
                EditText editText1 = (EditTextBoldCursor) this.second;
                AlertDialog.Builder builder = (AlertDialog.Builder) this.third;

                // The keyboard is hidden and the dialog dismissed before the new title is stored
                // and marked changed.
                AndroidUtilities.hideKeyboard(editText1);
                builder.dialog.dismissRunnable.run();

                ChatlistInviteEditor model = listener.owner.editor;

                model.invite.title = editText1.getText().toString();
                model.setChanged(true);

                TL_chatlists.TL_exportedChatlistInvite invite = model.invite;
                // Any request still pending is cancelled, so only the latest edit can reply.
                if (model.requestId != 0) {
                    model.getConnectionsManager().cancelRequest(model.requestId, true);
                    model.requestId = 0;
                }

                TL_chatlists.TL_chatlists_editExportedInvite request =
                        new TL_chatlists.TL_chatlists_editExportedInvite();

                request.chatlist =
                        new TL_chatlists.TL_inputChatlistDialogFilter();

                ((TL_chatlists.TL_inputChatlistDialogFilter) request.chatlist).filter_id =
                        model.filter.id;
                request.slug = model.getSlug();
                request.revoked = invite.revoked;
                // Bit value 2 is set on flags together with the new title.
                request.flags |= 2;
                request.title = invite.title;

                // The new request id is kept so the next edit can cancel this request, and the
                // change listener hears of it right away without waiting for the reply.
                model.requestId = model.getConnectionsManager().sendRequest(request, new InviteEditCallback(model, (byte) 0));
                if (model.changeListener != null) {
                    model.changeListener.onUpdated(invite);
                }
                break;
        }
    }
}
