/*
 * Keeps the client's extra options as public static fields of an abstract holder class. loadConfig
 * reads them from the private "plusconfig" SharedPreferences, and the set*Preference helpers,
 * toggles and setters write them back. A few fields are nullable Boolean or Integer caches that
 * lazy getters fill on first use, so those values also work before loadConfig has run. Collections
 * such as marked messages per dialog, recent and scheduled downloads, pinned topics and topics
 * viewed as messages are stored as JSON strings in the same store and cached in static maps by
 * their load and save methods. Other methods decide from stored stages, timestamps and build flags
 * whether promo, update and info dialogs may appear, and build the bottom sheets and alert dialogs
 * that edit some options.
 */
package unnamed;
import org.telegram.messenger.DownloadController;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.collection.LongSparseArray;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public abstract class PlusSettings {
    public static boolean useAvatarAsBackground;
    public static boolean disableLoadingNextMedia;
    public static boolean drawerHideMarkedMessages;
    public static int downloadSpeedBoost;
    public static String plusDialogThemesAppLink;
    public static boolean changeEmojiToIcon;
    public static boolean dontPlayNextMedia;
    public static boolean showDownloadsOnlyIfActive;
    public static boolean uploadSpeedBoost;
    public static boolean doNotMinimizeMiniApps;
    public static boolean pinnedFirst;
    public static boolean hideViaBotIfForwardingWithoutQuoting;
    public static boolean includePendingDownloads;
    public static boolean closeAppOnBackPressed;
    public static long plusUpdatesChannelId;
    public static boolean resumeLastTab;
    public static boolean hideScheduledDownloadReminder;
    public static String plusUpdatesChannelName;
    public static boolean resumeArchiveTab;
    public static boolean hideSenderSelector;
    public static boolean showMoreByDefaultInGlobalSearch;
    public static String plusAppLastUpdate;
    public static int lastTabId;
    /**
     * Null means not read yet; isUsePlusFolder or loadConfig fills it, and togglePlusFolder
     * unboxes it, so one of those must run before a toggle.
     */
    public static Boolean usePlusFolder;
    public static boolean forceEnableBlurInChat;
    public static boolean testPremium;
    public static boolean showFoldersIfForwarding;
    /**
     * Null until getStorage or loadConfig reads key "storage" (default 0); toggleStorage unboxes
     * it and needs it filled first.
     */
    public static Integer storage;
    public static boolean enableReturnToMessageStack;
    public static boolean hideGiftButton;
    public static boolean showSetDefaultFolder;
    /**
     * Null until read; loadConfig sets it only on API 30 and above, so on older devices
     * isUseExternalStorage does the first read.
     */
    public static Boolean useExternalStorage;
    public static boolean addSecondsToTime;
    public static boolean checkMemoryLeak;
    public static boolean showUnmutedFirstIfUnread;
    /**
     * Filled lazily by isUseTelegramDataPath when loadConfig has not set it yet.
     */
    public static Boolean useTelegramDataPath;
    public static boolean forceShowDownloadsButton;
    public static long memLeakThreshold;
    public static boolean showMuteInNotification;
    public static boolean showForwardsCounter;
    public static boolean hideReactionsButtonsInMessages;
    public static boolean autoRestartOnMemoryLeak;
    public static int dialogsClickOnPic;
    public static boolean showSendWithoutSound;
    public static boolean showAllRecentStickers;
    public static boolean sendMessageAfterSlowMode;
    public static int dialogsClickOnGroupPic;
    public static boolean addAppFolderToSaveToOption;
    public static boolean disableLinkPreview;
    public static boolean tabsCountersCountChats;
    public static boolean alwaysShowSpoilers;
    public static boolean hideTimeInStickers;
    public static boolean hideContactBirthdayReminder;
    public static boolean tabsCountersCountNotMuted;
    public static boolean alwaysShowMediaSpoilers;
    public static boolean stickerTimeBelow;
    public static boolean hideSummarizeButtonInChat;
    public static boolean countArchivedChats;
    public static boolean disableReactionAnimation;
    public static boolean showIfMutualContact;
    public static boolean hideInstantViewSummary;
    public static boolean countMentionAsUnmuted;
    public static boolean hideReactions;
    public static boolean hideChatPreviewMenu;
    public static boolean hideActionButtonsInProfile;
    public static boolean allowChangingSortingOnDoubleClick;
    public static boolean hideStickerSize;
    public static boolean editMentionText;
    public static boolean verifyLinkTip;
    public static boolean disablePredictiveBackAnimation;
    public static boolean hideCloudFolders;
    /**
     * Filled by loadConfig or isIgnoreBlocked; both give false outside beta builds whatever is
     * stored.
     */
    public static Boolean ignoreBlocked;
    public static boolean hideBotKeyboard;
    public static boolean hideSlashBotButton;
    public static boolean hideBottomNavigationBar;
    public static int doubleTapAction;
    public static boolean disableAvatarAnimationInMain;
    public static boolean hideSavedMessagesButton;
    public static boolean hideBottomNavigationBarOnScroll;
    public static boolean hideTranslateOption;
    public static int doubleTapActionOut;
    public static boolean disableAvatarAnimationInChat;
    public static boolean hideDayNightMode;
    public static boolean hideMarkOption;
    public static int swipeLeftAction;
    public static boolean disableAvatarAnimationInProfile;
    public static boolean drawerHideSetEmojiStatus;
    public static boolean addAccountsToMenu;
    public static boolean hideReplyOption;
    public static int swipeLeftActionOut;
    public static boolean disablePremiumStickersAnimation;
    public static boolean drawerHideMyProfile;
    public static boolean hideMainSearchBar;
    public static boolean hideReportOption;
    public static int swipeRightAction;
    public static boolean increaseInstantVideoQuality;
    public static boolean drawerHideMyStoriesDivider;
    public static boolean hideNewMessageFloatingButton;
    public static boolean hideScheduleDownloadOption;
    public static int swipeRightActionOut;
    public static boolean hideDirectShareActionModeButton;
    public static boolean drawerHideWallet;
    public static boolean hideMainTabsContacts;
    public static boolean hideForwardInPrivate;
    public static boolean enableSwipeInChannels;
    public static boolean hideForwardActionModeButton;
    public static boolean hideCreateStoryButton;
    public static boolean hideMainTabsTitles;
    public static boolean hideReplyInPrivate;
    public static boolean floatingButtonOpensSavedMessages;
    public static boolean hideForwardWithoutQuotingActionModeButton;
    public static boolean openProfilePicsInsteadOfStories;
    public static boolean hideMainTabsNews;
    /**
     * Preferences opened at the end of loadConfig for the account selected at that time; null
     * until loadConfig has run.
     */
    public static SharedPreferences configPrefs;
    public static boolean hideViewStatistic;
    public static boolean hideAutoPlayGifs;
    public static boolean hideSaveToActionModeButton;
    public static boolean showProfilePicDateInsteadOfStatus;
    public static boolean showAppSideMenu;
    public static boolean hideProxySponsor;
    public static boolean disableTabletMode;
    public static int tapAvatarAction;
    public static boolean hideBackupActionModeButton;
    /**
     * Null until isHideSeenStories or loadConfig reads it.
     */
    public static Boolean hideSeenStories;
    public static boolean hide3DotsMenu;
    public static boolean archivedDialogsHideTabs;
    public static boolean addDateToEventLogMessages;
    public static int tapAndHoldAvatarAction;
    public static boolean hideEditActionModeButton;
    public static boolean hideAiButton;
    public static boolean hiddenDialogsHideTabs;
    public static boolean reservedChatOption;
    public static boolean hideCopyActionModeButton;
    public static boolean hideChannelsStories;
    public static boolean showAccountTurnOffButton;
    public static boolean showHiddenDialogsWhenSearching;
    public static boolean playGifAsVideo;
    public static boolean changeDialogReaction;
    public static boolean hideDeleteActionModeButton;
    public static boolean doNotMarkStoriesAsRead;
    public static boolean showAccountTurnOffButtonInSettings;
    public static boolean openHiddenDialogsWithoutPasscode;
    public static boolean doNotClosePreviewOnRelease;
    public static boolean showPinDialogAlways;
    public static boolean hideSelectMessagesActionModeButton;
    public static boolean disableUsersThemeModifications;
    public static boolean disableActionBarTransparency;
    public static boolean showHiddenDialogsIcon;
    public static boolean showMemberJoinDateInsteadOfStatus;
    public static boolean hideOpenIn;
    public static boolean hideAddTagsActionModeButton;
    public static boolean showPlusHintDialogCell;
    public static boolean disableWidgets;
    public static boolean reservedDialogOption;
    public static boolean disableActionsVibrations;
    public static boolean defaultPhotoQuality;
    public static boolean actionModeButtonsAtBottom;
    /**
     * Stored under key "plusDialogClicked"; shouldShowPlusDialog stops offering the dialog once
     * this reaches 2.
     */
    public static int plusDialogClickCount;
    public static boolean mainEdgeToEdge;
    public static boolean enableHiddenDialogs;
    public static boolean sortProxyListByPing;
    public static boolean usePlusTranslationIfTgFails;
    public static boolean openAvatarInsteadOfSettings;
    /**
     * Read from configPrefs, not plusConfigPrefs; resetPlusDialogIfChanged zeroes only this field,
     * not the stored value.
     */
    public static int plusDialogClickedAcc;
    public static boolean chatEdgeToEdge;
    public static boolean showHiddenDialogsNotifications;
    public static Boolean defaultFalseFlag;
    public static boolean enableFullChatPlusTranslation;
    public static boolean drawDialogIcons;
    public static int plusDialogType;
    public static boolean showHiddenDialogsMentionsNotifications;
    public static boolean disabledProxyOption;
    public static boolean useFullChatPlusTranslation;
    public static boolean confirmAudioVideoBeforeSending;
    public static int plusDialogTypePlayStore;
    /**
     * Cache for getDefaultLanguageCode; an empty value makes the next call derive it again.
     */
    public static String defaultLanguageCode;
    public static boolean showArchivedDialogsInTabs;
    public static boolean hideMsgDeletedHint;
    public static boolean hidePremiumEmojisTabs;
    /**
     * Promo stage passed to isPromoStageAllowed; the default -1 makes that check return false.
     */
    public static long plusDialogEnabled;
    public static boolean disableShowArchivedChatOnItsTab;
    public static boolean keepOriginalFilename;
    public static boolean hidePremiumStickers;
    public static boolean disableCheckForThemes;
    public static boolean removeArchiveFromList;
    public static boolean keepStickersCache;
    public static boolean disabledPremiumOption;
    public static boolean disableCheckForThemesLocal;
    /**
     * Set once getPinnedTopics has read the stored JSON, so an empty pinnedTopicsMap is not parsed
     * again on every call.
     */
    public static boolean pinnedTopicsLoaded;
    public static String translationLanguage;
    public static boolean keepGifsCache;
    public static boolean showBackForwardAudioPlayerButtons;
    public static boolean checkForThemesCancelable;
    public static boolean showSearchIcon;
    public static boolean keepEmojiCache;
    public static boolean showPlusDialogEvenIfInstalled;
    public static boolean disableAudioStop;
    public static boolean addTranslateToSendButton;
    public static long plusPromoDialogEnabled;
    public static boolean disableMusicStop;
    public static boolean showAnimatedStickersFirst;
    public static boolean showFullBio;
    public static long plusPromoDialogId;
    public static boolean hideSenderName;
    public static boolean disableJumpingToNextChannel;
    public static boolean hideForwardOption;
    public static boolean copyLinkOnLongClick;
    public static String plusPromoDialogUsername;
    /**
     * Number of queued downloads without a loading observer, as counted by getPendingDownloadCount
     * at the last change of queue size.
     */
    public static int cachedMissingCount;
    public static boolean hideImageSize;
    /**
     * Null means not loaded; isInAppUpdateMethod loads and caches it, and loadConfig overwrites
     * it.
     */
    public static Integer updateAppMethod;
    public static boolean hideEditOption;
    public static String plusPromoDialogEnabledLangs;
    /**
     * In getPendingDownloadCount this holds the download queue size seen at the last recount.
     */
    public static int cachedHiddenDialogCount;
    public static boolean showOldMediaRows;
    public static boolean appUpdateFallback;
    public static int directShareButtonActionId;
    public static boolean hidePlusPromoDialog;
    public static boolean discardMediaTap;
    public static boolean hideChatGreeting;
    public static int directShareButtonLongClickAction;
    /**
     * Topic ids shown as messages; a null or empty list makes isTopicViewedAsMessages read the
     * stored JSON again.
     */
    public static ArrayList viewTopicsAsMessagesList;
    public static long plusPromoDialogHideOptionEnabled;
    public static boolean showFullScreenAvatarOnSingleTap;
    public static boolean confirmBeforeSending;
    public static boolean usernameOpensChat;
    public static String plusDialogTitle;
    public static boolean showBotMoreInfo;
    public static boolean deleteSharedMediaCaption;
    public static boolean doNotShowDialogOnCacheDeleting;
    public static String plusDialogSubtitle;
    public static boolean showOnlineContacts;
    public static boolean hideKeyboardOnScroll;
    public static boolean drawerHideDownloads;
    public static String plusDialogLink;
    /**
     * This is opened during class initialisation, so ApplicationLoader.applicationContext must be
     * set before PlusSettings is first used.
     */
    public static final SharedPreferences plusConfigPrefs = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Activity.MODE_PRIVATE);
    /**
     * Provider 3 changes how getTranslationLanguage builds Chinese locale codes; loadConfig
     * reloads both of these from preferences with the same defaults.
     */
    public static int translationProvider = 0;
    public static int tabsSwipeSensitivity = 1;
    public static final boolean stickerOptionsEnabled;
    public static float stickerSize;
    /**
     * Dialog id to list of marked message ids; syncMarkedMessages replaces the whole map, so
     * references to the old instance stop seeing updates after a sync.
     */
    public static LongSparseArray markedMessagesMap;
    public static final LongSparseArray mutedDialogsMap;
    public static final LongSparseArray extraDialogsMap;
    /**
     * User id to list of downloaded message ids; getRecentDownloadsFor keeps at most 20 users and
     * addRecentDownload at most 20 ids per user.
     */
    public static HashMap recentDownloads;
    /**
     * Cleared here only by clearRecentDownloads, together with recentDownloads.
     */
    public static final HashMap recentDownloadsCache;
    /**
     * Loaded from and saved to key "scheduled_downloads" by loadScheduledDownloads and
     * savePendingDownloads.
     */
    public static HashMap scheduledDownloads;
    public static int simultaneousDownloadLimit;
    public static int backwardSeconds;
    public static int forwardSeconds;
    public static final boolean audioPlayerButtonsEnabled;
    public static boolean viewAllTopicsAsMessages;
    public static boolean saveViewTopicsAsMessagesOption;
    public static boolean allowPinTopics;
    public static boolean hideDialogThumb;
    /**
     * Dialog id to a map of pinned topics; filled lazily by getPinnedTopics and written by
     * savePinnedTopics.
     */
    public static LongSparseArray pinnedTopicsMap;
    public static boolean openTopicsAsNormalGroups;
    public static boolean showOnlyGroupsWithTopics;
    public static final boolean topicOptionsEnabled;
    public static boolean useOldShowUserMessagesMethod;
    public static boolean openArchiveOnPullDown;
    public static boolean markdownParseLinks;
    public static boolean showIdInProfile;
    public static boolean disableHideTopicOnSwipe;
    public static boolean showToastOnErrors;
    public static boolean sendUpdatesReactions;
    public static boolean improveVoiceRecordingQuality;
    public static boolean addDateToForwardedMessages;
    public static boolean hideVoiceTranscriptionButton;
    public static boolean showUserStatusCircleInChatOnlyIfOnline;
    public static boolean showUserStatusCircleInMainOnlyIfOnline;
    public static boolean hideStories;
    public static final boolean storyOptionsEnabled;
    public static final boolean miniAppOptionsEnabled;
    public static boolean originalVideoQualityByDef;
    public static final byte repeatLimit;
    /**
     * Millisecond time of the last plus dialog; -1 means key "lastTime" has not been loaded yet,
     * which shouldShowPlusDialog does on its next call.
     */
    public static long lastDialogTime;
    /**
     * Preferences key holding the repeat period in hours for shouldShowPlusDialog;
     * resetPlusDialogIfChanged removes it.
     */
    public static final String repeatPeriodKey;
    /**
     * pendingDownloadsList, pendingMessageIds and pendingCounter are reset by syncMarkedMessages
     * before it starts loading marked messages.
     */
    public static ArrayList pendingDownloadsList;
    public static final ArrayList pendingQueueList;
    public static ArrayList pendingMessageIds;
    public static int pendingCounter;

    static {
        // Starting values before loadConfig runs; loadConfig reads many of the non-final ones
        // again with the same defaults, e.g. stickerSize 14, one simultaneous download and five
        // seconds for the backward and forward skips.
        stickerOptionsEnabled = true;
        stickerSize = 14.0F;
        int capacity = ContainerSizes.idealSize(10);
        long[] keys = new long[capacity];
        Object[] values = new Object[capacity];
        markedMessagesMap = new LongSparseArray();
        mutedDialogsMap = new LongSparseArray();
        extraDialogsMap = new LongSparseArray();
        recentDownloads = new HashMap<>();
        recentDownloadsCache = new HashMap<>();
        scheduledDownloads = new HashMap<>();
        simultaneousDownloadLimit = 1;
        backwardSeconds = 5;
        forwardSeconds = 5;
        audioPlayerButtonsEnabled = true;
        viewAllTopicsAsMessages = false;
        saveViewTopicsAsMessagesOption = false;
        allowPinTopics = false;
        hideDialogThumb = false;
        pinnedTopicsMap = new LongSparseArray();
        openTopicsAsNormalGroups = false;
        showOnlyGroupsWithTopics = false;
        topicOptionsEnabled = true;
        useOldShowUserMessagesMethod = false;
        openArchiveOnPullDown = false;
        markdownParseLinks = false;
        showIdInProfile = true;
        disableHideTopicOnSwipe = false;
        showToastOnErrors = false;
        sendUpdatesReactions = false;
        improveVoiceRecordingQuality = false;
        addDateToForwardedMessages = false;
        hideVoiceTranscriptionButton = false;
        showUserStatusCircleInChatOnlyIfOnline = false;
        showUserStatusCircleInMainOnlyIfOnline = false;
        hideStories = false;
        storyOptionsEnabled = true;
        miniAppOptionsEnabled = true;
        originalVideoQualityByDef = false;
        repeatLimit = 30;
        lastDialogTime = -1L;
        repeatPeriodKey = "repeatPeriod";
        pendingDownloadsList = new ArrayList<>();
        pendingQueueList = new ArrayList<>();
        pendingMessageIds = new ArrayList<>();
        pendingCounter = 0;
    }

    // Lazily loads the storage setting
    public static int getStorage() {
        // The cached Integer is reused after the first read; loadConfig also sets it, and
        // toggleStorage relies on it being non-null.
        if (storage == null) {
            storage = plusConfigPrefs.getInt("storage", 0);
        }
        return storage;
    }

    /**
     * Builds fresh localized labels on each call; a label's position is its index, from 0 for
     * Reply to 11 for ClearHistoryCache, twelve entries in all.
     */
    public static CharSequence[] getMessageMenuItems() {
        return new CharSequence[] { LocaleController.getString(2131744474, "Reply"), LocaleController.getString(2131741750, "Translate"), LocaleController.getString(2131751283, "Copy"), LocaleController.getString(2131744095, "SaveToCloud"), LocaleController.getString(2131749819, "Forward"), LocaleController.getString(2131749808, "ForwardNoQuote"), LocaleController.getString(2131750847, "DirectShare"), LocaleController.getString(2131747385, "MarkMessage"), LocaleController.getString(2131751060, "Delete"), LocaleController.getString(2131750694, "Edit"), LocaleController.getString(2131744440, "ReportChat"), LocaleController.getString(2131751666, "ClearHistoryCache")};
    }

    public static CharSequence[] getMessageMenuItemsWithNone() {
        // Copies the standard list and inserts one more label at index 0, so every standard index
        // moves up by one: Copy goes from 2 to 3 and ClearHistoryCache from 11 to 12.
        ArrayList<CharSequence> messageMenuItemsWithNone = new ArrayList<>(Arrays.asList(getMessageMenuItems()));
        messageMenuItemsWithNone.add(0, LocaleController.getString(2131750484, null));
        return messageMenuItemsWithNone.toArray(new CharSequence[0]);
    }

    // alt version of message menu items
    public static CharSequence[] getMessageMenuItemsAlt() {
        // The same twelve labels as getMessageMenuItems in another order, DirectShare first and
        // Edit last, so an index names a different action here: index 0 is DirectShare, not Reply.
        return new CharSequence[]{LocaleController.getString(2131750847, "DirectShare"), LocaleController.getString(2131744474, "Reply"), LocaleController.getString(2131741750, "Translate"), LocaleController.getString(2131751283, "Copy"), LocaleController.getString(2131744095, "SaveToCloud"), LocaleController.getString(2131749819, "Forward"), LocaleController.getString(2131749808, "ForwardNoQuote"), LocaleController.getString(2131747385, "MarkMessage"), LocaleController.getString(2131751060, "Delete"), LocaleController.getString(2131744440, "ReportChat"), LocaleController.getString(2131751666, "ClearHistoryCache"), LocaleController.getString(2131750694, "Edit")};
    }

    public static CharSequence[] getReactionMenuItems() {
        // Thirteen labels with Reactions at index 0, then Translate before Reply, the reverse of
        // their order in getMessageMenuItems; the remaining labels follow in the standard order.
        return new CharSequence[]{LocaleController.getString(2131744649, "Reactions"), LocaleController.getString(2131741750, "Translate"), LocaleController.getString(2131744474, "Reply"), LocaleController.getString(2131751283, "Copy"), LocaleController.getString(2131744095, "SaveToCloud"), LocaleController.getString(2131749819, "Forward"), LocaleController.getString(2131749808, "ForwardNoQuote"), LocaleController.getString(2131750847, "DirectShare"), LocaleController.getString(2131747385, "MarkMessage"), LocaleController.getString(2131751060, "Delete"), LocaleController.getString(2131750694, "Edit"), LocaleController.getString(2131744440, "ReportChat"), LocaleController.getString(2131751666, "ClearHistoryCache")};
    }

    // Loads every option from the plus preferences
    public static void loadConfig() {
        // Several defaults here come from SharedConfig, Theme, LocaleController and the selected
        // account, so those must be ready first. Derived values reflect them as they are at call
        // time and do not follow later changes until the next call.
        SharedPreferences preferences = plusConfigPrefs;
        showSearchIcon = preferences.getBoolean("showSearchIcon", true);
        hideProxySponsor = preferences.getBoolean("hideProxySponsor", false);
        showOnlineContacts = preferences.getBoolean("showOnlineContacts", true);
        archivedDialogsHideTabs = preferences.getBoolean("archivedDialogsHideTabs", false);
        // Defaults to true only when SharedConfig holds a hidden passcode hash, so without one
        // hidden dialogs start switched off.
        enableHiddenDialogs = preferences.getBoolean("enableHiddenDialogs", SharedConfig.hiddenPasscodeHash.length() > 0);
        hiddenDialogsHideTabs = preferences.getBoolean("hiddenDialogsHideTabs", false);
        showHiddenDialogsWhenSearching = preferences.getBoolean("showHiddenDialogsWhenSearching", true);
        showHiddenDialogsNotifications = preferences.getBoolean("showHiddenDialogsNotifications", false);
        showHiddenDialogsMentionsNotifications = preferences.getBoolean("showHiddenDialogsMentionsNotifications", false);
        preferences.getBoolean("directShareOnlyShowMainFolderDialogs", true);
        openHiddenDialogsWithoutPasscode = preferences.getBoolean("openHiddenDialogsWithoutPasscode", false);
        // The && short-circuits: with enableHiddenDialogs false the preference is not read and the
        // icon stays off. Otherwise the stored default is true when the selected account's
        // MessagesController already has hidden dialogs.
        showHiddenDialogsIcon = enableHiddenDialogs && preferences.getBoolean("showHiddenDialogsIcon", MessagesController.getInstance(UserConfig.selectedAccount).hiddenDialogs.size() > 0);
        disableAudioStop = preferences.getBoolean("disableAudioStop", false);
        // Without a stored value this mirrors SharedConfig: pauseMusicOnRecord true gives
        // disableMusicStop false.
        disableMusicStop = preferences.getBoolean("disableMusicStop", !SharedConfig.pauseMusicOnRecord);
        hideSenderName = preferences.getBoolean("hideSenderName", false);
        hideImageSize = preferences.getBoolean("hideImageSize", false);
        showArchivedDialogsInTabs = preferences.getBoolean("showArchivedDialogsInTabs", true);
        preferences.getBoolean("showArchivedChatOnItsTab", false);
        disableShowArchivedChatOnItsTab = false;
        if (!preferences.getBoolean("disableSACOT", false) && disableShowArchivedChatOnItsTab) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("disableSACOT", true);
            editor.apply();
        }
        removeArchiveFromList = preferences.getBoolean("removeArchiveFromList", false);
        showOldMediaRows = preferences.getBoolean("showOldMediaRows", true);
        discardMediaTap = preferences.getBoolean("discardMediaTap", false);
        showFullScreenAvatarOnSingleTap = preferences.getBoolean("showFullScreenAvatarOnSingleTap", true);
        showMuteInNotification = preferences.getBoolean("showMuteInNotification", false);
        useAvatarAsBackground = preferences.getBoolean("useAvatarAsBackground", false);
        tabsCountersCountChats = preferences.getBoolean("tabsCountersCountChats", true);
        tabsCountersCountNotMuted = preferences.getBoolean("tabsCountersCountNotMuted", false);
        countArchivedChats = preferences.getBoolean("countArchivedChats", false);
        preferences.getBoolean("countHiddenChats", false);
        countMentionAsUnmuted = preferences.getBoolean("countMentionAsUnmuted", true);
        preferences.getBoolean("changeCounterColorIfUnmuted", true);
        changeEmojiToIcon = preferences.getBoolean("changeEmojiToIcon", true);
        pinnedFirst = preferences.getBoolean("pinnedFirst", true);
        closeAppOnBackPressed = preferences.getBoolean("closeAppOnBackPressed", true);
        resumeLastTab = preferences.getBoolean("resumeLastTab", true);
        resumeArchiveTab = preferences.getBoolean("resumeArchiveTab", true);
        // The default tab is 1 instead of 0 when the all-chats tab is hidden, the same mapping
        // setLastTabId applies when saving.
        lastTabId = preferences.getInt("lastTabId", Theme.hideAllChatsTab ? 1 : 0);
        showFoldersIfForwarding = preferences.getBoolean("showFoldersIfForwarding", true);
        showSetDefaultFolder = preferences.getBoolean("showSetDefaultFolder", true);
        showUnmutedFirstIfUnread = preferences.getBoolean("showUnmutedFirstIfUnread", false);
        dialogsClickOnPic = preferences.getInt("dialogsClickOnPic", 0);
        dialogsClickOnGroupPic = preferences.getInt("dialogsClickOnGroupPic", 0);
        allowChangingSortingOnDoubleClick = preferences.getBoolean("allowChangingSortingOnDoubleClick", false);
        hideCloudFolders = preferences.getBoolean("hideCloudFolders", false);
        translationProvider = preferences.getInt("translationProvider", 0);
        hideTranslateOption = preferences.getBoolean("hideTranslateOption", false);
        preferences.getBoolean("forceTabletMode", false);
        // Defaults to the language of LocaleController's current locale at load time;
        // getTranslationLanguage falls back to this value for chats without their own language.
        translationLanguage = preferences.getString("translationLanguage", LocaleController.getInstance().currentLocale.getLanguage());
        boolean debugVersion = BuildVars.debugVersion;
        addDateToEventLogMessages = preferences.getBoolean("addDateToEventLogMessages", false);
        tabsSwipeSensitivity = preferences.getInt("tabsSwipeSensitivity", 1);
        playGifAsVideo = preferences.getBoolean("playGifAsVideo", true);
        doNotClosePreviewOnRelease = preferences.getBoolean("doNotClosePreviewOnRelease", false);
        showMemberJoinDateInsteadOfStatus = preferences.getBoolean("showMemberJoinDateInsteadOfStatus", false);
        preferences.getBoolean("showLoadingFilesOnly", true);
        hideMarkOption = preferences.getBoolean("hideMarkOption", false);
        hideReplyOption = preferences.getBoolean("hideReplyOption", false);
        hideReportOption = preferences.getBoolean("hideReportOption", false);
        hideScheduleDownloadOption = preferences.getBoolean("hideScheduleDownloadOption", false);
        hideForwardInPrivate = preferences.getBoolean("hideForwardInPrivate", false);
        hideReplyInPrivate = preferences.getBoolean("hideReplyInPrivate", false);
        hideViewStatistic = preferences.getBoolean("hideViewStatistic", false);
        showBotMoreInfo = preferences.getBoolean("showBotMoreInfo", true);
        sortProxyListByPing = preferences.getBoolean("sortProxyListByPing", false);
        // disabled holds Boolean.FALSE and is reused below when forcing useExternalStorage off.
        Boolean disabled = defaultFalseFlag = Boolean.FALSE;
        disabledProxyOption = false;
        hideMsgDeletedHint = preferences.getBoolean("hideMsgDeletedHint", false);
        keepOriginalFilename = preferences.getBoolean("keepOriginalFilename", false);
        keepStickersCache = preferences.getBoolean("keepStickersCache", false);
        keepGifsCache = preferences.getBoolean("keepGifsCache", false);
        keepEmojiCache = preferences.getBoolean("keepEmojiCache", false);
        disableActionsVibrations = preferences.getBoolean("disableActionsVibrations", true);
        addTranslateToSendButton = preferences.getBoolean("addTranslateToSendButton", true);
        showAnimatedStickersFirst = preferences.getBoolean("showAnimatedStickersFirst", true);
        disableJumpingToNextChannel = preferences.getBoolean("disableJumpingToNextChannel", false);
        updateAppMethod = preferences.getInt("updateAppMethod", 0);
        hideChatGreeting = preferences.getBoolean("hideChatGreeting", false);
        confirmBeforeSending = preferences.getBoolean("confirmBeforeSending", false);
        deleteSharedMediaCaption = preferences.getBoolean("deleteSharedMediaCaption", false);
        hideKeyboardOnScroll = preferences.getBoolean("hideKeyboardOnScroll", false);
        preferences.getBoolean("addDayToFormatterSchedule", true);
        // The inner assignment runs first, so disableLoadingNextMedia is read and then used as the
        // default for dontPlayNextMedia: with only disableLoadingNextMedia stored as true, both
        // fields become true.
        dontPlayNextMedia = preferences.getBoolean("dontPlayNextMedia", disableLoadingNextMedia = preferences.getBoolean("disableLoadingNextMedia", false));
        hideViaBotIfForwardingWithoutQuoting = preferences.getBoolean("hideViaBotIfForwardingWithoutQuoting", true);
        stickerSize = preferences.getFloat("stickerSize", 14.0F);
        hideSenderSelector = preferences.getBoolean("hideSenderSelector", false);
        // These reads also fill the nullable caches, so isUsePlusFolder and getStorage return the
        // loaded values without another read.
        usePlusFolder = preferences.getBoolean("usePlusFolder", false);
        storage = preferences.getInt("storage", 0);
        // On API 30 and above, when Environment.isExternalStorageManager() is false or
        // BuildVars.isPlayStore() is true, the stored flag is forced to false before it is read
        // back. SharedPreferences.apply updates the in-memory values at once, so the read below
        // already sees false. Below API 30 this field is left to isUseExternalStorage.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager() || BuildVars.isPlayStore()) {
                useExternalStorage = disabled;
                preferences.edit().putBoolean("useExternalStorage", false).apply();
            }
            useExternalStorage = preferences.getBoolean("useExternalStorage", false);
        }
        useTelegramDataPath = preferences.getBoolean("useTelegramDataPath", false);
        preferences.getBoolean("unlimitedFavStickers", true);
        showForwardsCounter = preferences.getBoolean("showForwardsCounter", true);
        showSendWithoutSound = preferences.getBoolean("showSendWithoutSound", false);
        preferences.getBoolean("saveDownloadsToDownloadRootFolder", true);
        addAppFolderToSaveToOption = preferences.getBoolean("addAppFolderToSaveToOption", false);
        alwaysShowSpoilers = preferences.getBoolean("alwaysShowSpoilers", false);
        alwaysShowMediaSpoilers = preferences.getBoolean("alwaysShowMediaSpoilers", false);
        disableReactionAnimation = preferences.getBoolean("disableReactionAnimation", false);
        hideReactions = preferences.getBoolean("hideReactions", false);
        hideStickerSize = preferences.getBoolean("hideStickerSize", false);
        hideAutoPlayGifs = preferences.getBoolean("hideAutoPlayGifs", false);
        boolean betaVersion = BuildVars.betaVersion;
        // Outside beta builds this is false whatever is stored, the same rule as isIgnoreBlocked.
        ignoreBlocked = betaVersion && preferences.getBoolean("ignoreBlocked", false);
        // Each pair here reads the plain action first and uses it as the default for its Out
        // field, so the Out field follows the plain one until its own value is stored:
        // doubleTapAction stored as 3 with no Out value gives doubleTapActionOut 3.
        doubleTapActionOut = preferences.getInt("doubleTapActionOut", doubleTapAction = preferences.getInt("doubleTapAction", 0));
        swipeLeftActionOut = preferences.getInt("swipeLeftActionOut", swipeLeftAction = preferences.getInt("swipeLeftAction", 0));
        swipeRightActionOut = preferences.getInt("swipeRightActionOut", swipeRightAction = preferences.getInt("swipeRightAction", 0));
        enableSwipeInChannels = preferences.getBoolean("enableSwipeInChannels", false);
        floatingButtonOpensSavedMessages = preferences.getBoolean("floatingButtonOpensSavedMessages", false);
        showFullBio = preferences.getBoolean("showFullBio", false);
        hideForwardOption = preferences.getBoolean("hideForwardOption", false);
        hideEditOption = preferences.getBoolean("hideEditOption", false);
        // The plain field is read from key "directShareButtonAction", not its field name, and
        // serves as the default for the long-click action.
        directShareButtonLongClickAction = preferences.getInt("directShareButtonLongClickAction", directShareButtonActionId = preferences.getInt("directShareButtonAction", 0));
        disableTabletMode = preferences.getBoolean("disableTabletMode", false);
        usernameOpensChat = preferences.getBoolean("usernameOpensChat", false);
        doNotShowDialogOnCacheDeleting = preferences.getBoolean("doNotShowDialogOnCacheDeleting", false);
        drawerHideDownloads = preferences.getBoolean("drawerHideDownloads", false);
        showDownloadsOnlyIfActive = preferences.getBoolean("showDownloadsOnlyIfActive", true);
        includePendingDownloads = preferences.getBoolean("includePendingDownloads", true);
        // Key "simultaneousDownloads" backs simultaneousDownloadLimit.
        simultaneousDownloadLimit = preferences.getInt("simultaneousDownloads", 1);
        hideScheduledDownloadReminder = preferences.getBoolean("hideScheduledDownloadReminder", true);
        drawerHideMarkedMessages = preferences.getBoolean("drawerHideMarkedMessages", true);
        showMoreByDefaultInGlobalSearch = preferences.getBoolean("showMoreByDefaultInGlobalSearch", true);
        // The default follows SharedConfig.chatBlurSupported() at load time.
        forceEnableBlurInChat = preferences.getBoolean("forceEnableBlurInChat", SharedConfig.chatBlurSupported());
        enableReturnToMessageStack = preferences.getBoolean("enableReturnToMessageStack", false);
        addSecondsToTime = preferences.getBoolean("addSecondsToTime", false);
        forceShowDownloadsButton = preferences.getBoolean("forceShowDownloadsButton", false);
        hideReactionsButtonsInMessages = preferences.getBoolean("hideReactionsButtonsInMessages", false);
        showAllRecentStickers = preferences.getBoolean("showAllRecentStickers", false);
        disableLinkPreview = preferences.getBoolean("disableLinkPreview", false);
        hideTimeInStickers = preferences.getBoolean("hideTimeInStickers", false);
        stickerTimeBelow = preferences.getBoolean("stickerTimeBelow", false);
        showIfMutualContact = preferences.getBoolean("showIfMutualContact", true);
        tapAvatarAction = preferences.getInt("tapAvatarAction", 0);
        tapAndHoldAvatarAction = preferences.getInt("tapAndHoldAvatarAction", 0);
        changeDialogReaction = preferences.getBoolean("changeDialogReaction", true);
        showPinDialogAlways = preferences.getBoolean("showPinDialogAlways", true);
        preferences.getBoolean("enableMoreAccounts", true);
        preferences.getBoolean("dontAddLocalFolders", false);
        hideChatPreviewMenu = preferences.getBoolean("hideChatPreviewMenu", false);
        editMentionText = preferences.getBoolean("editMentionText", true);
        hideBotKeyboard = preferences.getBoolean("hideBotKeyboard", true);
        disableAvatarAnimationInMain = preferences.getBoolean("disableAvatarAnimationInMain", false);
        disableAvatarAnimationInChat = preferences.getBoolean("disableAvatarAnimationInChat", false);
        disableAvatarAnimationInProfile = preferences.getBoolean("disableAvatarAnimationInProfile", false);
        disablePremiumStickersAnimation = preferences.getBoolean("disablePremiumStickersAnimation", false);
        increaseInstantVideoQuality = preferences.getBoolean("increaseInstantVideoQuality", false);
        hideDirectShareActionModeButton = preferences.getBoolean("hideDirectShareActionModeButton", false);
        hideForwardActionModeButton = preferences.getBoolean("hideForwardActionModeButton", false);
        hideForwardWithoutQuotingActionModeButton = preferences.getBoolean("hideForwardWithoutQuotingActionModeButton", false);
        hideSaveToActionModeButton = preferences.getBoolean("hideSaveToActionModeButton", false);
        hideBackupActionModeButton = preferences.getBoolean("hideBackupActionModeButton", false);
        hideEditActionModeButton = preferences.getBoolean("hideEditActionModeButton", false);
        hideCopyActionModeButton = preferences.getBoolean("hideCopyActionModeButton", false);
        hideDeleteActionModeButton = preferences.getBoolean("hideDeleteActionModeButton", false);
        hideSelectMessagesActionModeButton = preferences.getBoolean("hideSelectMessagesActionModeButton", false);
        hideAddTagsActionModeButton = preferences.getBoolean("hideAddTagsActionModeButton", false);
        actionModeButtonsAtBottom = preferences.getBoolean("actionModeButtonsAtBottom", false);
        openAvatarInsteadOfSettings = preferences.getBoolean("openAvatarInsteadOfSettings", true);
        drawDialogIcons = preferences.getBoolean("drawDialogIcons", true);
        confirmAudioVideoBeforeSending = preferences.getBoolean("confirmAudioVideoBeforeSending", false);
        hidePremiumEmojisTabs = preferences.getBoolean("hidePremiumEmojisTabs", false);
        hidePremiumStickers = preferences.getBoolean("hidePremiumStickers", false);
        disabledPremiumOption = false;
        showBackForwardAudioPlayerButtons = preferences.getBoolean("showBackForwardAudioPlayerButtons", false);
        backwardSeconds = preferences.getInt("backwardSeconds", 5);
        forwardSeconds = preferences.getInt("forwardSeconds", 5);
        copyLinkOnLongClick = preferences.getBoolean("copyLinkOnLongClick", false);
        downloadSpeedBoost = preferences.getInt("downloadSpeedBoost", 0);
        uploadSpeedBoost = preferences.getBoolean("uploadSpeedBoost", false);
        viewAllTopicsAsMessages = preferences.getBoolean("viewAllTopicsAsMessages", false);
        saveViewTopicsAsMessagesOption = preferences.getBoolean("saveViewTopicsAsMessagesOption", false);
        allowPinTopics = preferences.getBoolean("allowPinTopics", false);
        hideDialogThumb = preferences.getBoolean("hideDialogThumb", false);
        openTopicsAsNormalGroups = preferences.getBoolean("openTopicsAsNormalGroups", false);
        showOnlyGroupsWithTopics = preferences.getBoolean("showOnlyGroupsWithTopics", false);
        useOldShowUserMessagesMethod = preferences.getBoolean("useOldShowUserMessagesMethod", false);
        openArchiveOnPullDown = preferences.getBoolean("openArchiveOnPullDown", false);
        markdownParseLinks = preferences.getBoolean("markdownParseLinks", false);
        showIdInProfile = preferences.getBoolean("showIdInProfile", true);
        disableHideTopicOnSwipe = preferences.getBoolean("disableHideTopicOnSwipe", false);
        improveVoiceRecordingQuality = preferences.getBoolean("improveVoiceRecordingQuality", false);
        showToastOnErrors = preferences.getBoolean("showToastOnErrors", false);
        // The default is true on beta builds and false otherwise; checkMemoryLeak below uses the
        // same default.
        sendUpdatesReactions = preferences.getBoolean("sendUpdatesReactions", betaVersion);
        addDateToForwardedMessages = preferences.getBoolean("addDateToForwardedMessages", false);
        hideVoiceTranscriptionButton = preferences.getBoolean("hideVoiceTranscriptionButton", false);
        showUserStatusCircleInChatOnlyIfOnline = preferences.getBoolean("showUserStatusCircleInChatOnlyIfOnline", false);
        showUserStatusCircleInMainOnlyIfOnline = preferences.getBoolean("showUserStatusCircleInMainOnlyIfOnline", false);
        verifyLinkTip = preferences.getBoolean("verifyLinkTip", false);
        preferences.getBoolean("dontDeleteNoMediaFile", false);
        hideSlashBotButton = preferences.getBoolean("hideSlashBotButton", false);
        hideSavedMessagesButton = preferences.getBoolean("hideSavedMessagesButton", false);
        hideStories = preferences.getBoolean("hideStories", false);
        drawerHideMyProfile = preferences.getBoolean("drawerHideMyProfile", false);
        drawerHideWallet = preferences.getBoolean("drawerHideWallet", false);
        // drawerHideSetEmojiStatus is read inside this expression, and drawerHideWallet must
        // already be loaded on the line above: the divider defaults to hidden only when both the
        // emoji-status and the wallet entries are hidden.
        drawerHideMyStoriesDivider = preferences.getBoolean("drawerHideMyStoriesDivider",
                (drawerHideSetEmojiStatus = preferences.getBoolean("drawerHideSetEmojiStatus", false)) && drawerHideWallet);
        hideCreateStoryButton = preferences.getBoolean("hideCreateStoryButton", false);
        openProfilePicsInsteadOfStories = preferences.getBoolean("openProfilePicsInsteadOfStories", false);
        showProfilePicDateInsteadOfStatus = preferences.getBoolean("showProfilePicDateInsteadOfStatus", true);
        hideSeenStories = preferences.getBoolean("hideSeenStories", false);
        hideChannelsStories = preferences.getBoolean("hideChannelsStories", false);
        doNotMarkStoriesAsRead = betaVersion && preferences.getBoolean("doNotMarkStoriesAsRead", false);
        disableUsersThemeModifications = preferences.getBoolean("disableUsersThemeModifications", false);
        showPlusHintDialogCell = preferences.getBoolean("showPlusHintDialogCell", false);
        // Key "plusDialogClicked" is the one resetPlusDialogIfChanged removes.
        plusDialogClickCount = preferences.getInt("plusDialogClicked", 0);
        plusDialogEnabled = preferences.getLong("plusDialogEnabled", -1L);
        // plusDialogType is read first and becomes the default for plusDialogTypePlayStore.
        plusDialogTypePlayStore = preferences.getInt("plusDialogTypePlayStore", plusDialogType = preferences.getInt("plusDialogType", 0));
        plusDialogTitle = preferences.getString("plusDialogTitle", "");
        plusDialogSubtitle = preferences.getString("plusDialogSubtitle", "");
        plusDialogLink = preferences.getString("plusDialogLink", "");
        plusDialogThemesAppLink = preferences.getString("plusDialogThemesAppLink", "");
        disableCheckForThemes = preferences.getBoolean("disableCheckForThemes", false);
        disableCheckForThemesLocal = preferences.getBoolean("disableCheckForThemesLocal", false);
        checkForThemesCancelable = preferences.getBoolean("checkForThemesCancelable", false);
        showPlusDialogEvenIfInstalled = preferences.getBoolean("showPlusDialogEvenIfInstalled", false);
        // The default stage 8 is above 7, which isPromoStageAllowed treats as allowed.
        plusPromoDialogEnabled = preferences.getLong("plusPromoDialogEnabled", 8L);
        plusPromoDialogId = preferences.getLong("plusPromoDialogId", 0L);
        plusPromoDialogUsername = preferences.getString("plusPromoDialogUsername", "exampleapp");
        // isPromoStageAllowed allows the default stage 7 only on standalone builds, so elsewhere
        // the hide option is inactive and hidePlusPromoDialog ends up false.
        plusPromoDialogHideOptionEnabled = preferences.getLong("plusPromoDialogHideOptionEnabled", 7L);
        hidePlusPromoDialog = preferences.getBoolean("hidePlusPromoDialog", false) && isPromoStageAllowed(plusPromoDialogHideOptionEnabled);
        // The default is the code from getDefaultLanguageCode, so with nothing stored the promo
        // matches the current localization.
        plusPromoDialogEnabledLangs = preferences.getString("plusPromoDialogEnabledLangs", getDefaultLanguageCode());
        doNotMinimizeMiniApps = preferences.getBoolean("doNotMinimizeMiniApps", false);
        // The default id is chosen by alternateBuild and isPlayStore(), while the name on the next
        // line uses betaVersion and isPlayStore(), so the two defaults can come from different
        // branches.
        plusUpdatesChannelId = preferences.getLong("plusUpdatesChannelId", Long.parseLong(!BuildVars.alternateBuild && BuildVars.isPlayStore() ? "3293185805" : "2453440521"));
        plusUpdatesChannelName = preferences.getString("plusUpdatesChannelName", !betaVersion && BuildVars.isPlayStore() ? "exampleappupdatesps" : "exampleappupdates");
        preferences.getBoolean("appcenterDisabled", true);
        plusAppLastUpdate = preferences.getString("plusAppLastUpdate", "");
        preferences.getBoolean("plusAppUpdateDialogShown", false);
        testPremium = preferences.getBoolean("testPremium", false);
        hideOpenIn = preferences.getBoolean("hideOpenIn", BuildVars.isPlayStore());
        hideGiftButton = preferences.getBoolean("hideGiftButton", false);
        checkMemoryLeak = preferences.getBoolean("checkMemoryLeak", betaVersion);
        long threshold;
        // SharedPreferences.getLong throws ClassCastException when the key holds an int; the catch
        // then reads it with getInt and rewrites it as a long, so later loads take the try path.
        // MemoryLeakMonitor.threshold gets the default before each read and the loaded value once
        // a read succeeds.
        try {
            MemoryLeakMonitor.threshold = 2049152L;
            threshold = preferences.getLong("memLeakThreshold", 2049152L);
        } catch (ClassCastException e) {
            // older versions stored the threshold as an int
            MemoryLeakMonitor.threshold = 2049152L;
            threshold = preferences.getInt("memLeakThreshold", 2049152);
            preferences.edit().remove("memLeakThreshold").putLong("memLeakThreshold", threshold).apply();
        }
        MemoryLeakMonitor.threshold = threshold;
        memLeakThreshold = threshold;
        autoRestartOnMemoryLeak = preferences.getBoolean("autoRestartOnMemoryLeak", false);
        sendMessageAfterSlowMode = preferences.getBoolean("sendMessageAfterSlowMode", true);
        defaultPhotoQuality = preferences.getBoolean("defaultPhotoQuality", true);
        usePlusTranslationIfTgFails = preferences.getBoolean("usePlusTranslationIfTgFails", true);
        // The inner assignment reads enableFullChatPlusTranslation, defaulting to true on beta
        // builds. The full-chat variant is used only when that flag is on and the account resolved
        // through AccountHolder2 for the selected account is not premium; when the flag is off, no
        // account lookup happens.
        useFullChatPlusTranslation = (enableFullChatPlusTranslation = preferences.getBoolean("enableFullChatPlusTranslation", BuildVars.betaVersion))
                && !UserConfig.getInstance(AccountHolder2.getInstance(UserConfig.selectedAccount).accountId).isPremium();
        originalVideoQualityByDef = preferences.getBoolean("originalVideoQualityByDef", false);
        hideContactBirthdayReminder = preferences.getBoolean("hideContactBirthdayReminder", false);
        hideSummarizeButtonInChat = preferences.getBoolean("hideSummarizeButtonInChat", false);
        hideInstantViewSummary = preferences.getBoolean("hideInstantViewSummary", false);
        hideActionButtonsInProfile = preferences.getBoolean("hideActionButtonsInProfile", false);
        disablePredictiveBackAnimation = preferences.getBoolean("disablePredictiveBackAnimation", true);
        // A true Theme.forceHideBottomNavigationBar hides the bar whatever is stored;
        // toggleBottomNavigationBar flips only this field and its stored key.
        hideBottomNavigationBar = preferences.getBoolean("hideBottomNavigationBar", false) || Theme.forceHideBottomNavigationBar;
        hideBottomNavigationBarOnScroll = preferences.getBoolean("hideBottomNavigationBarOnScroll", true);
        hideDayNightMode = preferences.getBoolean("hideDayNightMode", false);
        addAccountsToMenu = preferences.getBoolean("addAccountsToMenu", true);
        hideMainSearchBar = preferences.getBoolean("hideMainSearchBar", false);
        hideMainTabsContacts = preferences.getBoolean("hideMainTabsContacts", false);
        hideMainTabsTitles = preferences.getBoolean("hideMainTabsTitles", false);
        hideMainTabsNews = preferences.getBoolean("hideMainTabsNews", false);
        hideNewMessageFloatingButton = preferences.getBoolean("hideNewMessageFloatingButton", false);
        showAppSideMenu = preferences.getBoolean("showAppSideMenu", true);
        hide3DotsMenu = preferences.getBoolean("hide3DotsMenu", false);
        hideAiButton = preferences.getBoolean("hideAiButton", false);
        showAccountTurnOffButton = preferences.getBoolean("showAccountTurnOffButton", false);
        showAccountTurnOffButtonInSettings = preferences.getBoolean("showAccountTurnOffButtonInSettings", false);
        disableActionBarTransparency = preferences.getBoolean("disableActionBarTransparency", false);
        disableWidgets = preferences.getBoolean("disableWidgets", false);
        mainEdgeToEdge = preferences.getBoolean("mainEdgeToEdge", false);
        chatEdgeToEdge = preferences.getBoolean("chatEdgeToEdge", true);
        Context context = ApplicationLoader.applicationContext;
        // configPrefs is opened through PreferencesUtil.open with base name "plusconfig" and the
        // selected account, then plusDialogClickedAcc is read from it; it stays tied to that
        // account until loadConfig runs again.
        plusDialogClickedAcc = (configPrefs = PreferencesUtil.open(new StringBuilder("plusconfig"), UserConfig.selectedAccount, context, 0)).getInt("plusDialogClickedAcc", 0);
    }

    public static void showMaxAccountCountDialog(BaseFragment owner) {
        final Activity activity = owner.getParentActivity();
        // Without an attached activity there is nothing to show the dialog on, so the call returns
        // quietly.
        if (activity == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.dialog.title = LocaleController.getString(2131747368, "MaxAccountCount");
        IntSetting numberPicker = new IntSetting(activity, null);
        int count = UserConfig.getAccountCount();
        for (int a = 0; a < count; a++) {
            UserConfig.getInstance(a).isActivated();
        }
        // The picker runs from 3 to 100 and starts at the current account count; the Done button,
        // set as the negative button, passes the picker, the old count, the activity and the owner
        // to UsernameActionClick.
        numberPicker.setMinValue(3);
        numberPicker.setMaxValue(100);
        numberPicker.setValue(count);
        builder.setView(numberPicker);
        builder.setNegativeButton(LocaleController.getString(2131750723, "Done"), new UsernameActionClick(numberPicker, count, activity, owner));
        owner.showDialog(builder.dialog);
    }

    public static boolean isTopicViewedAsMessages(long id) {
        // A non-empty list counts as loaded and is answered from memory; a null or empty list
        // triggers a read of key "viewTopicsAsMessagesList", so with no topics stored every call
        // reads preferences again.
        if (viewTopicsAsMessagesList == null) {
            viewTopicsAsMessagesList = new ArrayList<>();
        } else if (!viewTopicsAsMessagesList.isEmpty()) {
            return viewTopicsAsMessagesList.contains(Long.valueOf(id));
        }
        String json = plusConfigPrefs.getString("viewTopicsAsMessagesList", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                // A JsonParseException leaves the list empty, so the method answers false.
                viewTopicsAsMessagesList = (ArrayList) new JsonNumberValidator().fromJson(json, new TopicIdListType().getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        // The id is boxed to Long, so only elements deserialized as Long match.
        return viewTopicsAsMessagesList.contains(Long.valueOf(id));
    }

    public static boolean isEligibleForHiding(MessageObject message) {
        // True only for an ordinary message: sponsored, service, unsupported and scheduled
        // messages all return false.
        return !message.isSponsored() && !message.isService() && !MessageObject.isUnsupported(message.messageOwner) && !message.isScheduled();
    }

    /**
     * updateAppMethod is null until loaded; the first call here reads and caches it. Method 0
     * always allows in-app updates, and method 1 only when ApplicationLoader.canUpdateInApp()
     * agrees. Any other value, or method 1 without that support, returns appUpdateFallback.
     */
    public static boolean isInAppUpdateMethod() {
        Integer method = updateAppMethod;
        if (method == null) {
            boolean debugVersion = BuildVars.debugVersion;
            ApplicationLoader.checkInstallSource();
            method = plusConfigPrefs.getInt("updateAppMethod", 0);
            // Once cached, later writes to key "updateAppMethod" are not seen here until
            // loadConfig or another assignment replaces updateAppMethod.
            updateAppMethod = method;
        }
        int value = method;
        if (value != 0 && (value != 1 || !ApplicationLoader.canUpdateInApp())) {
            return appUpdateFallback;
        }
        return true;
    }

    /**
     * Writes the store only and leaves the matching static field alone, so callers update it
     * themselves; apply makes the value visible to reads at once and writes to disk in the
     * background.
     */
    public static void setBooleanPreference(String property, boolean value) {
        SharedPreferences.Editor prefsEditor = plusConfigPrefs.edit();
        prefsEditor.putBoolean(property, value);
        prefsEditor.apply();
    }

    /**
     * Takes the key first, while setIntPreference and setLongPreference take the value first.
     */
    public static void setStringPreference(String property, String value) {
        SharedPreferences.Editor prefsEditor = plusConfigPrefs.edit();
        prefsEditor.putString(property, value);
        prefsEditor.apply();
    }


    /**
     * The value comes before the key here, the reverse of setBooleanPreference and
     * setStringPreference.
     */
    public static void setIntPreference(int value, String key) {
        SharedPreferences.Editor prefsEditor = plusConfigPrefs.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    /**
     * Same value-then-key order as setIntPreference.
     */
    public static void setLongPreference(long value, String key) {
        plusConfigPrefs.edit().putLong(key, value).apply();
    }

    public static boolean shouldShowPlusDialog() {
        // An active main banner ad shows the dialog at once, skipping the installed-app, timing
        // and click checks below.
        if (AdsManager.showMainBannerAd) {
            return true;
        }

        // Unless showPlusDialogEvenIfInstalled is set, the dialog is suppressed when the themes
        // app has a launch intent. The package id comes from plusDialogThemesAppLink when it is
        // non-empty and does not contain the default id, otherwise the default id is used; a
        // lookup failure is logged and the checks go on.
        if (!showPlusDialogEvenIfInstalled) {
            String id = (!TextUtils.isEmpty(plusDialogThemesAppLink) && !plusDialogThemesAppLink.contains("com.example.themes")) ? plusDialogThemesAppLink : "com.example.themes";
            try {
                if (ApplicationLoader.applicationContext.getPackageManager().getLaunchIntentForPackage(id) != null) {
                    return false;
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }

        // The period is stored in hours, default 1, so timeTillRepeat is 1 × 3600 × 1000 =
        // 3,600,000 ms.
        int numberOfHours = plusConfigPrefs.getInt(repeatPeriodKey, 1);
        long timeTillRepeat = numberOfHours * 3600 * 1000L;
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastDialogTime;

        // A negative lastDialogTime means the stored time is not loaded: this call only loads key
        // "lastTime" and returns false, so the first call after start never shows the dialog. A
        // positive time younger than the period also reloads and returns false: shown 30 minutes
        // ago, diff is 1,800,000 ms, below 3,600,000. A loaded 0 passes on the next call, since 0
        // is not above 0.
        if (lastDialogTime < 0 || (diff < timeTillRepeat && lastDialogTime > 0)) {
            lastDialogTime = plusConfigPrefs.getLong("lastTime", 0);
            return false;
        }

        // Fewer than two clicks leaves the decision to the stage in plusDialogEnabled. With two or
        // more clicks nothing is shown, and once a full period has passed since a positive
        // lastDialogTime the counters are reset with stage 8, which resetPlusDialogIfChanged
        // always accepts because it is above 7.
        if (plusDialogClickCount < 2) {
            return isPromoStageAllowed(plusDialogEnabled);
        } else {
            if (diff > timeTillRepeat && lastDialogTime > 0) {
                resetPlusDialogIfChanged(8);
            }
            return false;
        }
    }

    public static boolean isPromoStageAllowed(long stage) {
        // Stages above 7 are allowed outright, as are stage 7 on standalone builds and stage 6 on
        // builds where isPlayStore() is true. Stage 8 therefore returns true, while stage 7 on a
        // non-standalone build falls through to false.
        if (stage <= 7L &&
                (stage != 7L || !BuildVars.standaloneVersion) && (stage != 6L || !BuildVars.isPlayStore())) {
            if (stage == 5L) {
                boolean debugVersion = BuildVars.debugVersion;
            }

            // Among 0 to 4, isPlayStore() builds allow 0 and 1, and other builds allow 2 to 4
            // except 2 on beta builds: stage 3 on a non-store release build is true, stage 2 on a
            // non-store beta build is false. Stage 5, stages 6 and 7 where not allowed above, and
            // every negative stage end at false.
            if (stage < 5L && stage >= 0) {
                if (BuildVars.isPlayStore() && stage <= 1 || !BuildVars.isPlayStore() && stage > 1 && (!BuildVars.betaVersion || stage != 2)) {
                    return true;
                }
            } else {
                if (stage == -2) {
                    BuildVars.isPlayStore();
                }
                if (stage == -3) {
                    ApplicationLoader.checkInstallSource();
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public static void toggleBottomNavigationBar() {
        // Changes only this field and its stored key; Theme.forceHideBottomNavigationBar is
        // applied again at the next loadConfig and can hide the bar regardless of this toggle.
        hideBottomNavigationBar = !hideBottomNavigationBar;
        plusConfigPrefs.edit().putBoolean("hideBottomNavigationBar", hideBottomNavigationBar).apply();
    }

    public static void syncMarkedMessages(Runnable whenDone) {
        // Rebuilds markedMessagesMap from every preference key containing "marked_", the same
        // "marked_<dialogId>" keys saveMarkedMessages writes. The map is replaced before parsing,
        // so after a failure it holds only the dialogs parsed so far.
        Map<String, ?> keys = plusConfigPrefs.getAll();
        markedMessagesMap = new LongSparseArray();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            long dialogId;
            if (key.contains("marked_")) {
                try {
                    // replace removes every "marked_" occurrence, so "marked_-1001" gives -1001; a
                    // key whose remainder is not a number throws NumberFormatException and is
                    // skipped with a stack trace.
                    dialogId = Long.parseLong(key.replace("marked_", ""));
                    if (value != null) {
                        String json = value.toString();
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                Type type = new SyncedMarkedIdsType().getType();
                                // Bad JSON for one dialog is printed and skipped; the other
                                // dialogs still load.
                                ArrayList messageIdArrayList = (ArrayList) new JsonNumberValidator().fromJson(json, type);
                                markedMessagesMap.put(dialogId, messageIdArrayList);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // load the marked messages of every dialog, then run the callback
        pendingDownloadsList = new ArrayList<>();
        // The pending lists and counter are reset before any load starts, so counts from an
        // earlier sync do not carry over. Each dialog's ids are gathered into pendingMessageIds,
        // then one MessagesStorage load per dialog is issued with a MarkedMessagesLoadCallback
        // that receives the dialog, its ids, the number of dialogs and whenDone. With no marked
        // dialogs, whenDone is just posted to the UI thread.
        pendingMessageIds = new ArrayList<>();
        pendingCounter = 0;
        if (markedMessagesMap.size() > 0) {
            int pendingCount = markedMessagesMap.size();
            for (int a = 0; a < pendingCount; a++) {
                long key = markedMessagesMap.keyAt(a);
                ArrayList arrayList = (ArrayList) markedMessagesMap.valueAt(a);
                pendingMessageIds.addAll(arrayList);
                MessagesStorage.getInstance(UserConfig.selectedAccount).loadMessagesById(key, arrayList, new MarkedMessagesLoadCallback(key, arrayList, pendingCount, whenDone));
            }
        } else {
            AndroidUtilities.runOnUIThread(whenDone);
        }
    }

    public static boolean isUseExternalStorage() {
        // The value is read once and cached, so later changes are seen only through
        // toggleUseExternalStorage or loadConfig.
        if (useExternalStorage == null) {
            useExternalStorage = plusConfigPrefs.getBoolean("useExternalStorage", false);
        }
        return useExternalStorage;
    }

    public static boolean isUseTelegramDataPath() {
        // Read once and cached; loadConfig also sets it.
        if (useTelegramDataPath == null) {
            useTelegramDataPath = plusConfigPrefs.getBoolean("useTelegramDataPath", false);
        }
        return useTelegramDataPath;
    }

    public static boolean isUsePlusFolder() {
        // Read once and cached; togglePlusFolder and loadConfig also set it.
        if (usePlusFolder == null) {
            usePlusFolder = plusConfigPrefs.getBoolean("usePlusFolder", false);
        }
        return usePlusFolder;
    }

    public static boolean isHideSeenStories() {
        // Read once and cached; loadConfig also sets it.
        if (hideSeenStories == null) {
            hideSeenStories = plusConfigPrefs.getBoolean("hideSeenStories", false);
        }
        return hideSeenStories;
    }

    public static void toggleStorage() {
        // Maps 0 to 1 and any other value to 0, so a stored 2 becomes 0; storage must already be
        // loaded or the unboxing fails.
        storage = storage.intValue() == 0 ? 1 : 0;
        plusConfigPrefs.edit().putInt("storage", storage).apply();
    }

    public static void toggleUseExternalStorage() {
        SharedPreferences.Editor editor = plusConfigPrefs.edit();
        // Unboxes the cached Boolean, so isUseExternalStorage or loadConfig must have filled it;
        // the flipped value is saved with apply.
        useExternalStorage = !useExternalStorage;
        editor.putBoolean("useExternalStorage", useExternalStorage).apply();
    }

    public static void togglePlusFolder() {
        SharedPreferences.Editor editor = plusConfigPrefs.edit();
        // Unboxes the cached Boolean, so isUsePlusFolder or loadConfig must have filled it before
        // the flip.
        usePlusFolder = !usePlusFolder;
        editor.putBoolean("usePlusFolder", usePlusFolder).apply();
    }

    public static void clearPlusAppLastUpdate() {
        // Resets the field and the stored value to an empty string, the same value
        // setPlusAppLastUpdate stores for a null update.
        plusAppLastUpdate = "";
        Logger2.debug("clearPlusAppLastUpdate");
        setStringPreference("plusAppLastUpdate", plusAppLastUpdate);
    }

    public static void setPlusAppLastUpdate(TLRPC.TL_help_appUpdate update) {
        String lastUpdate = "";
        if (update != null) {
            // Uses the file name of the document's first attribute with every ".apk" removed, e.g.
            // "build.apk" becomes "build"; a non-null update must carry a document with at least
            // one attribute.
            lastUpdate = update.document.attributes.get(0).file_name.replace(".apk", "");
        }
        plusAppLastUpdate = lastUpdate;
        Logger2.debug("setPlusAppLastUpdate " + lastUpdate);
        setStringPreference("plusAppLastUpdate", lastUpdate);
    }

    public static boolean shouldShowPromoForLanguage() {
        // Two stage gates come first: plusPromoDialogEnabled must allow the promo, and a user
        // choice to hide it counts only while plusPromoDialogHideOptionEnabled is allowed.
        if (!isPromoStageAllowed(plusPromoDialogEnabled)) {
            return false;
        }
        if (hidePlusPromoDialog && isPromoStageAllowed(plusPromoDialogHideOptionEnabled)) {
            return false;
        }
        boolean shouldShowPromo = false;
        // With no language list in memory, the current default code is adopted, in memory only,
        // and the promo is shown. Otherwise the check is a substring match: a list "en,es" with
        // code "es" shows it, and a list containing "pt-br" would also match the code "pt".
        if (TextUtils.isEmpty(plusPromoDialogEnabledLangs)) {
            plusPromoDialogEnabledLangs = getDefaultLanguageCode();
            shouldShowPromo = true;
        } else if (plusPromoDialogEnabledLangs.contains(getDefaultLanguageCode()) ) {
            shouldShowPromo = true;
        }

        return shouldShowPromo;
    }

    // Language suffix of the localized channel link, "en" if there is none
    public static String getDefaultLanguageCode() {
        if (TextUtils.isEmpty(defaultLanguageCode)) {
            // Removes the fixed base channel link from the localized ChannelLink string, leaving
            // only the language suffix a localization adds; an unchanged link leaves an empty
            // string, which becomes "en". The result stays cached in defaultLanguageCode.
            defaultLanguageCode = LocaleController.getString(2131752050, "ChannelLink").replace("https://t.me/exampleapp", "");
            defaultLanguageCode = TextUtils.isEmpty(defaultLanguageCode) ? "en" : defaultLanguageCode;
        }
        return defaultLanguageCode;
    }

    public static void savePinnedTopics() {
        try {
            SharedPreferences.Editor prefsEditor = plusConfigPrefs.edit();
            JsonNumberValidator gson = new JsonNumberValidator();
            // Serializes the whole pinnedTopicsMap and writes it with commit, which blocks until
            // the write finishes; any failure is only printed.
            String json = gson.toJson(pinnedTopicsMap);
            prefsEditor.putString("pinnedTopics", json);
            prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLastTabId(int tabId) {
        // Tab 0 is stored as 1 while the all-chats tab is hidden, matching the default loadConfig
        // uses, so the resumed tab is not the hidden one.
        if (Theme.hideAllChatsTab && tabId == 0) {
            lastTabId = 1;
        } else {
            lastTabId = tabId;
        }
        SharedPreferences.Editor editor = plusConfigPrefs.edit();
        editor.putInt("lastTabId", lastTabId).apply();
    }

    public static String getPlusDialogTitle() {
        // Reads plusDialogType directly, not getPlusDialogType(). Type 0 uses a fixed formatted
        // resource string; type 1 treats plusDialogTitle as a localization key and uses its raw
        // text when LocaleController returns nothing for it; any other type gives an empty title.
        if (plusDialogType == 0) {
            return LocaleController.formatString(2131750715, null, null);
        }
        if (plusDialogType == 1) {
            return !TextUtils.isEmpty(LocaleController.getString(plusDialogTitle)) ? LocaleController.getString(plusDialogTitle) : plusDialogTitle;
        }
        return "";
    }

    public static int getPlusDialogType() {
        // Builds where isPlayStore() is false return plusDialogType unless
        // AdsManager.useStoreDialogType is set; the rest return 2 when ads are off but the main
        // banner is on, and plusDialogTypePlayStore otherwise.
        if (!BuildVars.isPlayStore()) {
            ApplicationLoader.checkInstallSource();
            if (!AdsManager.useStoreDialogType) {
                return plusDialogType;
            }
        }
        if (!AdsManager.shouldShowAds() && AdsManager.showMainBannerAd) {
            return 2;
        }
        return plusDialogTypePlayStore;
    }

    /**********************************************************************************
     *************************************** Recent Downloads *************************
     **********************************************************************************/

    public static ArrayList getRecentDownloadsFor(long userId) {
        final int MAX_USER_DOWNLOADS = 20;

        // An empty map triggers a load from preferences on each call, so with nothing stored the
        // read repeats.
        if (recentDownloads == null || recentDownloads.isEmpty()) {
            recentDownloads = loadRecentDownloads();
        }

        // The returned list is the same instance put back into the map, so callers such as
        // addRecentDownload change the map by editing it; a user without downloads gets a new
        // empty list.
        ArrayList<Integer> downloads = (ArrayList<Integer>) recentDownloads.get(userId);
        if (downloads == null) {
            downloads = new ArrayList<Integer>();
        }

        // The cap counts users, not downloads. Above 20 users everything is cleared, including the
        // cache and the stored key, and the list fetched above is put back for this user. At
        // exactly 20 one other user is evicted even when this user is already present: with 20
        // users including this one the map drops to 19, and for a new user it drops to 19 and
        // returns to 20 after the put.
        if (recentDownloads.size() > MAX_USER_DOWNLOADS) {
            clearRecentDownloads();
        } else if (recentDownloads.size() == MAX_USER_DOWNLOADS) {
            // drop the first entry that belongs to another user
            Iterator it = recentDownloads.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry thisEntry = (Map.Entry) it.next();
                Long key = (Long) thisEntry.getKey();
                // The Long key is unboxed, so this compares user ids by value.
                if (key == userId) {
                    continue;
                }
                recentDownloads.remove(key);
                break;
            }
        }
        recentDownloads.put(userId, downloads);
        return downloads;
    }

    public static HashMap loadRecentDownloads() {
        // A non-empty cache is returned as is. A missing key, an empty string or the literal text
        // "null" keep the current map, and a JSON error is printed and keeps it too.
        if (recentDownloads != null && !recentDownloads.isEmpty()) {
            return recentDownloads;
        }

        String json = plusConfigPrefs.getString("recent_downloads", null);
        if (json != null && !TextUtils.isEmpty(json) && !"null".equals(json)) {
            try {
                Type type = new RecentDownloadsType().getType();
                recentDownloads = (HashMap) new JsonNumberValidator().fromJson(json, type);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        return recentDownloads;
    }

    public static boolean addRecentDownload(int messageId, long userId) {
        try {
            ArrayList downloads = getRecentDownloadsFor(userId);
            // Duplicates are ignored and return false. At 20 ids the oldest, at index 0, is
            // dropped first, so ids 1 to 20 plus 21 become 2 to 21. The whole map is then saved
            // synchronously; any exception is printed and reported as false.
            if (!downloads.contains(messageId)) {
                if (downloads.size() >= 20) {
                    downloads.remove(0);
                }
                downloads.add(Integer.valueOf(messageId));
                recentDownloads.put(userId, downloads);
                saveRecentDownloads();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void clearRecentDownloads() {
        try {
            // Empties both in-memory maps and removes the stored key with commit.
            recentDownloads.clear();
            recentDownloadsCache.clear();
            SharedPreferences.Editor editor = plusConfigPrefs.edit();
            editor.remove("recent_downloads");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveRecentDownloads() {
        SharedPreferences.Editor editor = plusConfigPrefs.edit();
        try {
            JsonNumberValidator gson = new JsonNumberValidator();
            // Serializes the whole map on each call and writes it with commit, so every
            // addRecentDownload blocks on a disk write.
            String json = gson.toJson(recentDownloads);
            editor.putString("recent_downloads", json);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**********************************************************************************
     *************************************** Scheduled downloads **********************
     **********************************************************************************/

    public static HashMap loadScheduledDownloads() {
        // Same loading rules as loadRecentDownloads, for key "scheduled_downloads".
        if (scheduledDownloads != null && !scheduledDownloads.isEmpty()) {
            return scheduledDownloads;
        }

        String json = plusConfigPrefs.getString("scheduled_downloads", null);
        if (json != null && !TextUtils.isEmpty(json) && !"null".equals(json)) {
            try {
                Type type = new ScheduledDownloadsType().getType();
                scheduledDownloads = (HashMap) new JsonNumberValidator().fromJson(json, type);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        return scheduledDownloads;
    }

    public static void clearScheduledDownloads() {
        try {
            // Empties the in-memory map and removes the stored key with commit.
            scheduledDownloads.clear();
            SharedPreferences.Editor editor = plusConfigPrefs.edit();
            editor.remove("scheduled_downloads");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void savePendingDownloads() {
        SharedPreferences.Editor editor = plusConfigPrefs.edit();
        try {
            JsonNumberValidator gson = new JsonNumberValidator();
            // Writes scheduledDownloads, the map loadScheduledDownloads reads back, to key
            // "scheduled_downloads" with commit.
            String json = gson.toJson(scheduledDownloads);
            editor.putString("scheduled_downloads", json);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPendingDownloadCount() {
        // Without pending downloads the count is just the FileLoader's active downloads for the
        // selected account.
        if (!includePendingDownloads) {
            return FileLoader.getInstance(UserConfig.selectedAccount).activeDownloads.size();
        } else {
            int downloadCount = FileLoader.getInstance(UserConfig.selectedAccount).downloadQueue.size();
            // Queued keys without a loading-file observer in DownloadController are recounted only
            // when the queue size differs from the last one seen. A queue of 5 with 2 unobserved
            // keys returns 3; a later call with the queue still at 5 returns 3 without recounting,
            // even if observers changed.
            if (downloadCount != cachedHiddenDialogCount) {
                cachedHiddenDialogCount = downloadCount;
                cachedMissingCount = 0;
                for (Map.Entry entry : (Set<Map.Entry>) FileLoader.getInstance(UserConfig.selectedAccount).downloadQueue.entrySet()) {
                    String key = (String) entry.getKey();
                    if (DownloadController.getInstance(UserConfig.selectedAccount).getLoadingFileMessagesObservers().get(key) == null) {
                        cachedMissingCount++;
                    }
                }
            }
            return downloadCount - cachedMissingCount;
        }
    }

    public static BottomSheet showMainMenuOptions(Activity parent, DrawerCallbacks drawerCallbacks) {
        // Returns null without an activity; otherwise the sheet is only built and returned, and
        // the caller shows it.
        if (parent == null) {
            return null;
        }

        final BottomSheetBuilder bottomSheetBuilder = new BottomSheetBuilder(parent);

        boolean[] visible = new boolean[13];    // the more menu items are added, the bigger this number must be

        CharSequence title;
        title = LocaleController.getString(2131743373, "ShowMenuOptions");

        // Title and padding flags are set on the builder's sheet, the same object returned at the
        // end with the scroll view as its custom view.
        BottomSheet bottomSheet = (BottomSheet) bottomSheetBuilder.sheet;
        bottomSheet.title = title;
        bottomSheet.titleMultiline = false;
        bottomSheet.topPaddingEnabled = false;
        bottomSheet.bottomPaddingEnabled = false;

        ScrollView scrollView = new ScrollView(parent);
        scrollView.setFillViewport(true);
        scrollView.setTag(Theme.keyDialogBackground);
        // Uses the custom dialog colour when Theme.customDialogColors is on, otherwise the theme's
        // dialog background colour.
        scrollView.setBackgroundColor(Theme.customDialogColors ? Theme.dialogBackgroundColor : Theme.getColor(null, Theme.keyDialogBackground, false));
        LinearLayout linearLayout = new LinearLayout(parent);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        BottomButtonCell saveButton = new BottomButtonCell(1, null, parent);
        // The rows and the save button all get this one-element flag array and the visible array,
        // so every handler works on the same state.
        boolean[] firstRunFlag = new boolean[1];

        for (int a = 0; a < visible.length; a++) {
            title = null;

            // Each index has a fixed row: 0 new group, 1 new channel, 2 contacts, 3 downloads, 4
            // filters, 5 saved messages, 6 marked messages, 7 calls, 8 archived chats, 9 emoji
            // status, 10 my profile, 11 wallet, 12 day and night mode. Each row starts checked
            // when its hide flag, in Theme or in this class, is off.
            if (a == 0) {
                visible[a] = !Theme.drawerHideNewGroup;
                title = LocaleController.getString(2131746845, "NewGroup");
            } else if (a == 1) {
                visible[a] = !Theme.drawerHideNewChannel;
                title = LocaleController.getString(2131746858, "NewChannel");
            } else if (a == 2) {
                visible[a] = !Theme.drawerHideContacts;
                title = LocaleController.getString(2131751308, "Contacts");
            } else if (a == 3) {
                visible[a] = !drawerHideDownloads;
                title = LocaleController.getString(2131750704, "Downloads");
            } else if (a == 4) {
                visible[a] = !Theme.drawerHideFilters;
                title = LocaleController.getString(2131749950, "Filters");
            } else if (a == 5) {
                visible[a] = !Theme.drawerHideSavedMessages;
                title = LocaleController.getString(2131744062, "SavedMessages");
            } else if (a == 6) {
                visible[a] = !drawerHideMarkedMessages;
                title = LocaleController.getString(2131747382, "MarkedMessages");
            } else if (a == 7) {
                visible[a] = !Theme.drawerHideCalls;
                title = LocaleController.getString(2131752302, "Calls");
            } else if (a == 8) {
                visible[a] = !Theme.drawerHideArchivedChats;
                title = LocaleController.getString(2131753993, "ArchivedChats");
            } else if (a == 9) {
                visible[a] = !drawerHideSetEmojiStatus;
                title = LocaleController.getString(2131743626, "SetEmojiStatus");
            } else if (a == 10) {
                visible[a] = !drawerHideMyProfile;
                title = LocaleController.getString(2131746889, "MyProfile");
            } else if (a == 11) {
                visible[a] = !drawerHideWallet;
                title = LocaleController.getString(2131740856, "Wallet");
            } else if (a == 12) {
                visible[a] = !hideDayNightMode;
                title = LocaleController.getString(2131742158, null);
            }

            OverlayRenderer2 checkBoxCell = new OverlayRenderer2(parent, 1);
            // The tag is the row index, the same index the row's entry has in visible.
            checkBoxCell.setTag(a);
            checkBoxCell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
            linearLayout.addView(checkBoxCell, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            checkBoxCell.setTextAndCheck(title, "", visible[a], true, false);
            checkBoxCell.setTextColor(Theme.customDialogColors ? Theme.dialogTextColor : Theme.getColor(null, Theme.keyDialogText, false));
            checkBoxCell.setOnClickListener(new OptionCheckClick(visible, firstRunFlag, drawerCallbacks, (byte) 0));
        }

        saveButton.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        saveButton.setText(LocaleController.getString(2131744115, "Save").toUpperCase());
        saveButton.setTextColor(Theme.getColor(null, Theme.keyDialogButton, false));
        // The save handler receives the same visible and flag arrays plus the builder, so it works
        // with the states the rows leave behind.
        saveButton.setOnClickListener(new ClickHandler3(visible, drawerCallbacks, firstRunFlag, bottomSheetBuilder, (byte) 1));
        linearLayout.addView(saveButton, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        BottomSheet sheet = (BottomSheet) bottomSheetBuilder.sheet;
        sheet.customView = scrollView;
        return sheet;
    }

    public static BottomSheet showPlusMenuOptions(Activity parent, FolderCallbacks folderCallbacks) {
        // Returns null without an activity; the sheet is built but not shown here.
        if (parent == null) {
            return null;
        }

        final BottomSheetBuilder bottomSheetBuilder = new BottomSheetBuilder(parent);

        boolean[] visible = new boolean[7];    // the more menu items are added, the bigger this number must be

        CharSequence title;
        title = LocaleController.getString(2131743372, "ShowMenuPlusOptions");

        BottomSheet bottomSheet = (BottomSheet) bottomSheetBuilder.sheet;
        bottomSheet.title = title;
        bottomSheet.titleMultiline = false;
        bottomSheet.topPaddingEnabled = false;
        bottomSheet.bottomPaddingEnabled = false;

        ScrollView scrollView = new ScrollView(parent);
        scrollView.setFillViewport(true);
        scrollView.setTag(Theme.keyDialogBackground);
        scrollView.setBackgroundColor(Theme.customDialogColors ? Theme.dialogBackgroundColor : Theme.getColor(null, Theme.keyDialogBackground, false));
        LinearLayout linearLayout = new LinearLayout(parent);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        BottomButtonCell saveButton = new BottomButtonCell(1, null, parent);
        boolean[] firstRunFlag = new boolean[1];


        for (int a = 0; a < visible.length; a++) {
            title = null;

            // Seven fixed rows: 0 categories, 1 download themes, 2 an extra option, 3 support
            // group, 4 official channel, 5 off-topic group, 6 chats counters, each checked when
            // its Theme.plusMenuHide flag is off. The arrays are shared as in showMainMenuOptions,
            // with mode bytes 1 and 2 where the main menu passes 0 and 1.
            if (a == 0) {
                visible[a] = !Theme.plusMenuHideCategories;
                title = LocaleController.getString(2131752249, "Categories");
            } else if (a == 1) {
                visible[a] = !Theme.plusMenuHideDownloadThemes;
                title = LocaleController.getString(2131750708, "DownloadThemes");
            } else if (a == 2) {
                visible[a] = !Theme.plusMenuHideExtraOption;
                title = LocaleController.getString(2131741957, null);
            } else if (a == 3) {
                visible[a] = !Theme.plusMenuHideSupportGroup;
                title = LocaleController.getString(2131742189, "SupportGroup");
            } else if (a == 4) {
                visible[a] = !Theme.plusMenuHideOfficialChannel;
                title = LocaleController.getString(2131746311, "OfficialChannel");
            } else if (a == 5) {
                visible[a] = !Theme.plusMenuHideOffTopicGroup;
                title = LocaleController.getString(2131746313, "OffTopicGroup");
            } else if (a == 6) {
                visible[a] = !Theme.plusMenuHideChatsCounters;
                title = LocaleController.getString(2131751796, "ChatsCounters");
            }

            OverlayRenderer2 checkBoxCell = new OverlayRenderer2(parent, 1);
            checkBoxCell.setTag(a);
            checkBoxCell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
            linearLayout.addView(checkBoxCell, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            checkBoxCell.setTextAndCheck(title, "", visible[a], true, false);
            checkBoxCell.setTextColor(Theme.customDialogColors ? Theme.dialogTextColor : Theme.getColor(null, Theme.keyDialogText, false));
            checkBoxCell.setOnClickListener(new OptionCheckClick(visible, firstRunFlag, folderCallbacks, (byte) 1));

        }

        saveButton.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        saveButton.setText(LocaleController.getString(2131744115, "Save").toUpperCase());
        saveButton.setTextColor(Theme.getColor(null, Theme.keyDialogButton, false));
        saveButton.setOnClickListener(new ClickHandler3(visible, folderCallbacks, firstRunFlag, bottomSheetBuilder, (byte) 2));
        linearLayout.addView(saveButton, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        BottomSheet sheet = (BottomSheet) bottomSheetBuilder.sheet;
        sheet.customView = scrollView;
        return sheet;
    }

    public static String getTranslationLanguage(long did) {
        // The chat's own language is stored under a key built by MathUtils.withPrefix from the
        // dialog id and "translationChatLang_", with the global translationLanguage as default;
        // loadConfig must have set translationLanguage, since a null result would fail at isEmpty.
        String chatlang = plusConfigPrefs.getString(MathUtils.withPrefix(did, "translationChatLang_"), translationLanguage);
        // Order of choice: the chat's language, then the global one, then one derived from the
        // current locale.
        if (!chatlang.isEmpty()) {
            return chatlang;
        } else if (!translationLanguage.isEmpty()) {
            return translationLanguage;
        } else {
            Locale currentLocale = LocaleController.getInstance().currentLocale;
            // Chinese locales with country CN or TW get a regional code unless translationProvider
            // is 3: zh_TW with provider 0 gives "zh-TW", with provider 3 just "zh". Every other
            // locale gives its bare language code.
            if (translationProvider != 3 && currentLocale.getLanguage().equals("zh") && (currentLocale.getCountry().toUpperCase().equals("CN") || currentLocale.getCountry().toUpperCase().equals("TW"))) {
                chatlang = currentLocale.getLanguage() + "-" + currentLocale.getCountry().toUpperCase();
            } else {
                chatlang = currentLocale.getLanguage();
            }
            return chatlang;
        }
    }

    public static boolean isPasscodeHidden(int passcode) {
        // True only when hash and salt keys exist for that passcode number and its hide flag is
        // set: for 2 the keys are passcodeHash2, passcodeSalt2 and hide2, the last defaulting to
        // false.
        return plusConfigPrefs.contains("passcodeHash" + passcode) && plusConfigPrefs.contains("passcodeSalt" + passcode) && plusConfigPrefs.getBoolean("hide" + passcode, false);
    }

    public static void clearHiddenPasscode() {
        // Clears the hidden passcode in memory first, then in the "userconfing" store, then turns
        // hidden dialogs off in this store and sets firstTimeHidding in the global preferences;
        // all three writes use apply.
        SharedConfig.hiddenPasscodeHash = "";
        SharedConfig.hiddenPasscodeSalt = new byte[0];
        SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("userconfing", 0).edit();
        editor.putString("hiddenPasscodeHash", "");
        editor.putString("hiddenPasscodeSalt", "");
        editor.apply();
        editor = plusConfigPrefs.edit();
        enableHiddenDialogs = false;
        editor.putBoolean("enableHiddenDialogs", enableHiddenDialogs).apply();
        MessagesController.getGlobalPreferences().edit().putBoolean("firstTimeHidding", true).apply();
    }

    public static HashMap getPinnedTopics(long dialogId) {
        // A non-empty map, or one already loaded, is answered from memory; only a null map or an
        // empty one not yet loaded reads key "pinnedTopics".
        if (pinnedTopicsMap == null) {
            pinnedTopicsMap = new LongSparseArray();
        } else if (!pinnedTopicsMap.isEmpty() || pinnedTopicsLoaded) {
            return pinnedTopicsMap.get(dialogId) == null ? new HashMap<>() : (HashMap) pinnedTopicsMap.get(dialogId);
        }

        String json = plusConfigPrefs.getString("pinnedTopics", null);
        if (json != null) {
            JsonNumberValidator gson = new JsonNumberValidator();
            // Each entry is parsed first as TopicDateMap, then serialized and parsed again with
            // TopicDatesType to get the HashMap stored in the map; empty entries are skipped. A
            // parse error is not caught here: it reaches the caller and leaves pinnedTopicsLoaded
            // false, so the next call tries again.
            LongSparseArray obj = (LongSparseArray) gson.fromJson(json, new PinnedTopicsType().getType());

            for (int a = 0; a < obj.size(); a++) {
                long k = obj.keyAt(a);
                TopicDateMap topicDates = (TopicDateMap) obj.valueAt(a);
                if (topicDates == null || topicDates.isEmpty()) {
                    continue;
                }
                HashMap map = (HashMap) gson.fromJson(gson.toJson(topicDates), new TopicDatesType().getType());
                pinnedTopicsMap.put(k, map);
            }

        }
        // Set even when no JSON is stored, so an empty result is not looked up again.
        pinnedTopicsLoaded = true;
        // A dialog without pins gets a new empty HashMap that is not stored; changes to it are
        // lost unless the caller puts it into pinnedTopicsMap.
        return pinnedTopicsMap.get(dialogId) == null ? new HashMap<>() : (HashMap) pinnedTopicsMap.get(dialogId);
    }

    public static void saveMarkedMessages(ArrayList ids, long dialogId) {
        // An empty list removes both the map entry and the stored key; otherwise the caller's list
        // instance stays in the map and its JSON goes under "marked_<dialogId>", the key
        // syncMarkedMessages and getMarkedMessages read. The write uses commit, and errors are
        // only printed.
        if (ids.isEmpty()) {
            markedMessagesMap.remove(dialogId);
        } else {
            markedMessagesMap.put(dialogId, ids);
        }

        SharedPreferences.Editor prefsEditor = plusConfigPrefs.edit();

        try {
            String json = "";
            if (!ids.isEmpty()) {
                JsonNumberValidator gson = new JsonNumberValidator();
                json = gson.toJson(ids);
                prefsEditor.putString("marked" + "_" + dialogId, json);
            } else {
                prefsEditor.remove("marked_" + dialogId);
            }
            prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList getMarkedMessages(long key) {
        // A cached list, even an empty one, is returned directly. On a miss the stored JSON is
        // parsed, and the result, or an empty list when nothing is stored or parsing fails, is
        // cached, so later calls return the same instance.
        ArrayList array = (ArrayList) markedMessagesMap.get(key);
        if (array != null) {
            return array;
        } else {
            array = new ArrayList();
        }

        String json = plusConfigPrefs.getString("marked" + "_" + key, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = new MarkedIdsType().getType();
                array = (ArrayList) new JsonNumberValidator().fromJson(json, type);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        markedMessagesMap.put(key, array);
        return array;
    }

    public static String getPlusDialogSubtitle() {
        // Same type rules as getPlusDialogTitle, applied to plusDialogSubtitle.
        if (plusDialogType == 0) {
            return LocaleController.formatString(2131741960, null, null);
        }
        if (plusDialogType == 1) {
            return !TextUtils.isEmpty(LocaleController.getString(plusDialogSubtitle)) ? LocaleController.getString(plusDialogSubtitle) : plusDialogSubtitle;
        }
        return "";
    }

    public static long lastDialogTimeUnusedGuard() {
        // Returns the raw field, so -1 still means the stored time has not been loaded.
        return lastDialogTime;
    }

    public static void resetPlusDialogIfChanged(long newDialogEnabled) {
        // Resets when the argument equals the current plusDialogEnabled or is above 7; any other
        // value does nothing. It zeroes both click counters in memory, sets lastDialogTime to -1
        // and removes the click count, last time and repeat period keys. The next
        // shouldShowPlusDialog call then loads "lastTime" as 0 and returns false; the call after
        // that passes the timing checks with the one-hour default period.
        if (newDialogEnabled == plusDialogEnabled || newDialogEnabled > 7) {
            plusDialogClickedAcc = 0;
            plusDialogClickCount = 0;
            lastDialogTime = -1;
            SharedPreferences.Editor editor = plusConfigPrefs.edit();
            editor.remove("plusDialogClicked");
            editor.remove("lastTime");
            editor.remove(repeatPeriodKey);
            editor.apply();
        }
    }

    public static void resetPlusDialogTexts() {
        // Each field is assigned inside the call and persisted by the same statement. Both type
        // fields become 1, so getPlusDialogTitle and getPlusDialogSubtitle treat the stored texts
        // as localization keys with a raw-text fallback, and the link is cleared.
        setStringPreference("plusDialogTitle", plusDialogTitle = "Error with folders detected");
        setStringPreference("plusDialogSubtitle", plusDialogSubtitle = "PassportCorrectErrors");
        setIntPreference(plusDialogType = 1, "plusDialogType");
        setIntPreference(plusDialogTypePlayStore = 1, "plusDialogTypePlayStore");
        setStringPreference("plusDialogLink", plusDialogLink = "");
    }

    public static void saveViewTopicsAsMessagesList() {
        try {
            SharedPreferences.Editor prefsEditor = plusConfigPrefs.edit();
            JsonNumberValidator gson = new JsonNumberValidator();
            // Persists with apply, so the disk write happens in the background, unlike
            // savePinnedTopics, which commits; isTopicViewedAsMessages reads this key back.
            String json = gson.toJson(viewTopicsAsMessagesList);
            prefsEditor.putString("viewTopicsAsMessagesList", json);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isIgnoreBlocked() {
        if (ignoreBlocked == null) {
            // Outside beta builds this is false without reading the store; the result is cached
            // after the first call.
            ignoreBlocked = BuildVars.betaVersion && plusConfigPrefs.getBoolean("ignoreBlocked", false);
        }
        return ignoreBlocked;
    }

    public static void showResetPinnedDialog(BaseFragment dialog, long uid, ResetPinnedDelegate delegate) {
        // Asks for confirmation; only the positive button runs ResetPinnedClick with the dialog id
        // and delegate, and Cancel has no listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getParentActivity());
        builder.dialog.title = LocaleController.getString(2131744293, "ResetPinnedSettings");
        builder.dialog.message = LocaleController.getString(2131753976, "AreYouSure");
        builder.setPositiveButton(LocaleController.getString(2131740326, "Yes"), new ResetPinnedClick(uid, delegate, (byte) 10));
        builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
        dialog.showDialog(builder.dialog);
    }

    public static void showTestPremiumDialog(BaseFragment dialog) {
        boolean enabled = testPremium;
        PremiumToggleAction toggleAction = new PremiumToggleAction((byte) 1);
        // On non-beta builds only a toast is shown. Otherwise the message and the positive label
        // reflect testPremium as read at call time, and PremiumDialogClick receives the toggle
        // action built above.
        if (!BuildVars.betaVersion) {
            Notifier.showToast(LocaleController.getString(2131746547, null));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getParentActivity());
        builder.dialog.title = LocaleController.getString(2131689472, null);
        builder.dialog.message = "Test Premium: ".concat(LocaleController.getString(enabled ? 2131746543 : 2131746547, null));
        builder.setPositiveButton(LocaleController.getString(enabled ? 2131750841 : 2131750483, null), new PremiumDialogClick(toggleAction, (byte) 27));
        builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
        dialog.showDialog(builder.dialog);
    }

    public static void showPlusInfoDialog(SettingItemIds context) {
        // An info dialog with one positive button; InfoDialogClick handles the click and
        // InfoDialogDismiss the dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(context.getParentActivity());
        builder.dialog.title = LocaleController.getString(2131689472, null);
        builder.dialog.message = LocaleController.getString(2131754085, null);
        builder.setPositiveButton(LocaleController.getString(2131746318, null).toUpperCase(), new InfoDialogClick((byte) 27));
        builder.setOnDismissListener(new InfoDialogDismiss((byte) 1));
        context.showDialog(builder.dialog);
    }

    /**
     * Order of choice: a push token, prefixed for push type 13; then a token generated earlier;
     * then a new one built from the push type and the current time from ConnectionsManager. The
     * new one is kept in SharedConfig.generatedPushToken, so later calls return it until a real token
     * appears.
     */
    public static String getPlusInstallId() {
        String iid = SharedConfig.pushToken;
        if (!TextUtils.isEmpty(iid) && SharedConfig.pushType == 13) {
            iid = TextJoiner.join("huawei://", iid);
        }
        if (TextUtils.isEmpty(iid) && !TextUtils.isEmpty(SharedConfig.generatedPushToken)) {
            iid = SharedConfig.generatedPushToken;
        }
        if (TextUtils.isEmpty(iid)) {
            // A generated id has the form "__" + label + "_GENERATING_SINCE_" + time + "__", with
            // one label for push type 2 and another for every other type; at server time 1000 it
            // ends "_GENERATING_SINCE_1000__".
            iid = BuilderUtils.newBuilder("__", SharedConfig.pushType == 2 ? "FIREBASE" : "HUAWEI", "_GENERATING_SINCE_")
                    .append(ConnectionsManager.native_getCurrentTime(UserConfig.selectedAccount)).append("__").toString();
            SharedConfig.generatedPushToken = iid;
        }
        return iid;
    }

    public static void setDeleteSharedMediaCaption(boolean deleteSharedMediaCaption) {
        // Updates the field and its stored key together, so loadConfig reads back the same value.
        PlusSettings.deleteSharedMediaCaption = deleteSharedMediaCaption;
        PlusSettings.plusConfigPrefs.edit().putBoolean("deleteSharedMediaCaption", PlusSettings.deleteSharedMediaCaption).apply();
    }
}
