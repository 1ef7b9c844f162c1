/*
 * Runnable that carries one of four deferred actions and performs it later; the kind byte set by
 * the chosen constructor decides which. Kind 0 passes a speech segment to a LidListener, kind 3
 * applies a message list through MessagesStorage, kind 1 finds a story in a stories response and
 * opens it in the story viewer, and kind 2 adds a value to a per-dialog counter column in the
 * local database. The fields target, flag, payload, dialogId and itemId mean different things for
 * each constructor, so run() reads them back according to the same kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLiteException;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Dictation.DictationLid;
import org.telegram.ui.LaunchActivity;

public final class DeferredAction2 implements Runnable {
    /**
     * Chooses the branch in run(). The constructors set it to 0, 3, 1 and 2 respectively.
     */
    public final byte kind;
    public final Object target;
    public final boolean flag;
    /**
     * Holds a float array for kind 0, a message list for kind 3, a TL response for kind 1 and a
     * column name for kind 2.
     */
    public final Object payload;
    public final long dialogId;
    /**
     * Holds a topic id for kind 0, a tag for kind 3, a story id for kind 1 and the amount to add
     * for kind 2.
     */
    public final int itemId;

    /**
     * Kind 0. In run(), filterReactions decides whether the custom array is passed on or replaced
     * by null.
     */
    public DeferredAction2(LidListener reactionCache, boolean filterReactions, float[] custom, long did, int topicId) {
        this.kind = 0;
        this.target =reactionCache;
        this.flag =filterReactions;
        this.payload =custom;
        this.dialogId =did;
        this.itemId =topicId;
    }

    /**
     * Kind 3. In run(), the notify flag is followed by a fixed true argument to applyMessages.
     */
    public DeferredAction2(MessagesStorage messagesController, long did, List ids, boolean notify, int tag) {
        this.kind = 3;
        this.target =messagesController;
        this.dialogId =did;
        this.payload =ids;
        this.flag =notify;
        this.itemId =tag;
    }

    // Opens the story with the given id from a stories response.
    public DeferredAction2(LaunchActivity activity, TLObject response, int storyId, long did, boolean fromNotification) {
        this.kind = 1;
        this.target =activity;
        this.payload =response;
        this.itemId =storyId;
        this.dialogId =did;
        this.flag =fromNotification;
    }

    // Adds a value to a counter column of the dialogs table.
    public DeferredAction2(MessagesStorage messagesController, boolean addLimit, String kind, long dialogId, int value, String name) {
        this.kind = 2;
        this.target = messagesController;
        this.flag = addLimit;
        this.payload = kind;
        this.dialogId = dialogId;
        this.itemId = value;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int topicId = this.itemId;
        long did = this.dialogId;
        boolean flag = this.flag;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
            {
                LidListener rc = (LidListener) target;
                float[] customEmoji = (float[])payload;
                ExecutorService es = DictationLid.predictExecutor;
                // When flag is false the listener gets null rather than the array.
                rc.onSpeechSegment(flag ? customEmoji : (float[])null, did, topicId);
                break;
            }
            case 3:
            {
                MessagesStorage mc = (MessagesStorage) target;
                List res = (List) payload;
                mc.applyMessages(did, res, flag, true, topicId);
                break;
            }
            case 1:
            {
                LaunchActivity lla = (LaunchActivity) target;
                TLObject response = (TLObject)payload;
                String tag = LaunchActivity.TAG;
                TL_stories.StoryItem storyItem = null;
                // Any other response type, including null, falls to the else branch and shows the
                // same error bulletin as a story that is not found.
                if (response instanceof TL_stories.TL_stories_stories) {
                    TL_stories.TL_stories_stories response2 = (TL_stories.TL_stories_stories)response;
                    int a = 0;
                    // Linear scan that stops at the first story whose id equals the requested id.
                    // If nothing matches, storyItem stays null.
                    while (true) {
                        if (a >= response2.stories.size()) {
                            break;
                        }
                        if (response2.stories.get(a).id == topicId) {
                            storyItem = response2.stories.get(a);
                            break;
                        }
                        a++;
                    }
                    if (storyItem != null) {
                        // The story is tagged with the requesting dialog id before it is shown.
                        storyItem.dialogId = did;
                        BaseFragment fragment = LaunchActivity.getLastFragment();
                        // If there is no last fragment, nothing opens and no bulletin is shown.
                        if (fragment != null) {
                            StoryPlaceProvider peerStories = null;
                            if (fragment instanceof StoriesHostFragment) {
                                // Any exception while building the place provider is swallowed and
                                // leaves it null, and the viewer still opens.
                                try {
                                    peerStories = StoryPlaceProvider.of(((StoriesHostFragment) fragment).storiesList.listView);
                                } catch (Exception e2) {}
                            }
                            fragment.getOrCreateStoryViewer().z();
                            ArrayList<Long> peers = new ArrayList<>();
                            peers.add(did);
                            // fromNotification sets M1 on the viewer before K is called.
                            if (flag) {
                                fragment.getOrCreateStoryViewer().M1 = true;
                            }
                            // The viewer gets a one-element peer list containing only this dialog,
                            // with the starting index 0.
                            fragment.getOrCreateStoryViewer().K(lla, storyItem, peers, 0, null, null, peerStories, false);
                        }
                    } else {
                        BulletinHelper.getInstance().createBulletin(2131820620, 36, LocaleController.getString(2131742478, null)).show(false);
                    }
                    break;
                } else {
                    BulletinHelper.getInstance().createBulletin(2131820620, 36, LocaleController.getString(2131742478, null)).show(false);
                    break;
                }
            }
            default:
            {
                MessagesStorage mc = (MessagesStorage) target;
                String columnName = (String) payload;
                SQLiteCursor cursor = null;
                SQLitePreparedStatement state2 = null;
                try {
                    int currentCount = 0;
                    // With addLimit false, the column is set to the value itself. With true, the
                    // stored value is added first: a stored 5 plus a value of 3 writes 8, and a
                    // negative stored value counts as 0.
                    if (flag) {
                        SQLiteDatabase db = mc.database;
                        Locale locale = Locale.US;
                        // The column name is placed directly into the SQL text, so it must name an
                        // existing dialogs column.
                        cursor = db.queryFinalized("SELECT " + columnName + " FROM dialogs WHERE did = " + did);
                        // If there is no row, currentCount stays 0.
                        if (cursor.next()) {
                            currentCount = Math.max(0, cursor.intValue(0));
                        }
                        cursor.dispose();
                        // Setting the reference to null after disposing stops the finally block
                        // from disposing it a second time.
                        cursor = null;
                    }

                    int currentCount2 = currentCount + topicId;

                    SQLiteDatabase storageDb = mc.getMessagesStorage().database;
                    Locale locale2 = Locale.US;
                    String queryString = "UPDATE dialogs SET " + columnName + " = ? WHERE did = ?";
                    // The update binds its values. A did with no matching row changes nothing.
                    state2 = storageDb.executeFast(queryString);
                    state2.bindInteger(1, currentCount2);
                    state2.bindLong(2, did);
                    state2.step();
                    state2.dispose();
                    state2 = null;
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    if (state2 != null) {
                        state2.dispose();
                    }
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
                break;
            }
        }
    }
}
