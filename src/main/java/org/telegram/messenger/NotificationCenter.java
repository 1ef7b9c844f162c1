/*
 * Routes int-keyed events to observer lists kept per event id, with one hub per account and one
 * global hub. A post made off the main thread is re-posted there. On the main thread it is either
 * held in delayedPosts, while an animation that does not allow it runs, or delivered at once by
 * postNotificationInternal. Delivery counts its nesting in broadcasting; while that is above zero,
 * addObserver and removeObserver only queue their change, and the outermost delivery applies it
 * when it returns. setAnimationInProgress and onAnimationFinish bracket an animation by index, and
 * the last one to finish replays the held events in order.
 */
package org.telegram.messenger;

import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

/**
 * Events of one account (or the global ones) go from those that post them to the observers
 * registered for their id, on the main thread. While an animation runs, events that it does not
 * allow wait until it ends. Observers added or removed while an event is being delivered are
 * added or removed once it is delivered, the last call for each counting; one removed is not
 * told of the event any more.
 */
public class NotificationCenter {

    /**
     * Called on the main thread for each event id the observer registered for. account is the
     * hub's account, or -1 for the global hub, and args is the same array that was given to the
     * post.
     */
    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    /**
     * Event ids are only keys of the observer map: the poster and the observer must use the same
     * constant, and an observer hears only ids it registered for. Most ids run from 1000 up, but a
     * few, such as 31, 65, 68, 100, 101, 142, 176, 263 and 278, lie below.
     */
    public static final int BALANCE_RELOADED = 1000;
    public static final int BALANCE_UPDATED = 1001;
    public static final int CHANNEL_LIST_UPDATED = 1002;
    public static final int CHAT_DATA_LOADED = 1003;
    public static final int CHAT_DELETED = 1004;
    public static final int CHAT_FULL_LOADED = 1005;
    public static final int CHAT_FULL_UPDATED = 1006;
    public static final int CHAT_UPDATED = 1007;
    public static final int CONNECTION_STATE_CHANGED = 1008;
    public static final int CURRENT_USER_UPDATED = 1009;
    public static final int DIALOG_VISIBILITY = 1010;
    public static final int DICTATION_UPDATED = 1011;
    public static final int EVENT_CODE = 1012;
    public static final int ID = 1013;
    public static final int ITEMS_LOADED = 1014;
    public static final int ITEM_ADDED = 1015;
    public static final int LAYOUT_CHANGED = 1016;
    public static final int MEDIA_UPDATED = 1017;
    public static final int SEEK_PROGRESS = 1018;
    public static final int SETTINGS_RESET = 1019;
    public static final int SHOW_ERROR_TOAST = 1020;
    public static final int STARS_BALANCE_UPDATED = 1021;
    public static final int STICKERS_UPDATED = 1022;
    public static final int THEME_CHANGED = 1023;
    public static final int TON_BALANCE_UPDATED = 1024;
    public static final int TOPIC_UPDATE_A = 1025;
    public static final int TOPIC_UPDATE_B = 1026;
    public static final int TOPIC_UPDATE_C = 1027;
    public static final int UPDATE_EVENT = 1028;
    public static final int UPDATE_ID = 1029;
    public static final int USER_INFO_UPDATED = 1030;
    public static final int accountEventId = 1031;
    public static final int aiComposeTonesChanged = 1032;
    /** The number DispatchRunnable3 posts (with 512) as a sheet's animation starts; 100 follows at the end. */
    public static final int animationId = 101;
    public static final int appBotsLoaded = 1034;
    public static final int appConfigUpdated = 1035;
    public static final int appResumed = 1036;
    public static final int appUpdateLoaded = 1037;
    public static final int balancesUpdated = 1038;
    public static final int blockedUsersDidLoad = 1039;
    public static final int botProfileUpdated = 1040;
    public static final int businessLinkOpenChat = 1041;
    public static final int businessLinkShare = 1042;
    public static final int businessLinksUpdated = 1043;
    public static final int callDialogStateChanged = 1044;
    public static final int callEnded = 1045;
    public static final int callHungUp = 1046;
    public static final int categoriesChanged = 1047;
    public static final int categoriesUpdated = 1048;
    public static final int categorySelected = 1049;
    /** The number TaskAction posts a changed chat info under (full chat, 0, false, false). */
    public static final int chatInfoDidLoad = 31;
    public static final int chatInfoLoaded = 1051;
    public static final int chatLeftNotification = 1052;
    public static final int chatStickersChanged = 1053;
    public static final int closeChats = 1054;
    public static final int closeVoipPip = 1055;
    public static final int collectionGiftsUpdated = 1056;
    public static final int collectionsUpdated = 1057;
    public static final int configUpdated = 1058;
    public static final int dialogPhotosUpdated = 1059;
    public static final int dialogsChanged = 1060;
    public static final int dialogsFromCacheLoaded = 1061;
    public static final int dialogsNeedReload = 1062;
    public static final int dialogsUpdate = 1063;
    public static final int dialogsUpdated = 1064;
    public static final int documentEventId = 1065;
    public static final int downloadStateChanged = 1066;
    public static final int drawerReload = 1067;
    public static final int emojiLoaded = 1068;
    public static final int eventId = 1069;
    public static final int feedReadUpdated = 1070;
    public static final int feedReloadRequested = 1071;
    public static final int feedSettingsUpdated = 1072;
    public static final int fileDidLoad = 1073;
    public static final int fileLoadFailed = 1074;
    /** The number a file download posts its progress under (key, loaded, total): StoreRangeTask, FileLoadEvent. */
    public static final int fileLoadProgressChanged = 142;
    public static final int fileLoaded = 1076;
    public static final int fileUploadProgressChanged = 1077;
    public static final int giftsListUpdated = 1078;
    public static final int groupCallStreamChanged = 1079;
    public static final int groupCallUpdated = 1080;
    public static final int guestChatBotsLoaded = 1081;
    /**
     * Posted with 512 on the global hub by onAnimationFinish when the ending animation was started
     * with stopHeavyOperations; it is the counterpart of animationId.
     */
    public static final int heavyOperationId = 100;
    public static final int heavyOperationsEvent = 1083;
    public static final int id176 = 176;
    public static final int id263 = 263;
    public static final int id278 = 278;
    public static final int inlineBotsLoaded = 1084;
    public static final int itemsUpdated = 1085;
    public static final int joinChatBotResult = 1086;
    public static final int listInvalidated = 1087;
    public static final int listLoaded = 1088;
    public static final int listenEmojiLoading = 1089;
    public static final int mediaSent = 1090;
    public static final int mediaVolumeChanged = 1091;
    public static final int messagePhotoLoaded = 1092;
    public static final int messagesClearedEvent = 1093;
    public static final int messagesDeleted = 1094;
    public static final int messagesLoaded = 1095;
    public static final int messagesReceived = 1096;
    public static final int messagesReplaced = 1097;
    public static final int needShowAlert = 1098;
    public static final int newsSourcesChanged = 1099;
    public static final int notificationId = 1100;
    public static final int paidReactionsChanged = 1101;
    public static final int panelDragStarted = 1102;
    public static final int passwordUpdated = 1103;
    public static final int peerBlockedEvent = 1104;
    public static final int permissionDenied = 1105;
    public static final int permissionGranted = 1106;
    public static final int permissionsRequestResult = 1107;
    public static final int playbackProgressChanged = 1108;
    public static final int playbackReset = 1109;
    public static final int playbackStarted = 1110;
    public static final int playbackStateChanged = 1111;
    public static final int playingMessageUpdated = 1112;
    public static final int premiumStatusChanged = 1113;
    public static final int previewChanged = 1114;
    public static final int privacyRulesUpdated = 1115;
    public static final int proxyCheckDone = 1116;
    public static final int quickRepliesUpdated = 1117;
    public static final int rangeUpdated = 1118;
    public static final int ratingUpdated = 1119;
    public static final int reactionsChanged = 1120;
    public static final int reactionsUpdated = 1121;
    public static final int recordingFailed = 1122;
    public static final int recordingResumed = 1123;
    public static final int recordingStarted = 1124;
    public static final int recordingTooShort = 1125;
    public static final int ringtonesUpdated = 1126;
    public static final int savedGiftsUpdated = 1127;
    public static final int sendErrorEvent = 1128;
    public static final int settingsChanged = 1129;
    public static final int settingsEvent = 1130;
    public static final int shareLinkDataLoaded = 1131;
    public static final int sharingLocationsChanged = 1132;
    public static final int showAlert = 1133;
    public static final int showBulletin = 1134;
    public static final int stakingUpdated = 1135;
    public static final int starGiftAuctionsUpdated = 1136;
    public static final int starGiftsLoaded = 1137;
    public static final int starsRevenueStatusUpdated = 1138;
    public static final int stateChangedNotification = 1139;
    /** The number StickerSetSaveTask posts a loaded sticker set under (set id, the set). */
    public static final int stickerSetLoaded = 65;
    public static final int stickerSetUpdated = 1141;
    public static final int stickersDidLoad = 1142;
    public static final int storyViewsEvent = 1143;
    public static final int themeAccentSaved = 1144;
    public static final int themeApplied = 1145;
    public static final int themeEventId = 1146;
    public static final int timezonesUpdated = 1147;
    public static final int toastEventId = 1148;
    public static final int topPeersLoaded = 1149;
    public static final int transactionsUpdated = 1150;
    public static final int updateColorsId = 1151;
    public static final int updateHeaderId = 1152;
    public static final int uploadEvent = 1153;
    public static final int uploadStateChanged = 1154;
    /** The number UpdateTask3 and TaskAction post a user's full info under (user id, full info). */
    public static final int userInfoDidLoad = 68;
    public static final int userInfoExtraDidLoad = 1156;
    public static final int userInfoUpdated = 1157;
    public static final int voiceTranscriptionUpdate = 1158;
    public static final int walletBalanceUpdated = 1159;
    public static final int walletUpdated = 1160;
    public static final int webPageEvent = 1161;

