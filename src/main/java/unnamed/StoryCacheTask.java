/*
 * Background task for a dialog's stored profile stories. Kind 0 reads the cached stories for the
 * dialog, filter and type, turns each into a MessageObject, gathers the user and chat ids they
 * refer to, loads those users and chats, and posts everything to the UI thread. Any other kind
 * deletes the stored rows for the dialog and type and posts a view update to the UI thread.
 * Database failures are logged and the UI callback still runs.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class StoryCacheTask implements Runnable {
    /**
     * Zero selects loading; every other value selects deletion.
     */
    public final byte kind;
    /**
     * Supplies the dialog id, filter, type and account used by both branches.
     */
    public final PlayerControls dialog;
    public final MessagesStorage storage;

    public StoryCacheTask(PlayerControls playerControls, MessagesStorage messagesController2, byte b) {
        this.kind = b;
        this.dialog = playerControls;
        this.storage = messagesController2;
    }

    @Override
    public final void run() {
        SQLiteCursor cursor = null;
        ArrayList arrayList;
        switch (this.kind) {
            case (byte) 0:
                PlayerControls playerControls = this.dialog;
                long j = playerControls.dialogId;
                // Story ids taken from column 2 of the cursor, in the order built below.
                arrayList = new ArrayList();
                // hashSet holds story ids whose column 1 is 1; hashSet2 gathers user ids; hashSet3
                // gathers chat ids as positive numbers.
                HashSet hashSet = new HashSet();
                HashSet hashSet2 = new HashSet();
                HashSet hashSet3 = new HashSet();
                // arrayList2 receives loaded users, arrayList3 the story message objects,
                // arrayList4 the loaded chats.
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                try {
                    cursor = this.storage.queryStories(playerControls.filter, playerControls.type, j);
                    while (cursor.next()) {
                        NativeByteBuffer byteBufferValue = cursor.byteBufferValue(0);
                        // Rows whose blob is null are skipped entirely, so they add nothing to any
                        // list.
                        if (byteBufferValue != null) {
                            // The first int32 read is the constructor id that selects which story
                            // class is built; true makes a parse failure throw.
                            TL_stories.StoryItem TLdeserialize = TL_stories.StoryItem.TLdeserialize(byteBufferValue, byteBufferValue.readInt32(true), true);
                            // The deserialised story does not carry the dialog id or message id,
                            // so both are filled in before the MessageObject is built from it.
                            TLdeserialize.dialogId = j;
                            TLdeserialize.messageId = TLdeserialize.id;
                            MessageObject messageObject = new MessageObject(playerControls.currentAccount, TLdeserialize);
                            // Users named in allow or disallow privacy rules are collected so
                            // their records can be loaded.
                            Iterator it = TLdeserialize.privacy.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                if (next instanceof TLRPC.TL_privacyValueDisallowUsers) {
                                    hashSet2.addAll(((TLRPC.TL_privacyValueDisallowUsers) next).users);
                                } else if (next instanceof TLRPC.TL_privacyValueAllowUsers) {
                                    hashSet2.addAll(((TLRPC.TL_privacyValueAllowUsers) next).users);
                                }
                            }
                            TL_stories.StoryFwdHeader storyFwdHeader = TLdeserialize.fwd_from;
                            if (!(storyFwdHeader == null || storyFwdHeader.from == null)) {
                                long peerId = DialogObject.getPeerDialogId(storyFwdHeader.from);
                                // A peer dialog id of 0 or more counts as a user; a negative one
                                // is a chat, stored negated, so a peer id of -500 adds 500 to
                                // hashSet3.
                                if (peerId >= 0) {
                                    hashSet2.add(peerId);
                                } else {
                                    hashSet3.add(Long.valueOf(-peerId));
                                }
                            }
                            // Channel-post media areas name a channel, whose id is added to the
                            // chat set.
                            for (int i = 0; i < TLdeserialize.media_areas.size(); i++) {
                                if (TLdeserialize.media_areas.get(i) instanceof TL_stories.TL_mediaAreaChannelPost) {
                                    hashSet3.add(Long.valueOf(((TL_stories.TL_mediaAreaChannelPost) TLdeserialize.media_areas.get(i)).channel_id));
                                }
                            }
                            TLRPC.Peer peer = TLdeserialize.from_id;
                            if (peer != null) {
                                long peerId = DialogObject.getPeerDialogId(peer);
                                if (peerId >= 0) {
                                    hashSet2.add(Long.valueOf(peerId));
                                } else {
                                    hashSet3.add(Long.valueOf(-peerId));
                                }
                            }
                            messageObject.applyState(false);
                            arrayList3.add(messageObject);
                            // The buffer is returned only after the story has been fully
                            // deserialised and used.
                            byteBufferValue.reuse();
                            if (cursor.intValue(1) == 1) {
                                hashSet.add(Integer.valueOf(TLdeserialize.id));
                            }
                            int intValue = cursor.intValue(2);
                            if (intValue > 0) {
                                // A positive column 2 inserts the story id at an index computed by
                                // Utilities.clamp from that value, the current size minus one and
                                // zero.
                                arrayList.add(Utilities.clamp((int) intValue, arrayList.size() - 1, 0), Integer.valueOf(TLdeserialize.id));
                            }
                        }
                    }
                    // Users and chats are loaded only after the cursor is closed, and each load is
                    // skipped when its id set is empty.
                    cursor.dispose();
                    if (!hashSet2.isEmpty()) {
                        this.storage.loadUsers(arrayList2, hashSet2);
                    }
                    if (!hashSet3.isEmpty()) {
                        // Chat ids are passed as one comma-separated string, for example 500,700.
                        this.storage.loadChats(TextUtils.join(",", hashSet3), arrayList4);
                    }
                } catch (Throwable th) {
                    this.storage.logError(th);
                } finally {
                    // Releases the cursor when an exception skipped the dispose call in the try
                    // block.
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
                // Runs even after a logged failure, so the UI receives whatever was collected up
                // to that point.
                AndroidUtilities.runOnUIThread(new StoryListCallback(playerControls, arrayList3, arrayList, arrayList2, arrayList4, hashSet, (byte) 5));
                return;
            default:
                PlayerControls playerControls2 = this.dialog;
                try {
                    SQLiteDatabase sQLiteDatabase = this.storage.database;
                    Locale locale = Locale.US;
                    // The statement is built by concatenating the dialog id and the type cast to
                    // int, then executed once and disposed.
                    sQLiteDatabase.executeFast("DELETE FROM profile_stories WHERE dialog_id = " + playerControls2.dialogId + " AND type = " + (int) playerControls2.type).stepThis().dispose();
                } catch (Throwable th2) {
                    this.storage.logError(th2);
                }
                // Posted whether or not the delete succeeded.
                AndroidUtilities.runOnUIThread(new ViewStateRunnable(playerControls2, (byte) 2));
                return;
        }
    }
}
