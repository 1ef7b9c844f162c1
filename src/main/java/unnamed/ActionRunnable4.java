/*
 * Runs one of many small deferred actions, chosen by the byte kind and applied to an untyped
 * target and payload that each branch casts to the types it expects. A mismatched target or
 * payload throws ClassCastException when the branch runs. Several branches pass work on to another
 * thread: the avatar branch (kind 9) scales a bitmap and reposts itself as kind 10 on the UI
 * thread, and the speech-frame count (kind 5) is delivered through runOnUIThread. Other branches
 * cover dictation metering, reference-counted batch entries, peer and sticker responses, search
 * results and playback-state updates. Any kind without its own case falls to the default branch,
 * which processes the payload as TLRPC.Updates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Dictation.DictationAsr;
import org.telegram.ui.Dictation.DictationLid;
import org.webrtc.EglRenderer;

public final class ActionRunnable4 implements Runnable {
    /**
     * Selects the branch in run(): 0 to 28 have their own cases, and every other value, negative
     * ones included, reaches the default branch.
     */
    public final byte kind;
    public final Object target;
    public final Object payload;

    public ActionRunnable4(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        // Used as the loop counter in case 26, where it walks the players list from 0.
        int index = 0;
        // Starts true for case 25, which clears it when no position discontinuity should be
        // reported.
        boolean flag = true;
        switch (kind) {
            case 0: {
                boolean[] flags = (boolean[]) this.target;
                ResultCallback callback = (ResultCallback) this.payload;
                DictationLanguage[] languages = DictationAsr.languages;
                // The callback fires with null, null and true only when the first flag is still
                // false, and otherwise nothing happens.
                if (!flags[0]) {
                    callback.onResult(null, null, true);
                }
                return;
            }
            case 1: {
                AsrConfig config = (AsrConfig) this.target;
                ProgressUpdater progress = (ProgressUpdater) this.payload;
                // 3200 bytes hold 1600 little-endian 16-bit samples per read.
                byte[] buffer = new byte[3200];
                while (!config.stopped) {
                    int read = config.recorder.read(buffer, 0, 3200);
                    if (read > 0) {
                        config.feed(read, buffer);
                        // Sample count; an odd trailing byte is not included in the level.
                        int half = read / 2;
                        double sum = 0.0;
                        for (int k = 0; k < half; k++) {
                            // Byte offset of sample k: the low byte is masked to 0..255 and the
                            // high byte keeps its sign, so the short cast yields -32768..32767.
                            int pos = k << 1;
                            // little-endian 16-bit PCM sample
                            double sample = (short) (buffer[pos] & 0xff | buffer[pos + 1] << 8);
                            // Squares accumulate for sqrt(sum / half), floored at 1 so silence
                            // gives 0 dB; the level is (20·log10(rms) − 42) / 30, clamped. RMS
                            // 1000 gives 60 dB and 0.6, RMS up to about 126 gives 0, and RMS of
                            // about 3981 or more gives 1.
                            sum += sample * sample;
                        }
                        // RMS level in dB mapped to 0..1
                        progress.dispatchProgress((float) Math.max(0.0,
                                Math.min(1.0,
                                        (Math.log10(Math.max(1.0, Math.sqrt(sum / Math.max(1, half)))) * 20.0 - 42.0) / 30.0)));
                        continue;
                    }
                    if (read < 0) {
                        Log.d("Dictation", "audio read " + read);
                    }
                    // Both a zero read and a negative read end the loop, and only the negative one
                    // is logged.
                    break;
                }
                return;
            }
            case 2:
                ((DictationController) this.target).submitQuery((SearchItem) this.payload);
                return;
            case 3: {
                DictationController controller = (DictationController) this.target;
                DictationSession3 session = (DictationSession3) this.payload;
                // Only acts if this session is still the controller's recognizer and the state is
                // 1, so a replaced session posting late has no effect.
                if (controller.recognizer == session && controller.state == 1) {
                    session.activate();
                }
                return;
            }
            case 4:
                ((ImageHolder) this.target).bind((SearchItem) this.payload);
                return;
            case 5: {
                byte[] data = (byte[]) this.target;
                ResultCallback30 callback = (ResultCallback30) this.payload;
                // Counts whole 32-byte chunks of the filtered speech frames, dropping any
                // remainder: 100 bytes give 3. The count reaches the callback on the UI thread.
                int count = DictationLid.filterSpeechFrames(data).length / 32;
                AndroidUtilities.runOnUIThread(new StateCallback(callback, count, (byte) 3));
                return;
            }
            case 6: {
                DictationSession3 session = (DictationSession3) this.target;
                Runnable action = (Runnable) this.payload;
                // Once the session is cancelled, the queued action is dropped.
                if (!session.cancelled) {
                    action.run();
                }
                return;
            }
            case 7: {
                MessageBatcher batcher = (MessageBatcher) this.target;
                BatchEntry entry = (BatchEntry) this.payload;
                // pendingCount drops on every call, whatever the reference count becomes.
                batcher.pendingCount--;
                SparseIntArray counts = batcher.refCounts;
                // SparseIntArray.get returns 0 for a missing key, so an index absent from
                // refCounts gives -1, which is stored back.
                int count = counts.get(entry.index) - 1;
                int entryIndex = entry.index;
                // When the last reference goes, the key is removed and the entry moves from
                // activeEntries to freeEntries.
                if (count == 0) {
                    counts.delete(entryIndex);
                    batcher.activeEntries.remove(entry);
                    batcher.freeEntries.add(entry);
                } else {
                    counts.put(entryIndex, count);
                }
                return;
            }
            case 8: {
                SuggestionHost host = (SuggestionHost) this.target;
                String query = (String) this.payload;
                // The copy keeps the background task's list apart from later changes to
                // state.items. When the filter is empty, recentItems go in front at index 0.
                ArrayList list = new ArrayList<>(((SuggestionState) host.state).items);
                if (((SuggestionState) host.state).filter.isEmpty()) {
                    list.addAll(0, ((SuggestionState) host.state).recentItems);
                }
                // Filtering runs on Utilities.globalQueue with the query and the prepared list.
                Utilities.globalQueue.postRunnable(new SuggestionTask(host, query, list, (byte) 0));
                return;
            }
            case 9: {
                AvatarView view = (AvatarView) this.target;
                Bitmap bitmap = BitmapFactory.decodeFile((String) this.payload);
                // The target is a square 26dp on each side, so its pixel size depends on screen
                // density.
                Bitmap scaled = Bitmap.createBitmap(AndroidUtilities.dp(26.0F), AndroidUtilities.dp(26.0F), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(scaled);
                // Flag value 3 combines ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2) for smooth
                // scaling.
                Paint paint = new Paint(3);
                canvas.translate(scaled.getWidth() / 2.0F, scaled.getHeight() / 2.0F);
                // Center-crop: the larger ratio makes the image cover the square, and the canvas
                // clips the overflow. At 78px, a 100x200 source scales by max(0.78, 0.39) = 0.78
                // to 78x156, and the centered draw cuts 39px from the top and bottom.
                float scale = Math.max((float) scaled.getWidth() / bitmap.getWidth(),
                        (float) scaled.getHeight() / bitmap.getHeight());
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2.0F, -bitmap.getHeight() / 2.0F, paint);
                // Decoding and scaling happen on the calling thread, and the result is posted to
                // the UI thread as kind 10.
                AndroidUtilities.runOnUIThread(new ActionRunnable4(view, scaled, (byte) 10));
                return;
            }
            case 10:
                ((AvatarView) this.target).setImage((Bitmap) this.payload);
                return;
            case 11: {
                EditTextBoldCursor editText = (EditTextBoldCursor) this.target;
                Canvas canvas = (Canvas) this.payload;
                Field field = EditTextBoldCursor.editorField;
                editText.overlay.draw(canvas);
                return;
            }
            case 12:
                EglRenderer.a((EglRenderer) this.target, (Runnable) this.payload);
                return;
            case 13:
                EglRenderer.d((EglRenderer) this.target, (CountDownLatch) this.payload);
                return;
            case 14: {
                MessageViewHost host = (MessageViewHost) this.target;
                MessageObject message = (MessageObject) this.payload;
                ChatFragment3 chat;
                // The sheet uses the fragment's activity, the peer of the message owner, and the
                // chat's theme delegate and resource provider. Both style fields get the chat's
                // sheet style before the sheet is shown.
                BottomSheet sheet = new HeaderHost((chat = host.fragment).getParentActivity(), host.fragment, MessageObject.getPeer(message.owner), null, chat.themeDelegate,
                        chat.getResourceProvider());
                sheet.style = sheet.headerStyle = chat.getSheetStyle();
                chat.showDialog(sheet);
                return;
            }
            case 15: {
                PeerResolver resolver = (PeerResolver) this.target;
                TLObject response = (TLObject) this.payload;
                PeerHost peerHost = resolver.host;
                // Only a resolvedPeer response puts users and chats into the in-memory controller
                // and into storage for the sheet's account.
                if (response instanceof TLRPC.TL_contacts_resolvedPeer) {
                    TLRPC.TL_contacts_resolvedPeer peer = (TLRPC.TL_contacts_resolvedPeer) response;
                    BottomSheet sheet = peerHost.sheet;
                    int mode = PagedBottomSheet.defaultPageMode;
                    MessagesController.getInstance(sheet.account).putUsers(peer.users, false);
                    MessagesController.getInstance(sheet.account).putChats(peer.chats, false);
                    MessagesStorage.getInstance(sheet.account).putUsersAndChats(peer.users, peer.chats, true, true);
                }
                // Reached for any response, including an empty or error one, so the resolver is
                // marked resolved and refreshed either way.
                resolver.resolved = true;
                resolver.refresh();
                return;
            }
            case 16: {
                EmojiStatusTarget host = (EmojiStatusTarget) this.target;
                TLRPC.EmojiStatus status = (TLRPC.EmojiStatus) this.payload;
                // Applies the chosen emoji status through the controller of the parent's account.
                MessagesController.getInstance(host.parent.account).updateEmojiStatus(status, null);
                return;
            }
            case 17: {
                StickerPanelCallbacks host = (StickerPanelCallbacks) this.target;
                TLRPC.EmojiStatus status = (TLRPC.EmojiStatus) this.payload;
                MessagesController.getInstance(host.parent.account).updateEmojiStatus(status, null);
                return;
            }
            case 18: {
                StickerPanelCallbacks host = (StickerPanelCallbacks) this.target;
                TLObject response = (TLObject) this.payload;
                int accountId = host.parent.account;
                // Other response types are ignored; a sticker set is stored first and then
                // applied, both for the parent's account.
                if (response instanceof TLRPC.TL_messages_stickerSet) {
                    AccountInstance instance = AccountInstance.getInstance(accountId);
                    TLRPC.TL_messages_stickerSet set = (TLRPC.TL_messages_stickerSet) response;
                    instance.storeStickerSet(set, true);
                    AccountInstance.getInstance(accountId).applyStickerSet(set);
                }
                return;
            }
            case 19: {
                PremiumBadgeView badge = (PremiumBadgeView) this.target;
                TLRPC.messages_StickerSet set = (TLRPC.TL_messages_stickerSet) this.payload;
                // The item is marked changed even when the set id is already listed.
                badge.item.changed = true;
                ArrayList ids = badge.fragment.addedSetIds;
                // The set id is added only once, so repeated installs leave no duplicates.
                if (!ids.contains(set.set.id)) {
                    ids.add(Long.valueOf(set.set.id));
                }
                badge.updateState(true);
                return;
            }
            case 20: {
                ResolveRunnable resolver = (ResolveRunnable) this.target;
                ArrayList items = (ArrayList) this.payload;
                SearchPresenter presenter = resolver.resolver;
                // The loader is turned off before the results are replaced and listeners are
                // notified.
                presenter.pageData.loader.setActive(false);
                ArrayList list = presenter.results;
                // Compares sizes before the list is cleared: exhausted is true when the old result
                // count is at least the new item count.
                presenter.exhausted = list.size() >= items.size() ? true : index != 0;
                list.clear();
                list.addAll(items);
                presenter.notifyChanged();
                return;
            }
            case 21: {
                ResolveRunnable resolver = (ResolveRunnable) this.target;
                String query = (String) this.payload;
                String[] names = AndroidUtilities.getInputLanguages();
                PageDataHolder holder = resolver.resolver.pageData;
                // Keywords are reloaded only when the input-language list changed since the last
                // query. The new list is stored afterwards in either case.
                if (!Arrays.equals(holder.languages, names)) {
                    AccountInstance.getInstance(holder.account).loadKeywords(names, false);
                }
                holder.languages = names;
                ArrayList merged = new ArrayList<>();
                ArrayList secondPass = new ArrayList<>();
                ArrayList firstPass = new ArrayList<>();
                // Starts Utilities.doCallbacks at step 0 with five steps. Two ResolveAction steps
                // receive firstPass and secondPass, the two ResultCallback30 steps receive the
                // query and the merged list, and the final ResolveCallback receives all three
                // lists.
                Utilities.doCallbacks(0, new ResolveAction(resolver, query, firstPass, (byte) 0), new ResultCallback30(resolver, query, (byte) 17),
                        new ResolveAction(resolver, query, secondPass, (byte) 1), new ResultCallback30(resolver, merged, (byte) 18),
                        new ResolveCallback(resolver, query, merged, secondPass, firstPass));
                return;
            }
            case 22: {
                InlineBotResultsAdapter adapter = (InlineBotResultsAdapter) this.target;
                TLRPC.TL_contacts_resolvedPeer peer = (TLRPC.TL_contacts_resolvedPeer) this.payload;
                PageDataHolder chat = adapter.chatActivity;
                // Caches the resolved users and chats in memory and in storage before results are
                // requested again.
                MessagesController.getInstance(chat.account).putUsers(peer.users, false);
                int accountId = chat.account;
                MessagesController.getInstance(accountId).putChats(peer.chats, false);
                MessagesStorage.getInstance(accountId).putUsersAndChats(peer.users, peer.chats, true, true);
                // The pending query is read and the field cleared before it is passed to
                // requestResults.
                String query = adapter.query;
                adapter.query = null;
                adapter.requestResults(query, "", false, false, false);
                return;
            }
            case 23:
                ((InlineBotResultsAdapter) this.target).requestResults((String) this.payload, "", true, false, false);
                return;
            case 24: {
                ClickTarget holder = (ClickTarget) this.target;
                View.OnClickListener listener = (View.OnClickListener) this.payload;
                // Attaches the listener to the holder's view on the thread that runs this action.
                holder.view.setOnClickListener(listener);
                return;
            }
            case 25: {
                DeviceIdHost host = (DeviceIdHost) this.target;
                UpdateEvent update = (UpdateEvent) this.payload;
                // Acks are subtracted from the pending count, and the rest of the update runs only
                // when the count reaches exactly 0. Discontinuity flags recorded by partial
                // updates carry over to that point.
                int remaining = host.pendingOperationAcks -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    host.pendingDiscontinuityReason = update.discontinuityReason;
                    host.pendingDiscontinuity = true;
                }
                if (remaining == 0) {
                    EventResult timeline = ((TimelineState) update.playbackInfo).timeline;
                    boolean wasEmpty = host.playbackInfo.timeline.isEmpty();
                    int windowIndex = -1;
                    // When a non-empty timeline becomes empty, the masking window is reset to
                    // index -1 at 0 ms.
                    if (!wasEmpty && timeline.isEmpty()) {
                        host.maskingWindowIndex = -1;
                        host.maskingWindowPositionMs = 0L;
                    }
                    // A non-empty timeline is cast to ConcatenatedTimeline. checkState requires
                    // one child timeline per holder, and each child is then assigned to the holder
                    // at the same index.
                    if (!timeline.isEmpty()) {
                        List list = Arrays.asList(((ConcatenatedTimeline) timeline).timelines);
                        Preconditions3.checkState(list.size() == host.holders.size());
                        for (int j = 0; j < list.size(); j++) {
                            ((PeriodHolder) host.holders.get(j)).timeline = (EventResult) list.get(j);
                        }
                    }
                    boolean pending = host.pendingDiscontinuity;
                    // Keeps this initial value unless a reported discontinuity below sets a
                    // position.
                    long position = -9223372036854775807L;
                    if (pending) {
                        int bothEmpty = ((TimelineState) update.playbackInfo).timeline.isEmpty() && host.playbackInfo.timeline.isEmpty() ? 1 : 0;
                        boolean sameTile = ((TimelineState) update.playbackInfo).periodId.matches(host.playbackInfo.periodId);
                        int sameSlot = ((TimelineState) update.playbackInfo).requestedPositionUs == host.playbackInfo.discontinuityStartPositionUs ? 1 : 0;
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period matches and the requested position equals the previous
                        // discontinuity start.
                        if (bothEmpty != 0 || sameTile && sameSlot != 0) {
                            flag = false;
                        }
                        if (flag) {
                            windowIndex = host.getCurrentWindowIndex();
                            // For a non-ad period in a non-empty timeline, the window position is
                            // the requested offset plus the period's positionInWindowUs. For
                            // example, 5,000,000 plus 2,000,000 gives 7,000,000. Otherwise the
                            // requested position is used as is.
                            if (!timeline.isEmpty() && !((TimelineState) update.playbackInfo).periodId.isAd()) {
                                TimelineState current = (TimelineState) update.playbackInfo;
                                TileKey key = current.periodId;
                                long offset = current.requestedPositionUs;
                                Object uid = key.periodUid;
                                TimelinePeriod period = host.period;
                                timeline.getPeriodByUid(uid, period);
                                position = offset + period.positionInWindowUs;
                            } else {
                                position = ((TimelineState) update.playbackInfo).requestedPositionUs;
                            }
                        }
                    } else {
                        windowIndex = -1;
                        flag = false;
                    }
                    // The pending flag is cleared before the update is applied, while the stored
                    // reason is passed on with it.
                    host.pendingDiscontinuity = false;
                    host.updatePlaybackInfo((TimelineState) update.playbackInfo, 1, flag, host.pendingDiscontinuityReason, position, windowIndex, false);
                }
                return;
            }
            case 26: {
                TextureHost host = (TextureHost) this.target;
                SurfaceTexture texture = (SurfaceTexture) this.payload;
                ArrayList players = host.owner.players;
                int size = players.size();
                // Forwards the updated texture to every player's listener in list order, using the
                // size read before the loop.
                while (index < size) {
                    Object o = players.get(index);
                    index++;
                    ((Player) o).surfaceTextureListener.onSurfaceTextureUpdated(texture);
                }
                return;
            }
            case 27: {
                TimestampHost host = (TimestampHost) this.target;
                Task task = (Task) this.payload;
                // Records the wall-clock time in milliseconds before the task runs, so the
                // timestamp is set even if the task throws.
                host.lastRunTime = new Date().getTime();
                task.run();
                return;
            }
            case 28:
                ((ListConsumer) this.target).accept((ArrayList) this.payload);
                return;
            default: {
                UpdatesHost host = (UpdatesHost) this.target;
                TLObject response = (TLObject) this.payload;
                // Reached by any kind outside 0 to 28; the response must be a TLRPC.Updates, which
                // is processed for the host's account.
                MessagesController.getInstance(host.account).processUpdates((TLRPC.Updates) response, false);
            }
        }
    }
}
