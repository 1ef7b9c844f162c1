/*
 * Runs one of several deferred jobs chosen by the kind byte, each using the target object, the int
 * and the two longs captured at construction. Kinds 0 and 1 obtain a PlayerEvent and dispatch it
 * with a payload built from the int and longs. Kind 2 posts a notification about a file path, and
 * kind 3 loads per-type media counts for a dialog from the local database and, where needed, from
 * the server. Kind 4 hands its values to restoreTopic, and any other kind sets a forum topic's
 * unread mention count. What each field means depends on the kind, so callers must pair the
 * constructor arguments with the kind they pass.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class FileLoadEvent implements Runnable {
    public final byte kind;
    public final int intArg;
    public final Object target;
    public final long longArg1;
    public final long longArg2;

    /**
     * Always sets kind 2, so intArg is the account index and the two longs are the values posted
     * with the notification.
     */
    public FileLoadEvent(int intArg, long longArg1, long longArg2, String target) {
        this.kind = 2;
        this.intArg = intArg;
        this.target = target;
        this.longArg1 = longArg1;
        this.longArg2 = longArg2;
    }

    public FileLoadEvent(AccountHolder target, long longArg1, long longArg2, int intArg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.longArg1 = longArg1;
        this.longArg2 = longArg2;
        this.intArg = intArg;
    }

    public FileLoadEvent(Object target, int intArg, long longArg1, long longArg2, byte kind) {
        this.kind = kind;
        this.target = target;
        this.intArg = intArg;
        this.longArg1 = longArg1;
        this.longArg2 = longArg2;
    }

    @Override
    public final void run() {
        int i = this.intArg;

        switch (kind) {
            case 0: {
                // Kind 0 expects target to be a MultiTypeHolder whose secondary member is a
                // ChatOwner; any other type fails the cast.
                SinkListener controller = (SinkListener) ((MultiTypeHolder) target).secondary;
                String tag = Util.DEVICE_DEBUG_INFO;
                Callback10 dispatcher = ((ChatOwner) controller).owner.callback;
                PlayerEvent event = dispatcher.newEvent();
                ExtractorProvider data = new ExtractorProvider(event, intArg, longArg1, longArg2);
                dispatcher.dispatch(event, 1011, data);
                return;
            }
            case 1: {
                HandlerHolder3 holder = (HandlerHolder3) target;
                Callback10 listener = holder.listener;
                QueueTracker tracker = listener.queueTracker;
                // The last tracked item, or null when the list is empty, is the context from which
                // the listener resolves the event.
                TileKey context = ((ItemList) tracker.items).isEmpty() ? null : (TileKey) ListUtils.getLast((ItemList) tracker.items);
                PlayerEvent event = listener.resolveEvent(context);
                TaskAction action = new TaskAction(event, intArg, longArg1, longArg2);
                listener.dispatch(event, 1006, action);
                return;
            }
            case 2: {
                String filePath = (String) target;
                int account = intArg;

                NotificationCenter notificationCenter = NotificationCenter.getInstance(account);
                int eventId = NotificationCenter.totalEvents;
                // The notification id is the literal 142, and the account in intArg selects which
                // NotificationCenter instance receives it.
                notificationCenter.postNotification(142, filePath, longArg1, longArg2);
                return;
            }
            case 3: {
                AccountInstance accountInstance = (AccountInstance) target;
                try {
                    // -1 marks a media type whose count is still unknown; indexes 0 to 8 line up
                    // with the nine search filters built below.
                    int[] counts = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1};
                    // Holds only the values read from the database, so later changes to counts
                    // never show in what is posted from this array.
                    final int[] server_counts = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1};
                    // A 1 flags a stored count as stale and due for a refresh.
                    final int[] oldCounts = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};

                    SQLiteCursor cursor;
                    // A non-zero longArg1 is a topic id, so counts come from the per-topic table;
                    // otherwise they come from the dialog-wide table, keyed by the dialog id in
                    // longArg2.
                    if (longArg1 != 0) {
                        cursor = accountInstance.getMessagesStorage().database.queryFinalized(String.format(Locale.US, "SELECT type, count, old FROM media_counts_topics WHERE uid = %d AND topic_id = %d", longArg2, longArg1));
                    } else {
                        cursor = accountInstance.getMessagesStorage().database.queryFinalized(String.format(Locale.US, "SELECT type, count, old FROM media_counts_v2 WHERE uid = %d", longArg2));
                    }

                    while (cursor.next()) {
                        int type = cursor.intValue(0);
                        // Rows whose type lies outside 0 to 8 are skipped, so they never index
                        // past the arrays.
                        if (type >= 0 && type < counts.length) {
                            server_counts[type] = counts[type] = cursor.intValue(1);
                            oldCounts[type] = cursor.intValue(2);
                        }
                    }

                    cursor.dispose();

                    // Encrypted dialogs are counted locally: each unknown type is counted from
                    // media_v4 and saved back, then the full counts are posted on the UI thread,
                    // with no server request.
                    if (DialogObject.isEncryptedDialog(longArg2)) {
                        for (int i1 = 0; i1 < counts.length; i1++) {
                            if (counts[i1] == -1) {
                                SQLiteCursor cursor1 = accountInstance.getMessagesStorage().database.queryFinalized(String.format(Locale.US, "SELECT COUNT(mid) FROM media_v4 WHERE uid = %d AND type = %d LIMIT 1", longArg2, i1));

                                if (cursor1.next()) {
                                    counts[i1] = cursor1.intValue(0);
                                } else {
                                    // A query that returns no row gives a count of 0 instead of
                                    // leaving -1.
                                    counts[i1] = 0;
                                }

                                cursor1.dispose();
                                accountInstance.saveMediaCount(i1, counts[i1], longArg2, longArg1);
                            }
                        }

                        AndroidUtilities.runOnUIThread(new SearchCountsRunnable(accountInstance, longArg2, longArg1, counts, (byte) 0));
                    } else {
                        // Bots skip the whole refresh; a missing current user is treated as not a
                        // bot.
                        if ((accountInstance.getUserConfig().getCurrentUser() == null || !accountInstance.getUserConfig().getCurrentUser().bot)) {
                            boolean canUseServer = false;
                            TLRPC.TL_messages_getSearchCounters req = new TLRPC.TL_messages_getSearchCounters();
                            req.peer = accountInstance.getMessagesController().getInputPeer(longArg2);

                            if (longArg1 != 0) {
                                // With a topic id given, a dialog equal to the own user id means
                                // longArg1 is a saved-messages peer (flag 4); otherwise it is cast
                                // to an int top message id (flag 1).
                                if (longArg2 == accountInstance.getUserConfig().getClientUserId()) {
                                    req.saved_peer_id = accountInstance.getMessagesController().getInputPeer(longArg1);
                                    req.flags |= 4;
                                } else {
                                    req.top_msg_id = (int) longArg1;
                                    req.flags |= 1;
                                }
                            }

                            for (int a = 0; a < counts.length; a++) {
                                // With no input peer nothing can be requested, so every count is
                                // set to 0 and no filters are added.
                                if (req.peer == null) {
                                    counts[a] = 0;
                                    continue;
                                }

                                // Each unknown or stale type adds its filter, in ascending type
                                // order. Example: stored type 0 = 5 (fresh) and type 1 = 2
                                // (stale), others absent: type 0 is kept, types 1 to 8 get
                                // filters, counts[1] is reset to -1, and canUseServer is set by
                                // types 2 to 8.
                                if (counts[a] == -1 || oldCounts[a] == 1) {
                                    if (a == 0) {
                                        req.filters.add(new TLRPC.TL_inputMessagesFilterPhotoVideo());
                                    } else if (a == 1) {
                                        req.filters.add(new TLRPC.TL_inputMessagesFilterDocument());
                                    } else if (a == 2) {
                                        req.filters.add(new TLRPC.TL_inputMessagesFilterRoundVoice());
                                    } else if (a == 3) {
                                        req.filters.add(new TLRPC.TL_inputMessagesFilterUrl());
                                    } else if (a == 4) {
                                        req.filters.add(new TLRPC.TL_inputMessagesFilterMusic());
                                    } else if (a == 5) {
                                        req.filters.add(new TLRPC.TL_inputMessagesFilterGif());
                                    } else if (a == 6) {
                                        req.filters.add(new TLRPC.TL_inputMessagesFilterPhotos());
                                    } else if (a == 7) {
                                        req.filters.add(new TLRPC.TL_inputMessagesFilterVideo());
                                    } else if (a == 8) {
                                        req.filters.add(new TLRPC.TL_inputMessagesFilterPoll());
                                    }

                                    // Only a truly unknown count sets canUseServer; a stale count
                                    // is just reset to -1 in the counts array handed to the
                                    // request callback.
                                    if (counts[a] == -1) {
                                        canUseServer = true;
                                    } else if (oldCounts[a] == 1) {
                                        counts[a] = -1;
                                    }
                                }
                            }

                            if (!req.filters.isEmpty()) {
                                ConnectionsManager connectionsManager = accountInstance.getConnectionsManager();
                                RequestCallback13 delegate = new RequestCallback13(accountInstance, counts, longArg2, longArg1, (byte) 1);
                                int reqId = connectionsManager.sendRequest(req, delegate);
                                // Here intArg serves as the guid to which the request is bound.
                                accountInstance.getConnectionsManager().bindRequestToGuid(reqId, i);
                            }

                            // When some count was unknown and the connection state equals 3, the
                            // stored counts are not posted here; otherwise the database values are
                            // posted at once.
                            if (canUseServer && accountInstance.getConnectionsManager().getConnectionState() == 3) {
                                return;
                            }

                            AndroidUtilities.runOnUIThread(new SearchCountsRunnable(accountInstance, longArg2, longArg1, server_counts, (byte) 1));
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the queries or in building the request is logged, and this
                    // run then posts no counts.
                    Logger2.logException(e);
                }
                return;
            }
            case 4: {
                ChatController controller = (ChatController) target;

                long chatId = longArg2;
                int value = i;
                // Passes longArg1, the int and longArg2 to restoreTopic, in that order.
                controller.restoreTopic(longArg1, value, chatId);
                return;
            }
            default: {
                TopicStore topicStore = (TopicStore) target;
                // longArg1 is negated to form the chat id used for the lookup, while longArg2 is
                // the topic id; if no topic is found, nothing changes.
                long chatId = -longArg1;
                long topicId = longArg2;

                TLRPC.TL_forumTopic topic = topicStore.findTopic(chatId, topicId);

                if (topic != null) {
                    topic.unread_mentions_count = i;
                    topicStore.markTopicChanged(chatId, true);
                }
            }
        }
    }
}