    public static final int n5 = 1162;
    public static final int e0 = 1163;
    public static final int proxySettingsChanged = 1164;
    public static final int currentUserNameChanged = 1165;

    /** Next free event id, for code that makes ids of its own. */
    public static int totalEvents = 1166;

    /**
     * One hub per account slot, made lazily by getInstance(int) under the class lock; the array's
     * size bounds the valid account numbers.
     */
    private static final NotificationCenter[] Instance = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    /**
     * volatile so that the double-checked creation in getGlobalInstance hands other threads a
     * fully built hub.
     */
    private static volatile NotificationCenter globalInstance;

    /**
     * Passed to every observer as the account argument; it is -1 for the global hub.
     */
    private final int currentAccount;
    /**
     * Maps an event id to its observers in registration order, which is also the delivery order;
     * it is changed only while no delivery is running.
     */
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();
    /**
     * Removals asked for during a delivery: delivery skips these observers at once, and they are
     * dropped from observers when the outermost delivery ends.
     */
    private final SparseArray<ArrayList<NotificationCenterDelegate>> removeAfterBroadcast = new SparseArray<>();
    /**
     * Additions asked for during a delivery; they take effect only afterwards, so they do not hear
     * the event being delivered.
     */
    private final SparseArray<ArrayList<NotificationCenterDelegate>> addAfterBroadcast = new SparseArray<>();
    /**
     * Events held during animations, each stored as {Integer id, Object[] args}, in posting order.
     */
    private final ArrayList<Object[]> delayedPosts = new ArrayList<>();
    /**
     * Maps a running animation's index to the ids it lets through; an empty array lets nothing
     * through.
     */
    private final SparseArray<int[]> animationsInProgress = new SparseArray<>();
    /**
     * Maps an animation's index to whether its start posted animationId, so that its end knows to
     * post heavyOperationId.
     */
    private final SparseBooleanArray heavyOperationsStopped = new SparseBooleanArray();
    /**
     * Last index handed out; it is pre-incremented, so the first animation gets 1 and 0 is never a
     * live index.
     */
    private int animationIndex;
    /**
     * Delivery nesting depth: an observer that posts again from didReceivedNotification raises it
     * to 2, and so on.
     */
    private int broadcasting;

