/*
 * Holds a snapshot of a media session's state and flattens it into a Bundle under one-character
 * string keys, for a client of a given version. toBundle writes a fixed version stamp and the
 * binder, then turns each non-empty item list into a list of per-item bundles and wraps the custom
 * actions in a nested bundle. It also stores both control flag sets, the two extras bundles, a
 * command-filtered tracker bundle, a fixed count and the session token when there is one. Queue
 * items get their own key only for clients of version 7 or above.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Bundle;

import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaSessionState {
    /**
     * The keys toBundle stores values under. They are all distinct, but KEY_PLAYBACK_ITEMS can be
     * written twice in one call (see the queue branch).
     */
    public static final String KEY_VERSION;
    public static final String KEY_BINDER;
    public static final String KEY_SESSION_TOKEN;
    public static final String KEY_PLAYBACK_ITEMS;
    public static final String KEY_QUEUE_ITEMS;
    public static final String KEY_BROWSE_ITEMS;
    public static final String KEY_CUSTOM_ACTIONS;
    public static final String KEY_PRIMARY_CONTROLS;
    public static final String KEY_SECONDARY_CONTROLS;
    public static final String KEY_EXTRAS;
    public static final String KEY_ROOT_HINTS;
    public static final String KEY_MEDIA_TRACKER;
    public static final String KEY_MAX_COUNT;
    public static final String KEY_SESSION_TOKEN_EXTRA;
    /**
     * Stored with putBinder, so SessionController must be an IBinder.
     */
    public final SessionController binder;
    public final ImmutableList3 playbackItems;
    public final ImmutableList3 queueItems;
    public final ImmutableList3 browseItems;
    public final ImmutableStringSet customActions;
    public final BitFlags primaryControls;
    public final BitFlags secondaryControls;
    public final Bundle extras;
    public final Bundle rootHints;
    public final CommandSet mediaTracker;
    /**
     * May be null, in which case toBundle leaves KEY_SESSION_TOKEN_EXTRA out.
     */
    public final MediaSession.Token sessionToken;

    static {
        // Reads Util so that its class is initialized first.
        String prefix = Util.DEVICE_DEBUG_INFO;
        KEY_VERSION = "0";
        KEY_BINDER = "1";
        KEY_SESSION_TOKEN = "2";
        KEY_PLAYBACK_ITEMS = "9";
        KEY_QUEUE_ITEMS = "e";
        KEY_BROWSE_ITEMS = "d";
        KEY_CUSTOM_ACTIONS = "3";
        KEY_PRIMARY_CONTROLS = "4";
        KEY_SECONDARY_CONTROLS = "5";
        KEY_EXTRAS = "6";
        KEY_ROOT_HINTS = "b";
        KEY_MEDIA_TRACKER = "7";
        KEY_MAX_COUNT = "8";
        KEY_SESSION_TOKEN_EXTRA = "c";
    }

    public MediaSessionState(SessionController binder, ImmutableList3 playbackItems, ImmutableList3 queueItems, ImmutableList3 browseItems, ImmutableStringSet customActions, BitFlags primaryControls, BitFlags secondaryControls, Bundle extras, Bundle rootHints, CommandSet mediaTracker, MediaSession.Token sessionToken) {
        this.binder = binder;
        this.playbackItems = playbackItems;
        this.queueItems = queueItems;
        this.browseItems = browseItems;
        this.customActions = customActions;
        this.primaryControls = primaryControls;
        this.secondaryControls = secondaryControls;
        this.extras = extras;
        this.rootHints = rootHints;
        this.mediaTracker = mediaTracker;
        this.sessionToken = sessionToken;
    }

    /**
     * Builds a new Bundle on every call. clientVersion decides where queue items go, and it is
     * passed to every item's toBundle and to the tracker's toBundle.
     */
    public final Bundle toBundle(int clientVersion) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VERSION, 1011001300);
        bundle.putBinder(KEY_BINDER, binder);
        // KEY_SESSION_TOKEN always holds null. The real token, if there is one, goes under
        // KEY_SESSION_TOKEN_EXTRA at the end.
        bundle.putParcelable(KEY_SESSION_TOKEN, null);
        ImmutableList3 playbackItems = this.playbackItems;
        int i3;
        int i;
        Object obj;
        // An empty list is left out entirely, so the reader sees the key as absent rather than
        // finding an empty list.
        if (!playbackItems.isEmpty()) {
            ArrayList list = new ArrayList<Object>(playbackItems.size());
            i = playbackItems.size();
            i3 = 0;
            // get reads index i3 before i3 is bumped, so each index from 0 to size-1 is visited
            // once. For size 2, get(0) runs, then get(1).
            while (i3 < i) {
                obj = playbackItems.get(i3);
                i3++;
                list.add(((ButtonEntry) obj).toBundle(clientVersion));
            }
            bundle.putParcelableArrayList(KEY_PLAYBACK_ITEMS, list);
        }
        ImmutableList3 queueItems = this.queueItems;
        if (!queueItems.isEmpty()) {
            // Example: clientVersion 7 gets KEY_QUEUE_ITEMS, while clientVersion 6 gets the
            // converted items under KEY_PLAYBACK_ITEMS.
            if (clientVersion >= 7) {
                ArrayList list = new ArrayList<Object>(queueItems.size());
                i = queueItems.size();
                i3 = 0;
                while (i3 < i) {
                    obj = queueItems.get(i3);
                    i3++;
                    list.add(((ButtonEntry) obj).toBundle(clientVersion));
                }
                bundle.putParcelableArrayList(KEY_QUEUE_ITEMS, list);
            } else {
                // Older clients receive these items under the playback items key.
                ImmutableList3 playbackList = ButtonEntry.convertList(queueItems);
                ArrayList list = new ArrayList<Object>(playbackList.count);
                AbstractIndexedIterator iterator = playbackList.listIterator(0);
                while (iterator.hasNext()) {
                    list.add(((ButtonEntry) iterator.next()).toBundle(clientVersion));
                }
                // When both playbackItems and queueItems are non-empty, this put replaces the
                // playback list stored above.
                bundle.putParcelableArrayList(KEY_PLAYBACK_ITEMS, list);
            }
        }
        ImmutableList3 browseItems = this.browseItems;
        if (!browseItems.isEmpty()) {
            ArrayList list = new ArrayList<Object>(browseItems.count);
            AbstractIndexedIterator iterator = browseItems.listIterator(0);
            while (iterator.hasNext()) {
                list.add(((ButtonEntry) iterator.next()).toBundle(clientVersion));
            }
            bundle.putParcelableArrayList(KEY_BROWSE_ITEMS, list);
        }
        ImmutableStringSet customActions = this.customActions;
        // getClass() makes a null customActions throw here, before the nested bundle is built.
        customActions.getClass();
        Bundle customActionsBundle = new Bundle();
        ArrayList actionList = new ArrayList();
        Iterator iterator2 = customActions.values.iterate();
        while (iterator2.hasNext()) {
            actionList.add(((SessionResult) iterator2.next()).toBundle());
        }
        // All custom actions go into one list under ImmutableStringSet.DEFAULT_ID. The nested
        // bundle is stored even when the set is empty.
        customActionsBundle.putParcelableArrayList(ImmutableStringSet.DEFAULT_ID, actionList);
        bundle.putBundle(KEY_CUSTOM_ACTIONS, customActionsBundle);
        BitFlags primaryControls = this.primaryControls;
        bundle.putBundle(KEY_PRIMARY_CONTROLS, primaryControls.toBundle());
        BitFlags secondaryControls = this.secondaryControls;
        bundle.putBundle(KEY_SECONDARY_CONTROLS, secondaryControls.toBundle());
        bundle.putBundle(KEY_EXTRAS, extras);
        bundle.putBundle(KEY_ROOT_HINTS, rootHints);
        // The tracker is not stored as it is. It is first filtered by a command set computed from
        // both control flag sets, then serialized for clientVersion.
        BitFlags commands = MediaInfoFactory.intersect(primaryControls, secondaryControls);
        Bundle mediaTrackerBundle = mediaTracker.filterByCommands(commands, false, false).toBundle(clientVersion);
        bundle.putBundle(KEY_MEDIA_TRACKER, mediaTrackerBundle);
        // A fixed 10, independent of the size of any list.
        bundle.putInt(KEY_MAX_COUNT, 10);
        MediaSession.Token token = sessionToken;
        if (token != null) {
            bundle.putParcelable(KEY_SESSION_TOKEN_EXTRA, token);
        }
        return bundle;
    }
}