    public NotificationCenter(int account) {
        currentAccount = account;
    }

    /**
     * Synchronized so that two threads asking at once get the same hub; a num outside
     * 0..MAX_ACCOUNT_COUNT-1 throws ArrayIndexOutOfBoundsException.
     */
    public static synchronized NotificationCenter getInstance(int num) {
        NotificationCenter local = Instance[num];
        if (local == null) {
            Instance[num] = local = new NotificationCenter(num);
        }
        return local;
    }

    /**
     * Uses whichever account is selected at the moment of the call, so a caller that keeps the
     * result keeps that account's hub after a switch.
     */
    public static NotificationCenter getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    public static NotificationCenter forAccount(int num) {
        return getInstance(num);
    }

    /**
     * Reads the volatile field once into a local and takes the lock only while it is still null,
     * then checks again inside so that only one global hub is ever made.
     */
    public static NotificationCenter getGlobalInstance() {
        NotificationCenter local = globalInstance;
        if (local == null) {
            synchronized (NotificationCenter.class) {
                local = globalInstance;
                if (local == null) {
                    globalInstance = local = new NotificationCenter(-1);
                }
            }
        }
        return local;
    }

    /**
     * Marks an animation as running; until {@link #onAnimationFinish} is called with the returned
     * index, events other than the allowed ones are held back. Heavy operations stopped here (the
     * 101 that animations post as they start) are resumed with 100 when it finishes.
     */
    public int setAnimationInProgress(int[] allowedNotifications, int oldIndex, boolean stopHeavyOperations) {
        // Ends the caller's previous animation first, replaying held events if it was the last one
        // running; an index that is not running, such as 0, is ignored.
        onAnimationFinish(oldIndex);
        if (stopHeavyOperations) {
            // Posted before the new index is registered, so this animation's own allowed list
            // cannot hold it back; on the global hub it can still wait behind animations already
            // running there.
            getGlobalInstance().postNotificationName(animationId, 512);
        }
        int index = ++animationIndex;
        // null becomes an empty array, which lets no event through until this index finishes.
        animationsInProgress.put(index, allowedNotifications != null ? allowedNotifications : new int[0]);
        heavyOperationsStopped.put(index, stopHeavyOperations);
        return index;
    }

    public void onAnimationFinish(int index) {
        // Unknown or already finished indexes return here, so finishing twice neither posts
        // heavyOperationId again nor replays anything.
        if (animationsInProgress.indexOfKey(index) < 0) {
            return;
        }
        animationsInProgress.remove(index);
        if (heavyOperationsStopped.get(index)) {
            // Pairs with the animationId post in setAnimationInProgress.
            getGlobalInstance().postNotificationName(heavyOperationId, 512);
        }
        heavyOperationsStopped.delete(index);
        // Held events wait until no animation at all is running; finishing one of two running
        // animations replays nothing.
        if (animationsInProgress.size() == 0 && !delayedPosts.isEmpty()) {
            // Copied and cleared before the replay, so an observer that posts or starts an
            // animation meanwhile adds to a fresh delayedPosts rather than to the list being
            // walked.
            ArrayList<Object[]> posts = new ArrayList<>(delayedPosts);
            delayedPosts.clear();
            for (Object[] post : posts) {
                // Goes straight to delivery without the animation check, so every copied event is
                // delivered in posting order even if an observer starts a new animation during the
                // replay.
                postNotificationInternal((Integer) post[0], (Object[]) post[1]);
            }
        }
    }

    public void postNotificationName(int id, Object... args) {
        // Off the main thread the post is queued to run there and is checked only then, so
        // animation state is read on the main thread; the lambda keeps the same args array.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread(() -> postNotificationName(id, args));
            return;
        }
        // Example: with one animation that allows only 5, posting 7 is held and posting 5 goes
        // through.
        if (animationsInProgress.size() > 0 && !allowedDuringAnimation(id)) {
            delayedPosts.add(new Object[]{id, args});
            return;
        }
        postNotificationInternal(id, args);
    }

    /**
     * Same as postNotificationName, as are post, postUpdate and postEvent below.
     */
    public void postNotification(int id, Object... args) {
        postNotificationName(id, args);
    }

    public void post(int id, Object... args) {
        postNotificationName(id, args);
    }

    public void postUpdate(int id, Object... args) {
        postNotificationName(id, args);
    }

    public void postEvent(int id, Object... args) {
        postNotificationName(id, args);
    }

    /**
     * An id passes only if every running animation lists it. Example: one animation allows {5, 7}
     * and another allows {7}, so 7 passes and 5 is held. With no animation running, the loop is
     * empty and the result is true.
     */
    private boolean allowedDuringAnimation(int id) {
        for (int a = 0; a < animationsInProgress.size(); a++) {
            boolean allowed = false;
            for (int allowedId : animationsInProgress.valueAt(a)) {
                if (allowedId == id) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                return false;
            }
        }
        return true;
    }

    private void postNotificationInternal(int id, Object... args) {
        // Raised before delivery so that add and remove calls from observers, and nested posts,
        // are queued instead of changing observers while it is walked.
        broadcasting++;
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null && !objects.isEmpty()) {
            // Indexing by position holds because this list cannot change during delivery:
            // observers is touched only while broadcasting is 0.
            for (int a = 0; a < objects.size(); a++) {
                // Looked up for each observer because an earlier observer in this same loop may
                // have just removed a later one.
                ArrayList<NotificationCenterDelegate> removed = removeAfterBroadcast.get(id);
                if (removed == null || !removed.contains(objects.get(a))) {
                    objects.get(a).didReceivedNotification(id, currentAccount, args);
                }
            }
        }
        broadcasting--;
        // Only the outermost delivery applies queued changes; nested posts return with them still
        // pending.
        if (broadcasting == 0) {
            // Removals run before additions. A remove followed by an add during one delivery
            // leaves only the addition queued, so the observer stays registered.
            for (int a = 0; a < removeAfterBroadcast.size(); a++) {
                int key = removeAfterBroadcast.keyAt(a);
                for (NotificationCenterDelegate observer : removeAfterBroadcast.get(key)) {
                    // broadcasting is 0 here, so this removes directly instead of queuing again.
                    removeObserver(observer, key);
                }
            }
            removeAfterBroadcast.clear();
            for (int a = 0; a < addAfterBroadcast.size(); a++) {
                int key = addAfterBroadcast.keyAt(a);
                for (NotificationCenterDelegate observer : addAfterBroadcast.get(key)) {
                    // Goes through the duplicate check in addObserver, so a queued observer that
                    // is already registered is not added twice.
                    addObserver(observer, key);
                }
            }
            addAfterBroadcast.clear();
        }
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        // During a delivery the addition is deferred, and any pending removal of the same observer
        // for this id is cancelled.
        if (broadcasting != 0) {
            pending(removeAfterBroadcast, id).remove(observer);
            pending(addAfterBroadcast, id).add(observer);
            return;
        }
        // Creates the list on the first registration for an id; adding an observer that is already
        // present does nothing.
        ArrayList<NotificationCenterDelegate> objects = pending(observers, id);
        if (!objects.contains(observer)) {
            objects.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        // During a delivery the removal is deferred, any pending addition is cancelled, and
        // delivery skips the observer from this point on.
        if (broadcasting != 0) {
            pending(addAfterBroadcast, id).remove(observer);
            pending(removeAfterBroadcast, id).add(observer);
            return;
        }
        // Removing an observer that was never added, or one for an id with no list, does nothing;
        // an emptied list stays in the map.
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            objects.remove(observer);
        }
    }

    /**
     * Gets or creates the list for id in the given map; used for the live observers and for both
     * pending queues.
     */
    private static ArrayList<NotificationCenterDelegate> pending(SparseArray<ArrayList<NotificationCenterDelegate>> map, int id) {
        ArrayList<NotificationCenterDelegate> list = map.get(id);
        if (list == null) {
            map.put(id, list = new ArrayList<>());
        }
        return list;
    }
}
