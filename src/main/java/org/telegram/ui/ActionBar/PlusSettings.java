/*
 * Holds the app's extra settings as public static fields backed by the private "plusconfig"
 * SharedPreferences file. The same file also stores per-dialog lists (marked messages, pinned
 * topics, topics-as-messages, recent and scheduled downloads) as Gson JSON strings.
 * loadPlusSettings fills most fields from stored values, using defaults that depend on build
 * flags, shared config and fields read earlier in the same method, and then opens the per-account
 * file for the selected account. The setters assign a field and then write its key, so memory and
 * storage agree. A promotional dialog is gated by numeric state codes decoded in
 * isPlusObjectEnabled, a click counter and a repeat period. The class also builds confirmation
 * dialogs and bottom sheets that write the user's choices back into these fields.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.collection.LongSparseArray;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.DownloadController;
import org.telegram.messenger.FileLoadOperation;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.PlusUtils;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.plus.EvilLeakerKiller;
import org.telegram.plus.ads.AdsController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.NumberPicker;

/**
 * Abstract and used only through its static members, so all state here is process-wide and shared
 * by every screen that reads it.
 */
public abstract class PlusSettings {
    /**
     * Opened when the class is first loaded, so ApplicationLoader.applicationContext must already
     * be set by then; every account shares this one file.
     */
    public static SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
    /**
     * Per-account file named "plusconfig" plus the selected account index; it is null until
     * loadPlusAccountSettings runs and follows an account switch only after that method is called
     * again.
     */
    public static SharedPreferences accountPreferences;

    public static boolean resumeLastTab;
    public static boolean resumeArchiveTab;
    /**
     * Index of the tab to reopen; saveTabId never stores 0 while Theme.plusHideAllTab is set, and
     * the load default follows the same rule by starting at 1.
     */
    public static int lastTabId;
    public static boolean showSearchIcon;
    public static boolean hideProxySponsor;
    public static boolean showOnlineContacts;
    public static boolean archivedDialogsHideTabs;
    public static boolean enableHiddenDialogs;
    public static boolean hiddenDialogsHideTabs;
    public static boolean showHiddenDialogsWhenSearching;
    public static boolean showHiddenDialogsNotifications;
    public static boolean showHiddenDialogsMentionsNotifications;
    public static boolean directShareOnlyShowMainFolderDialogs;
    public static boolean openHiddenDialogsWithoutPasscode;
    public static boolean showHiddenDialogsIcon;
    public static boolean insideHidden;
    public static boolean disableAudioStop;
    public static boolean disableMusicStop;
    public static boolean plusHideSenderName;
    public static boolean plusHideImageSize;
    public static boolean plusShowArchivedDialogsInTabs;
    public static boolean plusShowArchivedChatOnItsTab;
    public static boolean removeArchiveFromList;
    public static boolean showOldMediaRows;
    public static boolean discardMediaTap;
    public static boolean showFullScreenAvatarOnSingleTap;
    public static boolean showMuteInNotification;
    public static boolean useAvatarAsBackground;
    public static boolean changeEmojiToIcon;
    public static boolean pinnedFirst;
    public static boolean countChats;
    public static boolean countUnmuted;
    public static boolean countArchivedChats;
    public static boolean countHiddenChats;
    public static boolean countMentionAsUnmuted;
    public static boolean changeCounterColorIfUnmuted;
    public static boolean closeAppOnBackPressed;
    public static boolean showFoldersIfForwarding;
    public static boolean showSetDefaultFolder;
    public static boolean showUnmutedFirstIfUnread;
    public static int dialogsClickOnPic;
    public static int dialogsClickOnGroupPic;
    public static boolean allowChangingSortingOnDoubleClick;
    public static boolean hideCloudFolders;
    /**
     * Provider index; getChatLang gives provider 3 the plain language code for Chinese locales
     * instead of a language-region pair.
     */
    public static int translationProvider = 0;
    public static String translationLanguage;
    public static boolean hideTranslateOption;
    public static boolean forceTabletMode;
    public static boolean disableTabletMode;
    public static boolean addDateToEventLogMessages;
    public static int tabsSwipeSensitivity = 1;
    public static boolean playGifAsVideo;
    public static boolean doNotClosePreviewOnRelease;
    public static boolean showMemberJoinDateInsteadOfStatus;
    public static boolean showLoadingFilesOnly;
    public static boolean hideMarkOption;
    public static boolean hideReplyOption;
    public static boolean hideReportOption;
    public static boolean hideScheduleDownloadOption;
    public static boolean hideForwardInPrivate;
    public static boolean hideReplyInPrivate;
    public static boolean hideViewStatistic;
    public static boolean showBotMoreInfo;
    public static boolean sortProxyListByPing;
    /**
     * Boxed so getUseBestProxy can treat null as false; loadPlusSettings sets it to false on every
     * load rather than reading a stored value.
     */
    public static Boolean selectBestProxyByPing;
    public static boolean autoConnectToProxy;
    public static boolean hideMsgDeletedHint;
    public static boolean doNotMinimizeMiniApps;
    public static boolean keepOriginalFileName;
    public static boolean keepFilenameEqual;
    public static boolean alwaysShowSpoilers;
    public static boolean alwaysShowMediaSpoilers;
    public static boolean forceSmallReactionsLayout;
    public static boolean disableReactionAnimation;
    public static boolean hideReactions;
    public static boolean hideStickerSize;
    public static boolean hideAutoPlayGifs;
    public static boolean disableActionsVibrations;
    public static boolean disableActionBarTransparency;
    public static boolean addTranslateToSendButton;
    public static boolean showAnimatedStickersFirst;
    public static boolean disableJumpingToNextChannel;
    public static int maxProfilePhotosCount = 200;
    /**
     * Boxed so getAppUpdateMethod can tell that it was never loaded; isUpdateEnabled reads 0 as
     * always, 1 as Wi-Fi only, and any other value as only when forced.
     */
    public static Integer updateAppMethod;
    public static boolean hideChatGreeting;
    public static boolean confirmBeforeSending;
    public static boolean deleteSharedMediaCaption;
    public static boolean hideKeyboardOnScroll;
    public static boolean addDayToFormatterSchedule;
    public static boolean disableLoadingNextMedia;
    public static boolean dontPlayNextMedia;
    public static boolean hideViaBotIfForwardingWithoutQuoting;
    /**
     * Nullable cache read by getIgnoreBlocked; it can be true only on BETA_DIRECT builds, whatever
     * the stored preference says.
     */
    public static Boolean ignoreBlocked;
    public static boolean enableTestDataCenterAutomaticReboot = true;
    public static int seenUsersLimit = 100;
    public static float stickerSize = 14.0f;
    public static boolean hideSenderSelector;
    /**
     * These boxed values are loaded lazily by their getters when null; loadPlusSettings fills them
     * too, except useExternalStorage below API 30.
     */
    public static Boolean usePlusFolder;
    public static Integer storage;
    public static Boolean useExternalStorage;
    public static Boolean useTelegramDataPath;
    public static boolean unlimitedFavStickers;
    public static boolean showForwardsCounter;
    public static boolean showSendWithoutSound;
    public static boolean saveDownloadsToDownloadRootFolder;
    public static boolean addAppFolderToSaveToOption;
    public static boolean groupMedia;
    public static boolean tapOn;
    public static long discussionChat;
    public static int doubleTapAction;
    public static int doubleTapActionOut;
    public static int swipeLeftAction;
    public static int swipeLeftActionOut;
    public static int swipeRightAction;
    public static int swipeRightActionOut;
    public static boolean enableSwipeInChannels;
    public static boolean floatingButtonOpensSavedMessages;
    /**
     * Built in loadPlusSettings from swipeLeftActionList with one extra label in front, so
     * position n here matches position n-1 there; it is null until that method runs.
     */
    public static CharSequence[] swipeRightActionList;
    public static boolean showFullBio;
    public static boolean hideForwardOption;
    public static boolean hideEditOption;
    public static int directShareButtonAction;
    public static int directShareButtonLongClickAction;
    public static boolean usernameOpensChatInsteadOfProfile;
    public static boolean doNotShowDialogOnCacheDeleting;
    public static boolean drawerHideDownloads;
    public static boolean showDownloadsOnlyIfActive;
    public static boolean includePendingDownloads;
    public static int simultaneousDownloads = 1;
    public static boolean keepFormatting = true;
    public static boolean hideScheduledDownloadReminder;
    public static boolean drawerHideMarkedMessages;
    public static boolean drawerHideMyProfile;
    public static boolean drawerHideWallet;
    public static boolean drawerHideSetEmojiStatus;
    public static boolean drawerHideMyStoriesDivider;
    public static boolean showMoreByDefaultInGlobalSearch;
    public static boolean forceEnableBlurInChat;
    public static boolean enableReturnToMessageStack;
    public static boolean addSecondsToTime;
    public static boolean forceShowDownloadsButton;
    public static boolean hideReactionsButtonsInMessages;
    public static boolean showAllRecentStickers;
    public static boolean disableLinkPreview;
    public static boolean hideTimeInStickers;
    public static boolean showIfMutualContact;
    public static int tapAvatarAction;
    /**
     * Labels in the index order stored in tapAvatarAction.
     */
    public static CharSequence[] tapAvatarActionList = new CharSequence[]{
            LocaleController.getString("OpenProfile", R.string.OpenProfile),
            LocaleController.getString("ShowMenu", R.string.ShowMenu),
            LocaleController.getString("PreviewAvatar", R.string.PreviewAvatar),
            LocaleController.getString("ShowPics", R.string.ShowPics)
    };
    public static int tapAndHoldAvatarAction;
    /**
     * Labels in the index order stored in tapAndHoldAvatarAction; the order differs from
     * tapAvatarActionList, so an index means a different action in each list.
     */
    public static CharSequence[] tapAndHoldAvatarActionList = new CharSequence[]{
            LocaleController.getString("PreviewAvatar", R.string.PreviewAvatar),
            LocaleController.getString("ShowMenu", R.string.ShowMenu),
            LocaleController.getString("OpenProfile", R.string.OpenProfile),
            LocaleController.getString("ShowPics", R.string.ShowPics)
    };
    public static boolean changeDialogReaction;
    public static boolean showPinDialogAlways;
    public static boolean enableMoreAccounts;
    public static boolean dontAddLocalFolders;
    public static boolean hideChatPreviewMenu;
    public static boolean editMentionText;
    public static LongSparseArray mutedList = new LongSparseArray<>();
    /**
     * Cache of marked message ids per dialog id, mirrored in preference keys "marked_" plus the
     * dialog id; getAllMarkedMessages replaces the whole array with a freshly parsed one.
     */
    public static LongSparseArray<ArrayList<Integer>> markedList = new LongSparseArray<>();
    /**
     * Dialog id to loaded message objects; clearMarkedMessages empties the entry for a dialog
     * together with its id list.
     */
    public static LongSparseArray<ArrayList<MessageObject>> markedListMessages = new LongSparseArray<>();
    /**
     * Read by getAllMarkedMessages inside each storage callback to collect the objects for that
     * dialog into markedMessagesObject.
     */
    public static LongSparseArray<ArrayList<MessageObject>> markedListMessagesObjects = new LongSparseArray<>();
    /**
     * Dialog id to downloaded message ids, capped at 20 ids per dialog by addRecentDownload and
     * kept near 20 dialogs by getRecentDownloads, saved as JSON under "recent_downloads".
     */
    public static HashMap<Long, ArrayList<Integer>> recentDownloads = new HashMap<>();
    public static HashMap<Long, ArrayList<MessageObject>> recentDownloadsMessages = new HashMap<>();
    /**
     * Saved as JSON under "scheduled_downloads" and loaded lazily by getScheduledDownloadsIds
     * whenever the map is empty.
     */
    public static HashMap<String, String> scheduledDownloadsIds = new HashMap<>();
    public static boolean hideBotKeyboard;
    public static boolean disableAvatarAnimationInMain;
    public static boolean disableAvatarAnimationInChat;
    public static boolean disableAvatarAnimationInProfile;
    public static boolean disablePremiumStickersAnimation;
    public static boolean increaseInstantVideoQuality;
    public static boolean hideDirectShareActionModeButton;
    public static boolean hideForwardActionModeButton;
    public static boolean hideForwardWithoutQuotingActionModeButton;
    public static boolean hideSaveToActionModeButton;
    public static boolean hideBackupActionModeButton;
    public static boolean hideEditActionModeButton;
    public static boolean hideCopyActionModeButton;
    public static boolean hideDeleteActionModeButton;
    public static boolean hideSelectMessagesActionModeButton;
    public static boolean hideAddTagsActionModeButton;
    public static boolean openAvatarInsteadOfSettings;
    public static boolean drawDialogIcons;
    public static boolean confirmAudioVideoBeforeSending;
    public static boolean hidePremiumEmojisTabs;
    public static boolean hidePremiumStickers;
    public static boolean showBackForwardAudioPlayerButtons;
    public static int backwardSeconds = 5;
    public static int forwardSeconds = 5;
    public static boolean copyLinkOnLongClick;
    public static int downloadSpeedBoost;
    public static boolean uploadSpeedBoost;
    public static boolean openReplyMsgWhenShowingUserMsgs = true;
    public static boolean viewAllTopicsAsMessages = false;
    public static boolean saveViewTopicsAsMessagesOption = false;
    public static boolean allowPinTopics = false;
    public static boolean hideDialogThumb = false;
    /**
     * Dialog id to a map of topic id to pin date, saved as one JSON string under "pinnedTopics" by
     * savePinnedTopicsList.
     */
    public static LongSparseArray<HashMap<Integer, Integer>> pinnedTopics = new LongSparseArray<>();
    public static boolean joinShortMessages = true;
    public static boolean openTopicsAsNormalGroups = false;
    public static boolean showOnlyGroupsWithTopics = false;
    public static boolean allowScheduleMessagesInTopics = true;
    public static boolean useOldShowUserMessagesMethod = false;
    public static boolean openArchiveOnPullDown = false;
    public static boolean markdownParseLinks = false;
    public static boolean showIdInProfile = true;
    public static boolean disableHideTopicOnSwipe = false;
    public static boolean showToastOnErrors = false;
    public static boolean sendUpdatesReactions = false;
    public static boolean improveVoiceRecordingQuality = false;
    public static boolean addDateToForwardedMessages = false;
    public static boolean hideVoiceTranscriptionButton = false;
    public static boolean showUserStatusCircleInChatOnlyIfOnline = false;
    public static boolean showUserStatusCircleInMainOnlyIfOnline = false;
    public static boolean onlyFavOrContactNotificationsToWearable = true;
    public static boolean disableStickersAutoReorder = true;
    public static boolean showOnlineNotificationForGroups = false;
    public static boolean showNotificationEvenIfArchived = false;
    public static boolean dontDeleteNoMediaFile = false;
    public static boolean hideStories = false;
    public static boolean showMediaSizeInPhotoViewer = true;
    public static boolean disableParametersFromBotLinks = false;
    public static boolean increasePhotoSize = true;
    public static boolean originalVideoQualityByDef = false;
    public static int appConfigFetcherDealy = 30;
    public static boolean hideSlashBotButton;
    public static boolean hideSavedMessagesButton;
    public static boolean hideCreateStoryButton;
    public static boolean openProfilePicsInsteadOfStories;
    public static boolean showProfilePicDateInsteadOfStatus;
    public static boolean hideChannelsStories;
    public static boolean disableUsersThemeModifications;
    // plus promotion settings
    public static String officialChannelLang;
    /**
     * State code decoded by isPlusObjectEnabled; the load default of -1 matches none of its cases,
     * so the dialog starts disabled.
     */
    public static long plusDialogEnabled;
    /**
     * Dialog content type: 0 shows the fixed themes texts and opens the themes app, 1 shows the
     * stored title, subtitle and link; getPlusDialogType picks plusDialogTypePlayStore or 2 on
     * store builds.
     */
    public static int plusDialogType;
    public static int plusDialogTypePlayStore;
    /**
     * Click state: 0 untouched, 1 after a tap, 2 after a close; at 2 isPlusDialogVisible hides the
     * dialog until the repeat period has passed.
     */
    public static int plusDialogClicked;
    /**
     * Account-level copy of the click state, kept in accountPreferences rather than the shared
     * file.
     */
    public static int plusDialogClickedAcc;
    /**
     * Millisecond time of the last close; -1 means the "lastTime" preference has not been read
     * yet, and 0 means no close was stored.
     */
    public static long lastCheck = -1;
    /**
     * Preference key holding the repeat period in hours; isPlusDialogVisible reads it with a
     * default of 1 hour.
     */
    public static String periodTag = "repeatPeriod";
    public static boolean showPlusHintDialogCell;
    public static boolean disableCheckForThemes;
    public static boolean disableCheckForThemesLocal;
    public static boolean checkForThemesCancelable;
    public static String plusDialogTitle;
    public static String plusDialogSubtitle;
    public static String plusDialogLink;
    public static boolean showPlusDialogEvenIfInstalled;
    /**
     * State codes for the promo dialog and its hide option, decoded by isPlusObjectEnabled; the
     * load defaults are 8 and 7.
     */
    public static long plusPromoDialogEnabled;
    public static String plusPromoDialogEnabledLangs;
    public static long plusPromoDialogHideOptionEnabled;
    public static boolean hidePlusPromoDialog;
    public static long plusPromoDialogId;
    public static String plusPromoDialogUsername;
    public static long plusUpdatesChannelId;
    public static String plusUpdatesChannelName;
    public static String plusDialogThemesAppLink;
    public static boolean appcenterDisabled;
    public static String plusAppLastUpdate;
    public static boolean plusAppUpdateDialogShown;
    public static boolean testPremium;
    public static boolean hideOpenIn;
    public static boolean hideGiftButton;
    public static boolean checkMemoryLeak;
    public static long memLeakThreshold;
    public static boolean autoRestartOnMemoryLeak;
    public static boolean sendMessageAfterSlowMode;
    public static boolean defaultPhotoQuality;
    public static boolean usePlusTranslationIfTgFails;
    public static boolean enableFullChatPlusTranslation;
    public static boolean tryFullChatPlusTranslation;
    public static boolean hideContactBirthdayReminder;
    public static boolean hideSummarizeButtonInChat;
    public static boolean hideInstantViewSummary;
    public static boolean hideActionButtonsInProfile;
    public static boolean disablePredictiveBackAnimation;
    public static boolean hideBottomNavigationBar;
    public static boolean hideBottomNavigationBarOnScroll;
    public static boolean hideDayNightMode;
    public static boolean addAccountsToMenu;
    public static boolean hideMainSearchBar;
    public static boolean hideMainTabsContacts;
    public static boolean hideMainTabsTitles;
    public static boolean hideNewMessageFloatingButton;
    public static boolean showAppSideMenu;
    public static boolean hide3DotsMenu;
    public static boolean hideAiButton;
    public static boolean showAccountTurnOffButton;
    public static boolean showAccountTurnOffButtonInSettings;
    public static boolean mainEdgeToEdge;
    public static boolean chatEdgeToEdge;

    /**
     * Labels in the index order used by doubleTapAction and doubleTapActionOut;
     * getDirectShareAction converts direct-share positions into this order.
     */
    public static CharSequence[] doubleTapActionList = new CharSequence[]{
            LocaleController.getString("Reactions", R.string.Reactions),
            LocaleController.getString("Translate", R.string.Translate),
            LocaleController.getString("Reply", R.string.Reply),
            LocaleController.getString("Copy", R.string.Copy),
            LocaleController.getString("SaveToCloud", R.string.SaveToCloud),
            LocaleController.getString("Forward", R.string.Forward),
            LocaleController.getString("ForwardNoQuote", R.string.ForwardNoQuote),
            LocaleController.getString("DirectShare", R.string.DirectShare),
            LocaleController.getString("MarkMessage", R.string.MarkMessage),
            LocaleController.getString("Delete", R.string.Delete),
            LocaleController.getString("Edit", R.string.Edit),
            LocaleController.getString("ReportChat", R.string.ReportChat),
            LocaleController.getString("ClearHistoryCache", R.string.ClearHistoryCache)
    };
    /**
     * Labels in the order used by swipeLeftAction and matched position by position by
     * getSwipeLeftIcon.
     */
    public static CharSequence[] swipeLeftActionList = new CharSequence[]{
            LocaleController.getString("Reply", R.string.Reply),
            LocaleController.getString("Translate", R.string.Translate),
            LocaleController.getString("Copy", R.string.Copy),
            LocaleController.getString("SaveToCloud", R.string.SaveToCloud),
            LocaleController.getString("Forward", R.string.Forward),
            LocaleController.getString("ForwardNoQuote", R.string.ForwardNoQuote),
            LocaleController.getString("DirectShare", R.string.DirectShare),
            LocaleController.getString("MarkMessage", R.string.MarkMessage),
            LocaleController.getString("Delete", R.string.Delete),
            LocaleController.getString("Edit", R.string.Edit),
            LocaleController.getString("ReportChat", R.string.ReportChat),
            LocaleController.getString("ClearHistoryCache", R.string.ClearHistoryCache)
    };
    /**
     * Labels in the order used by directShareButtonAction and matched by getShareButtonIcon;
     * Reply, Translate, DirectShare and Edit sit at different positions than in the double-tap
     * list.
     */
    public static CharSequence[] directShareButtonActionList = new CharSequence[]{
            LocaleController.getString("DirectShare", R.string.DirectShare),
            LocaleController.getString("Reply", R.string.Reply),
            LocaleController.getString("Translate", R.string.Translate),
            LocaleController.getString("Copy", R.string.Copy),
            LocaleController.getString("SaveToCloud", R.string.SaveToCloud),
            LocaleController.getString("Forward", R.string.Forward),
            LocaleController.getString("ForwardNoQuote", R.string.ForwardNoQuote),
            LocaleController.getString("MarkMessage", R.string.MarkMessage),
            LocaleController.getString("Delete", R.string.Delete),
            LocaleController.getString("ReportChat", R.string.ReportChat),
            LocaleController.getString("ClearHistoryCache", R.string.ClearHistoryCache),
            LocaleController.getString("Edit", R.string.Edit)
    };

    /**
     * Maps a position in swipeLeftActionList to an icon key, one case per label: for example, 4 is
     * Forward and gets the quote icon, and 5 is ForwardNoQuote and gets the plain forward icon. 0
     * and any unknown value fall to the reply icon, which matches Reply at position 0.
     */
    public static String getSwipeLeftIcon(int action) {
        switch (action) {
            case 1:
                return "drawableTranslateIcon";
            case 2:
                return "drawableCopyIcon";
            case 3:
                return "drawableCloudIcon";
            case 4:
                return "drawableForwardQuoteIcon";
            case 5:
                return "drawableForwardIcon";
            case 6:
                return "drawableShareIcon";
            case 7:
                return "drawableMarkIcon";
            case 8:
                return "drawableDeleteIcon";
            case 9:
                return "drawableEditIcon";
            case 10:
                return "drawableReportIcon";
            case 11:
                return "drawableClearIcon";
            default:
                return "drawableReplyIcon";
        }
    }

    /**
     * Reads each key into its field, then reloads the per-account file. Several defaults use
     * fields loaded earlier in this method, so reordering lines changes defaults.
     * showHiddenDialogsIcon needs enableHiddenDialogs, each Out action needs its base action,
     * dontPlayNextMedia needs disableLoadingNextMedia, and hidePlusPromoDialog needs
     * plusPromoDialogHideOptionEnabled.
     */
    public static void loadPlusSettings() {
        showSearchIcon = preferences.getBoolean("showSearchIcon", true);
        hideProxySponsor = preferences.getBoolean("hideProxySponsor", false);
        showOnlineContacts = preferences.getBoolean("showOnlineContacts", true);
        archivedDialogsHideTabs = preferences.getBoolean("archivedDialogsHideTabs", false);
        // Defaults to on only when a hidden-dialog passcode hash has been set.
        enableHiddenDialogs = preferences.getBoolean("enableHiddenDialogs", !SharedConfig.hiddenPasscodeHash.isEmpty());
        hiddenDialogsHideTabs = preferences.getBoolean("hiddenDialogsHideTabs", false);
        showHiddenDialogsWhenSearching = preferences.getBoolean("showHiddenDialogsWhenSearching", true);
        showHiddenDialogsNotifications = preferences.getBoolean("showHiddenDialogsNotifications", false);
        showHiddenDialogsMentionsNotifications = preferences.getBoolean("showHiddenDialogsMentionsNotifications", false);
        directShareOnlyShowMainFolderDialogs = preferences.getBoolean("directShareOnlyShowMainFolderDialogs", true);
        openHiddenDialogsWithoutPasscode = preferences.getBoolean("openHiddenDialogsWithoutPasscode", false);
        // Forced off while hidden dialogs are disabled; otherwise it defaults to whether the
        // selected account currently has any hidden dialogs.
        showHiddenDialogsIcon = enableHiddenDialogs && preferences.getBoolean("showHiddenDialogsIcon", MessagesController.getInstance(UserConfig.selectedAccount).hiddenDialogs.size() > 0);
        disableAudioStop = preferences.getBoolean("disableAudioStop", false);
        // Defaults to the opposite of the shared pause-music-on-record setting.
        disableMusicStop = preferences.getBoolean("disableMusicStop", !SharedConfig.pauseMusicOnRecord);
        plusHideSenderName = preferences.getBoolean("hideSenderName", false);
        plusHideImageSize = preferences.getBoolean("hideImageSize", false);
        plusShowArchivedDialogsInTabs = preferences.getBoolean("showArchivedDialogsInTabs", true);
        // Fixed to false on every load, whatever was stored.
        plusShowArchivedChatOnItsTab = false;
        if (!preferences.getBoolean("disableSACOT", false) && plusShowArchivedChatOnItsTab) {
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
        countChats = preferences.getBoolean("tabsCountersCountChats", true);
        countUnmuted = preferences.getBoolean("tabsCountersCountNotMuted", false);
        countArchivedChats = preferences.getBoolean("countArchivedChats", false);
        countHiddenChats = preferences.getBoolean("countHiddenChats", false);
        countMentionAsUnmuted = preferences.getBoolean("countMentionAsUnmuted", true);
        changeCounterColorIfUnmuted = preferences.getBoolean("changeCounterColorIfUnmuted", true);
        changeEmojiToIcon = preferences.getBoolean("changeEmojiToIcon", true);
        pinnedFirst = preferences.getBoolean("pinnedFirst", true);
        closeAppOnBackPressed = preferences.getBoolean("closeAppOnBackPressed", true);
        resumeLastTab = preferences.getBoolean("resumeLastTab", true);
        resumeArchiveTab = preferences.getBoolean("resumeArchiveTab", true);
        // When the all tab is hidden the default is tab 1 instead of 0, the same rule saveTabId
        // applies.
        lastTabId = preferences.getInt("lastTabId", Theme.plusHideAllTab ? 1 : 0);
        showFoldersIfForwarding = preferences.getBoolean("showFoldersIfForwarding", true);
        showSetDefaultFolder = preferences.getBoolean("showSetDefaultFolder", true);
        showUnmutedFirstIfUnread = preferences.getBoolean("showUnmutedFirstIfUnread", false);
        dialogsClickOnPic = preferences.getInt("dialogsClickOnPic", 0);
        dialogsClickOnGroupPic = preferences.getInt("dialogsClickOnGroupPic", 0);
        allowChangingSortingOnDoubleClick = preferences.getBoolean("allowChangingSortingOnDoubleClick", false);
        hideCloudFolders = preferences.getBoolean("hideCloudFolders", false);
        translationProvider = preferences.getInt("translationProvider", 0);
        hideTranslateOption = preferences.getBoolean("hideTranslateOption", false);
        forceTabletMode = preferences.getBoolean("forceTabletMode", false);
        // Defaults to the language of the current app locale, which getChatLang later uses as the
        // global fallback.
        translationLanguage = preferences.getString("translationLanguage", LocaleController.getInstance().currentLocale.getLanguage());
        addDateToEventLogMessages = preferences.getBoolean("addDateToEventLogMessages", BuildVars.BETA);
        tabsSwipeSensitivity = preferences.getInt("tabsSwipeSensitivity", 1);
        playGifAsVideo = preferences.getBoolean("playGifAsVideo", true);
        doNotClosePreviewOnRelease = preferences.getBoolean("doNotClosePreviewOnRelease", false);
        showMemberJoinDateInsteadOfStatus = preferences.getBoolean("showMemberJoinDateInsteadOfStatus", false);
        showLoadingFilesOnly = preferences.getBoolean("showLoadingFilesOnly", true);
        hideMarkOption = preferences.getBoolean("hideMarkOption", false);
        hideReplyOption = preferences.getBoolean("hideReplyOption", false);
        hideReportOption = preferences.getBoolean("hideReportOption", false);
        hideScheduleDownloadOption = preferences.getBoolean("hideScheduleDownloadOption", false);
        hideForwardInPrivate = preferences.getBoolean("hideForwardInPrivate", false);
        hideReplyInPrivate = preferences.getBoolean("hideReplyInPrivate", false);
        hideViewStatistic = preferences.getBoolean("hideViewStatistic", false);
        showBotMoreInfo = preferences.getBoolean("showBotMoreInfo", true);
        sortProxyListByPing = preferences.getBoolean("sortProxyListByPing", false);
        // Not read from preferences: both proxy options start off on each load.
        selectBestProxyByPing = false;
        autoConnectToProxy = false;
        hideMsgDeletedHint = preferences.getBoolean("hideMsgDeletedHint", false);
        keepOriginalFileName = preferences.getBoolean("keepOriginalFilename", false);
        keepFilenameEqual = false;
        disableActionsVibrations = preferences.getBoolean("disableActionsVibrations", true);
        addTranslateToSendButton = preferences.getBoolean("addTranslateToSendButton", true);
        showAnimatedStickersFirst = preferences.getBoolean("showAnimatedStickersFirst", true);
        disableJumpingToNextChannel = preferences.getBoolean("disableJumpingToNextChannel", false);
        // Read with default 0 here, so the store-dependent default in getAppUpdateMethod applies
        // only when this line has not yet run.
        updateAppMethod = preferences.getInt("updateAppMethod", 0);
        hideChatGreeting = preferences.getBoolean("hideChatGreeting", false);
        confirmBeforeSending = preferences.getBoolean("confirmBeforeSending", false);
        deleteSharedMediaCaption = preferences.getBoolean("deleteSharedMediaCaption", false);
        hideKeyboardOnScroll = preferences.getBoolean("hideKeyboardOnScroll", false);
        addDayToFormatterSchedule = preferences.getBoolean("addDayToFormatterSchedule", true);
        disableLoadingNextMedia = preferences.getBoolean("disableLoadingNextMedia", false);
        // Defaults to disableLoadingNextMedia, so that value must be read first.
        dontPlayNextMedia = preferences.getBoolean("dontPlayNextMedia", disableLoadingNextMedia);
        hideViaBotIfForwardingWithoutQuoting = preferences.getBoolean("hideViaBotIfForwardingWithoutQuoting", true);
        stickerSize = preferences.getFloat("stickerSize", 14f);
        hideSenderSelector = preferences.getBoolean("hideSenderSelector", false);
        usePlusFolder = preferences.getBoolean("usePlusFolder", false);
        storage = preferences.getInt("storage", 0);
        // From API 30 on, the option needs all-files access and a non-store build. Otherwise it is
        // forced to false and the false is written back so storage agrees. Below API 30 the field
        // stays null here, and useExternalStorage() loads it on first use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager() || BuildVars.isPlayStoreApp()) {
                useExternalStorage = false;
                preferences.edit().putBoolean("useExternalStorage", false).apply();
            } else {
                useExternalStorage = preferences.getBoolean("useExternalStorage", false);
            }
        }
        useTelegramDataPath = preferences.getBoolean("useTelegramDataPath", false);
        unlimitedFavStickers = preferences.getBoolean("unlimitedFavStickers", true);
        showForwardsCounter = preferences.getBoolean("showForwardsCounter", true);
        showSendWithoutSound = preferences.getBoolean("showSendWithoutSound", false);
        saveDownloadsToDownloadRootFolder = preferences.getBoolean("saveDownloadsToDownloadRootFolder", true);
        addAppFolderToSaveToOption = preferences.getBoolean("addAppFolderToSaveToOption", false);
        alwaysShowSpoilers = preferences.getBoolean("alwaysShowSpoilers", false);
        alwaysShowMediaSpoilers = preferences.getBoolean("alwaysShowMediaSpoilers", false);
        disableReactionAnimation = preferences.getBoolean("disableReactionAnimation", false);
        hideReactions = preferences.getBoolean("hideReactions", false);
        hideStickerSize = preferences.getBoolean("hideStickerSize", false);
        hideAutoPlayGifs = preferences.getBoolean("hideAutoPlayGifs", false);
        // Can be true only on BETA_DIRECT builds, whatever is stored.
        ignoreBlocked = BuildVars.BETA_DIRECT && preferences.getBoolean("ignoreBlocked", false);
        doubleTapAction = preferences.getInt("doubleTapAction", 0);
        // Each Out action defaults to its base action, so the base must be read first; for
        // example, with doubleTapAction 3 and no stored out value, doubleTapActionOut also becomes
        // 3.
        doubleTapActionOut = preferences.getInt("doubleTapActionOut", doubleTapAction);
        swipeLeftAction = preferences.getInt("swipeLeftAction", 0);
        swipeLeftActionOut = preferences.getInt("swipeLeftActionOut", swipeLeftAction);
        swipeRightAction = preferences.getInt("swipeRightAction", 0);
        swipeRightActionOut = preferences.getInt("swipeRightActionOut", swipeRightAction);
        enableSwipeInChannels = preferences.getBoolean("enableSwipeInChannels", false);
        floatingButtonOpensSavedMessages = preferences.getBoolean("floatingButtonOpensSavedMessages", false);
        // Copies the left list and inserts an empty label at the front, shifting every other label
        // down by one: left position 0 (Reply) becomes right position 1. A right-swipe value of 0
        // therefore selects the empty entry.
        ArrayList<CharSequence> swipeRightActionListL = new ArrayList<>(Arrays.asList(swipeLeftActionList));
        swipeRightActionListL.add(0, LocaleController.getString(R.string.EmptyExceptions));
        swipeRightActionList = swipeRightActionListL.toArray(new CharSequence[swipeRightActionListL.size()]);
        showFullBio = preferences.getBoolean("showFullBio", false);
        hideForwardOption = preferences.getBoolean("hideForwardOption", false);
        hideEditOption = preferences.getBoolean("hideEditOption", false);
        directShareButtonAction = preferences.getInt("directShareButtonAction", 0);
        // The long-click action defaults to the plain click action, so the plain action must be
        // read first.
        directShareButtonLongClickAction = preferences.getInt("directShareButtonLongClickAction", directShareButtonAction);
        disableTabletMode = preferences.getBoolean("disableTabletMode", false);
        usernameOpensChatInsteadOfProfile = preferences.getBoolean("usernameOpensChat", false);
        doNotShowDialogOnCacheDeleting = preferences.getBoolean("doNotShowDialogOnCacheDeleting", false);
        drawerHideDownloads = preferences.getBoolean("drawerHideDownloads", false);
        showDownloadsOnlyIfActive = preferences.getBoolean("showDownloadsOnlyIfActive", true);
        includePendingDownloads = preferences.getBoolean("includePendingDownloads", true);
        simultaneousDownloads = preferences.getInt("simultaneousDownloads", 1);
        hideScheduledDownloadReminder = preferences.getBoolean("hideScheduledDownloadReminder", true);
        drawerHideMarkedMessages = preferences.getBoolean("drawerHideMarkedMessages", true);
        showMoreByDefaultInGlobalSearch = preferences.getBoolean("showMoreByDefaultInGlobalSearch", true);
        // Defaults to whether blur is enabled in the shared config.
        forceEnableBlurInChat = preferences.getBoolean("forceEnableBlurInChat", SharedConfig.chatBlurEnabled());
        enableReturnToMessageStack = preferences.getBoolean("enableReturnToMessageStack", false);
        addSecondsToTime = preferences.getBoolean("addSecondsToTime", false);
        forceShowDownloadsButton = preferences.getBoolean("forceShowDownloadsButton", false);
        hideReactionsButtonsInMessages = preferences.getBoolean("hideReactionsButtonsInMessages", false);
        showAllRecentStickers = preferences.getBoolean("showAllRecentStickers", false);
        disableLinkPreview = preferences.getBoolean("disableLinkPreview", false);
        hideTimeInStickers = preferences.getBoolean("hideTimeInStickers", false);
        showIfMutualContact = preferences.getBoolean("showIfMutualContact", true);
        tapAvatarAction = preferences.getInt("tapAvatarAction", 0);
        tapAndHoldAvatarAction = preferences.getInt("tapAndHoldAvatarAction", 0);
        changeDialogReaction = preferences.getBoolean("changeDialogReaction", true);
        showPinDialogAlways = preferences.getBoolean("showPinDialogAlways", true);
        enableMoreAccounts = preferences.getBoolean("enableMoreAccounts", true);
        dontAddLocalFolders = preferences.getBoolean("dontAddLocalFolders", false);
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
        openAvatarInsteadOfSettings = preferences.getBoolean("openAvatarInsteadOfSettings", true);
        drawDialogIcons = preferences.getBoolean("drawDialogIcons", true);
        confirmAudioVideoBeforeSending = preferences.getBoolean("confirmAudioVideoBeforeSending", false);
        hidePremiumEmojisTabs = preferences.getBoolean("hidePremiumEmojisTabs", false);
        hidePremiumStickers = preferences.getBoolean("hidePremiumStickers", false);
        forceSmallReactionsLayout = false;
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
        showToastOnErrors = preferences.getBoolean("showToastOnErrors", BuildVars.LOGS_ENABLED && BuildVars.BETA);
        sendUpdatesReactions = preferences.getBoolean("sendUpdatesReactions", BuildVars.BETA_DIRECT);
        addDateToForwardedMessages = preferences.getBoolean("addDateToForwardedMessages", false);
        hideVoiceTranscriptionButton = preferences.getBoolean("hideVoiceTranscriptionButton", false);
        showUserStatusCircleInChatOnlyIfOnline = preferences.getBoolean("showUserStatusCircleInChatOnlyIfOnline", false);
        showUserStatusCircleInMainOnlyIfOnline = preferences.getBoolean("showUserStatusCircleInMainOnlyIfOnline", false);
        verifyLinkTip = preferences.getBoolean("verifyLinkTip", false);
        dontDeleteNoMediaFile = preferences.getBoolean("dontDeleteNoMediaFile", false);
        hideSlashBotButton = preferences.getBoolean("hideSlashBotButton", false);
        hideSavedMessagesButton = preferences.getBoolean("hideSavedMessagesButton", false);
        hideStories = preferences.getBoolean("hideStories", false);
        drawerHideMyProfile = preferences.getBoolean("drawerHideMyProfile", false);
        drawerHideWallet = preferences.getBoolean("drawerHideWallet", false);
        drawerHideSetEmojiStatus = preferences.getBoolean("drawerHideSetEmojiStatus", false);
        // The divider hides by default only when both neighbouring entries are hidden; the drawer
        // sheet recomputes it the same way when saving.
        drawerHideMyStoriesDivider = preferences.getBoolean("drawerHideMyStoriesDivider", drawerHideSetEmojiStatus && drawerHideWallet);
        hideCreateStoryButton = preferences.getBoolean("hideCreateStoryButton", false);
        openProfilePicsInsteadOfStories = preferences.getBoolean("openProfilePicsInsteadOfStories", false);
        showProfilePicDateInsteadOfStatus = preferences.getBoolean("showProfilePicDateInsteadOfStatus", true);
        hideSeenStories = preferences.getBoolean("hideSeenStories", false);
        hideChannelsStories = preferences.getBoolean("hideChannelsStories", false);
        // Can be true only on BETA_DIRECT builds.
        doNotMarkStoriesAsRead = BuildVars.BETA_DIRECT && preferences.getBoolean("doNotMarkStoriesAsRead", false);

        disableUsersThemeModifications = preferences.getBoolean("disableUsersThemeModifications", false);

        showPlusHintDialogCell = preferences.getBoolean("showPlusHintDialogCell", false);
        plusDialogClicked = preferences.getInt("plusDialogClicked", 0);
        plusDialogEnabled = preferences.getLong("plusDialogEnabled", -1);
        plusDialogType = preferences.getInt("plusDialogType", 0);
        // The store variant defaults to the general type, so plusDialogType must be read first.
        plusDialogTypePlayStore = preferences.getInt("plusDialogTypePlayStore", plusDialogType);
        plusDialogTitle = preferences.getString("plusDialogTitle", "");
        plusDialogSubtitle = preferences.getString("plusDialogSubtitle", "");
        plusDialogLink = preferences.getString("plusDialogLink", "");
        plusDialogThemesAppLink = preferences.getString("plusDialogThemesAppLink", "");
        disableCheckForThemes = preferences.getBoolean("disableCheckForThemes", false);
        disableCheckForThemesLocal = preferences.getBoolean("disableCheckForThemesLocal", false);
        checkForThemesCancelable = preferences.getBoolean("checkForThemesCancelable", false);
        showPlusDialogEvenIfInstalled = preferences.getBoolean("showPlusDialogEvenIfInstalled", false);
        // With the defaults, state 8 enables the promo dialog on every build, and hide-option
        // state 7 allows hiding only on BETA_2 builds.
        plusPromoDialogEnabled = preferences.getLong("plusPromoDialogEnabled", 8);
        plusPromoDialogId = preferences.getLong("plusPromoDialogId", 0);
        plusPromoDialogUsername = preferences.getString("plusPromoDialogUsername", "examplechannel");
        plusPromoDialogHideOptionEnabled = preferences.getLong("plusPromoDialogHideOptionEnabled", 7);
        // The stored hide flag counts only while the hide option is enabled, so
        // plusPromoDialogHideOptionEnabled must already be loaded.
        hidePlusPromoDialog = preferences.getBoolean("hidePlusPromoDialog", false) && isPlusPromoDialogHideOptionEnabled();
        // The default language list is the single code from getOfficialChannelLang.
        plusPromoDialogEnabledLangs = preferences.getString("plusPromoDialogEnabledLangs", getOfficialChannelLang());
        doNotMinimizeMiniApps = preferences.getBoolean("doNotMinimizeMiniApps", false);
        // The default id is picked by build flags, checked in the order BETA, BETA_HOCKEY,
        // non-store, BETA_PS, then the store default, and the chosen string is parsed to a long.
        plusUpdatesChannelId = preferences.getLong("plusUpdatesChannelId", Long.parseLong(BuildVars.BETA ? "2167523199" : BuildVars.BETA_HOCKEY ? "2453440521" : !BuildVars.isPlayStoreApp() ? "2453440521" : BuildVars.BETA_PS ? "3288291697" : "3293185805"));
        plusUpdatesChannelName = preferences.getString("plusUpdatesChannelName", BuildVars.BETA_DIRECT || !BuildVars.isPlayStoreApp() ? "examplechannelupdates" : BuildVars.BETA_PS ? "examplechannelupdatespsbeta" : "examplechannelupdatesps");
        appcenterDisabled = preferences.getBoolean("appcenterDisabled", true);
        plusAppLastUpdate = preferences.getString("plusAppLastUpdate", "");
        plusAppUpdateDialogShown = preferences.getBoolean("plusAppUpdateDialogShown", false);
        testPremium = preferences.getBoolean("testPremium", false);
        hideOpenIn = preferences.getBoolean("hideOpenIn", BuildVars.isPlayStoreApp());
        hideGiftButton = preferences.getBoolean("hideGiftButton", false);
        checkMemoryLeak = preferences.getBoolean("checkMemoryLeak", BuildVars.BETA_DIRECT);
        try {
            // If the key holds an int, getLong throws ClassCastException. The value is then read
            // as an int and written back as a long, so later reads succeed. The default comes from
            // EvilLeakerKiller.setThreshold(2f).
            memLeakThreshold = preferences.getLong("memLeakThreshold", EvilLeakerKiller.setThreshold(2f));
        } catch (ClassCastException e) {
            memLeakThreshold = preferences.getInt("memLeakThreshold", (int) EvilLeakerKiller.setThreshold(2f));
            preferences.edit().remove("memLeakThreshold").putLong("memLeakThreshold", memLeakThreshold).apply();
        }
        // Pushes the loaded threshold into EvilLeakerKiller, so changing the preference alone has
        // no effect until the next load.
        EvilLeakerKiller.threshold = memLeakThreshold;
        autoRestartOnMemoryLeak = preferences.getBoolean("autoRestartOnMemoryLeak", false);
        sendMessageAfterSlowMode = preferences.getBoolean("sendMessageAfterSlowMode", true);
        defaultPhotoQuality =  preferences.getBoolean("defaultPhotoQuality", true);
        usePlusTranslationIfTgFails = preferences.getBoolean("usePlusTranslationIfTgFails", true);
        enableFullChatPlusTranslation = preferences.getBoolean("enableFullChatPlusTranslation", BuildVars.BETA_DIRECT);
        // Tried only when full-chat translation is enabled and the selected account is not
        // premium.
        tryFullChatPlusTranslation = enableFullChatPlusTranslation && !AccountInstance.getInstance(UserConfig.selectedAccount).getUserConfig().isPremium();
        originalVideoQualityByDef = preferences.getBoolean("originalVideoQualityByDef", false);


        hideContactBirthdayReminder = preferences.getBoolean("hideContactBirthdayReminder", false);
        hideSummarizeButtonInChat = preferences.getBoolean("hideSummarizeButtonInChat", false);
        hideInstantViewSummary = preferences.getBoolean("hideInstantViewSummary", false);
        hideActionButtonsInProfile = preferences.getBoolean("hideActionButtonsInProfile", false);
        disablePredictiveBackAnimation = preferences.getBoolean("disablePredictiveBackAnimation", true);
        // Forced on while Theme.plusTabsToBottom is set, whatever is stored.
        hideBottomNavigationBar = preferences.getBoolean("hideBottomNavigationBar", false) || Theme.plusTabsToBottom;
        hideBottomNavigationBarOnScroll = preferences.getBoolean("hideBottomNavigationBarOnScroll", true);
        hideDayNightMode = preferences.getBoolean("hideDayNightMode", false);
        addAccountsToMenu = preferences.getBoolean("addAccountsToMenu", true);
        hideMainSearchBar = preferences.getBoolean("hideMainSearchBar", false);
        hideMainTabsContacts = preferences.getBoolean("hideMainTabsContacts", false);
        hideMainTabsTitles = preferences.getBoolean("hideMainTabsTitles", false);
        hideNewMessageFloatingButton = preferences.getBoolean("hideNewMessageFloatingButton", false);
        showAppSideMenu = preferences.getBoolean("showAppSideMenu", true);
        hide3DotsMenu = preferences.getBoolean("hide3DotsMenu", false);
        hideAiButton = preferences.getBoolean("hideAiButton", false);
        showAccountTurnOffButton = preferences.getBoolean("showAccountTurnOffButton", BuildVars.BETA);
        showAccountTurnOffButtonInSettings = preferences.getBoolean("showAccountTurnOffButtonInSettings", BuildVars.BETA);
        disableActionBarTransparency = preferences.getBoolean("disableActionBarTransparency", true);
        mainEdgeToEdge = preferences.getBoolean("mainEdgeToEdge", false);
        chatEdgeToEdge = preferences.getBoolean("chatEdgeToEdge", true);

        // Runs last so the per-account file opens for the account selected at this moment.
        loadPlusAccountSettings();
    }

    /**
     * Rereads the preference on every call and refreshes the field as a side effect.
     */
    public static boolean getShowAppSideMenu() {
        return showAppSideMenu = preferences.getBoolean("showAppSideMenu", true);
    }

    /**
     * Flips the in-memory value and stores the new one asynchronously.
     */
    public static void toggleHideBottomNavigationBar() {
        hideBottomNavigationBar = !hideBottomNavigationBar;

        preferences.edit().putBoolean("hideBottomNavigationBar", hideBottomNavigationBar).apply();
    }

    public static void setDefaultPhotoQuality(boolean defaultPhotoQuality) {
        PlusSettings.defaultPhotoQuality = defaultPhotoQuality;
        setBoolean("defaultPhotoQuality", PlusSettings.defaultPhotoQuality);
    }

    /**
     * Derives a language code once and caches it. It removes the fixed base link from the
     * localized ChannelLink string and keeps whatever remains. If the localized link is the base
     * followed by "es", the result is "es". If nothing remains, the code is "en".
     */
    public static String getOfficialChannelLang() {
        if (TextUtils.isEmpty(officialChannelLang)) {
            officialChannelLang = LocaleController.getString("ChannelLink", R.string.ChannelLink).replace("https://t.me/examplechannel", "");
            if (TextUtils.isEmpty(officialChannelLang)) officialChannelLang = "en";
        }
        return officialChannelLang;
    }

    /**
     * Opens the file for UserConfig.selectedAccount and reads that account's click state; call it
     * again after switching accounts, since the field holds only one file.
     */
    public static void loadPlusAccountSettings() {
        accountPreferences = ApplicationLoader.applicationContext.getSharedPreferences("plusconfig" + UserConfig.selectedAccount, Context.MODE_PRIVATE);

        plusDialogClickedAcc = accountPreferences.getInt("plusDialogClickedAcc", 0);
    }

    /**
     * Treats a package as installed when the package manager returns a launch intent for it; any
     * exception is logged and gives false.
     */
    public static boolean isInstalled(String appId) {
        try {
            return ApplicationLoader.applicationContext.getPackageManager().getLaunchIntentForPackage(appId) != null;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return false;
    }

    /**
     * On builds where either store check passes, or when the user enabled ads, it returns 2 while
     * ads are enabled and the main banner is shown, and the store type otherwise. All other builds
     * use plusDialogType. For example, a store build with ads disabled gets
     * plusDialogTypePlayStore.
     */
    public static int getPlusDialogType()
    {
        if (BuildVars.isPlayStoreApp() || ApplicationLoader.isHuaweiStoreBuild() || AdsController.userEnabledAds)
            return AdsController.adsDisabled() || !AdsController.showMainBannerAd ? plusDialogTypePlayStore : 2;

        return plusDialogType;
    }

    public static String getPlusDialogTitle() {
        return getPlusDialogTitle(plusDialogType);
    }

    /**
     * Type 0 gives fixed themes text. Type 1 treats the stored title as a string key and uses the
     * raw stored text when that lookup is empty. Any other type gives an empty string.
     */
    public static String getPlusDialogTitle(int type) {
        if (type == 0)
            return LocaleController.getString(R.string.DownloadNewThemes);
        if (type == 1)
            return !TextUtils.isEmpty(LocaleController.getString(plusDialogTitle)) ? LocaleController.getString(plusDialogTitle) : plusDialogTitle;

        return "";
    }

    public static String getPlusDialogSubtitle() {
        return getPlusDialogSubtitle(plusDialogType);
    }

    /**
     * Same rules as getPlusDialogTitle, applied to the subtitle: type 0 fixed text, type 1 key
     * lookup with the raw stored text as fallback, anything else empty.
     */
    public static String getPlusDialogSubtitle(int type) {
        if (type == 0)
            return LocaleController.getString(R.string.ThemesAppMsg);
        if (type == 1)
            return !TextUtils.isEmpty(LocaleController.getString(plusDialogSubtitle)) ? LocaleController.getString(plusDialogSubtitle) : plusDialogSubtitle;

        return "";
    }

    /**
     * Resets only when day equals the dialog's state code or exceeds 7. It clears both click
     * counters, the stored close time and the period, and sets lastCheck to -1 so the next
     * visibility check rereads "lastTime".
     */
    public static void resetPlusDialogClicked(long day) {
        if (day == plusDialogEnabled || day > 7) {
            plusDialogClickedAcc = 0;
            plusDialogClicked = 0;
            lastCheck = -1;
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("plusDialogClicked");
            editor.remove("lastTime");
            editor.remove(periodTag);
            editor.apply();
        }
    }

    /**
     * A shown main banner ad always makes the dialog visible. Otherwise the dialog needs no
     * installed themes app (unless forced), an elapsed repeat period, a click state below 2 and an
     * enabled state code.
     */
    public static boolean isPlusDialogVisible() {
        if (AdsController.showMainBannerAd)
            return true;

        // A custom package name in plusDialogThemesAppLink replaces the default id unless it
        // contains that id; with the app installed and no override flag, the dialog stays hidden.
        if (!showPlusDialogEvenIfInstalled && isInstalled(!TextUtils.isEmpty(plusDialogThemesAppLink) && !plusDialogThemesAppLink.contains("es.example.telegram.themes") ? plusDialogThemesAppLink : "es.example.telegram.themes")) return false;
        // the dialog may show again once the stored period (in hours, default 1) has passed
        long interval = preferences.getInt(periodTag, 1) * 60 * 60 * 1000L;
        long currentTime = System.currentTimeMillis();
        // On the first pass dt is about the current time, because lastCheck is -1 or 0.
        long dt = currentTime - lastCheck;
        // The first call (lastCheck -1) only loads the stored close time and returns false. Later
        // calls pass when no close was stored (0) or the period has elapsed. For a 720-hour period
        // the interval is 2,592,000,000 ms, so the dialog stays hidden until that long after the
        // close, rereading "lastTime" on each call.
        if (lastCheck < 0 || !(dt >= interval || lastCheck <= 0)) {
            lastCheck = preferences.getLong("lastTime", 0);
            return false;
        }

        // After a close, once the period has expired, resetPlusDialogClicked(8) always resets,
        // since 8 exceeds 7. This call still returns false, and the next call starts over from
        // lastCheck -1.
        if (plusDialogClicked >= 2) {
            if (dt > interval && lastCheck > 0)
                resetPlusDialogClicked(8);
            return false;
        }

        return isPlusDialogEnabled();
    }

    public static boolean isPlusDialogEnabled() {
        return isPlusObjectEnabled(plusDialogEnabled);
    }

    /**
     * An empty list adopts the current language and passes. Otherwise the test is a substring
     * match, so a list such as "es,en" enables "en".
     */
    public static boolean isPlusPromoDialogLangEnabled() {
        if (TextUtils.isEmpty(plusPromoDialogEnabledLangs)) {
            plusPromoDialogEnabledLangs = getOfficialChannelLang();
            return true;
        }
        return plusPromoDialogEnabledLangs.contains(getOfficialChannelLang());
    }

    /**
     * Needs an enabled state code, a matching language and no active hide; a stored hide counts
     * only while the hide option itself is enabled.
     */
    public static boolean isPlusPromoDialogEnabled() {
        return isPlusObjectEnabled(plusPromoDialogEnabled) && (!hidePlusPromoDialog || !isPlusPromoDialogHideOptionEnabled()) && isPlusPromoDialogLangEnabled();
    }

    public static boolean isPlusPromoDialogHideOptionEnabled() {
        return isPlusObjectEnabled(plusPromoDialogHideOptionEnabled);
    }

    /**
     * Decodes a state number against the build flags. 8 or more always passes, 7 needs BETA_2, 6
     * needs STANDALONE or a non-BETA_PS store build, and 5 needs BETA. From 0 to 4, store builds
     * pass 0 and 1 (not 0 on BETA_PS), and other builds pass 2 to 4 (not 2 on BETA_DIRECT, only 4
     * on BETA). -2 needs a BETA_PS store build, -3 the other store build, and everything else
     * fails. Example: 3 passes on a plain non-store build.
     */
    public static boolean isPlusObjectEnabled(long state) {
        if (state > 7)
            return true;

        if (state == 7 && BuildVars.BETA_2)
            return true;

        if (state == 6 && (BuildVars.STANDALONE || BuildVars.isPlayStoreApp() && !BuildVars.BETA_PS))
            return true;

        if (state == 5 && BuildVars.BETA)
            return true;

        if (state < 5 && state >= 0) {
            if (BuildVars.isPlayStoreApp() && state <= 1)
                return !BuildVars.BETA_PS || state != 0;
            if (!BuildVars.isPlayStoreApp() && state > 1) {
                if (BuildVars.BETA_DIRECT && state == 2) return false;

                return !BuildVars.BETA || state > 3;
            }
        }
        else if (state == -2 && BuildVars.isPlayStoreApp() && BuildVars.BETA_PS) {
            return true;
        }
        else if (state == -3 && ApplicationLoader.isHuaweiStoreBuild()) {
            return true;
        }

        return false;
    }

    /**
     * Takes effect in isPlusPromoDialogEnabled at once, while hidePlusPromoDialog keeps the value
     * computed at load until the next loadPlusSettings.
     */
    public static void setPlusPromoDialogHideOptionEnabled(long plusPromoDialogHideOptionEnabled) {
        PlusSettings.plusPromoDialogHideOptionEnabled = plusPromoDialogHideOptionEnabled;
        setLong("plusPromoDialogHideOptionEnabled", PlusSettings.plusPromoDialogHideOptionEnabled);
    }

    public static void setPlusPromoDialogEnabled(long plusPromoDialogEnabled) {
        PlusSettings.plusPromoDialogEnabled = plusPromoDialogEnabled;
        setLong("plusPromoDialogEnabled", PlusSettings.plusPromoDialogEnabled);
    }

    public static void setPlusPromoDialogId(long plusPromoDialogId) {
        PlusSettings.plusPromoDialogId = plusPromoDialogId;
        setLong("plusPromoDialogId", PlusSettings.plusPromoDialogId);
    }

    public static void setPlusPromoDialogUsername(String plusPromoDialogUsername) {
        PlusSettings.plusPromoDialogUsername = plusPromoDialogUsername;
        setString("plusPromoDialogUsername", PlusSettings.plusPromoDialogUsername);
    }

    public static void setPlusUpdatesChannelId(long plusUpdatesChannelId) {
        PlusSettings.plusUpdatesChannelId = plusUpdatesChannelId;
        setLong("plusUpdatesChannelId", PlusSettings.plusUpdatesChannelId);
    }

    public static void setPlusUpdatesChannelName(String plusUpdatesChannelName) {
        PlusSettings.plusUpdatesChannelName = plusUpdatesChannelName;
        setString("plusUpdatesChannelName", PlusSettings.plusUpdatesChannelName);
    }

    /**
     * Records the first document attribute's file name with ".apk" removed, so "app-1.apk" becomes
     * "app-1". A null update stores an empty string. The update's document must have at least one
     * attribute with a file name.
     */
    public static void setPlusAppLastUpdate(TLRPC.TL_help_appUpdate update) {
        String lastUpdate = "";
        if (update != null) {
            lastUpdate = update.document.attributes.get(0).file_name.replace(".apk", "");
        }
        plusAppLastUpdate = lastUpdate;
        FileLog.d("setPlusAppLastUpdate " + lastUpdate);
        setString("plusAppLastUpdate", plusAppLastUpdate);
    }

    public static void clearPlusAppLastUpdate() {
        plusAppLastUpdate = "";
        FileLog.d("clearPlusAppLastUpdate");
        setString("plusAppLastUpdate", plusAppLastUpdate);
    }

    public static void setAppcenterDisabled(boolean appcenterDisabled) {
        PlusSettings.appcenterDisabled = appcenterDisabled;
        setBoolean("appcenterDisabled", PlusSettings.appcenterDisabled);
    }

    public static void setPlusAppUpdateDialogShown(boolean enabled) {
        plusAppUpdateDialogShown = enabled;
        setBoolean("plusAppUpdateDialogShown", plusAppUpdateDialogShown);
    }

    /**
     * Rereads the stored flag on every call, so a write made elsewhere through the preferences is
     * seen.
     */
    public static boolean isUpdateDialogShown() {
        plusAppUpdateDialogShown = preferences.getBoolean("plusAppUpdateDialogShown", false);
        return plusAppUpdateDialogShown;
    }

    public static void setPlusPromoDialogEnabledLangs(String langs) {
        PlusSettings.plusPromoDialogEnabledLangs = langs;
        setString("plusPromoDialogEnabledLangs", PlusSettings.plusPromoDialogEnabledLangs);
    }

    /**
     * Uses plusDialogType, not the store variant that getPlusDialogType may return.
     */
    public static void onPlusDialogClick(final Activity activity) {
        onPlusDialogClick(activity, plusDialogType);
    }

    /**
     * Stores click state 1, then on the UI thread either opens the themes app or its store page
     * (type 0) or the stored link (type 1). It then logs an analytics event from the global queue,
     * with installed set only when a launch intent existed.
     */
    public static void onPlusDialogClick(final Activity activity, final int type) {
        // Stored before the UI work, so the analytics event reports a click state of 1.
        plusDialogClicked = 1;
        setInt("plusDialogClicked", plusDialogClicked);

        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                if (type == 0) {
                    try {
                        String id = "es.example.telegram.themes";
                        if (!TextUtils.isEmpty(plusDialogThemesAppLink) && !plusDialogThemesAppLink.contains("es.example.telegram.themes"))
                            id = plusDialogThemesAppLink;

                        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(id);
                        // installed if a launch intent exists, otherwise open the store page
                        result = launchIntent != null;
                        if (launchIntent == null)
                            launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
                        activity.startActivity(launchIntent);
                    } catch (Exception e) {
                        FileLog.e(e);
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=es.example.themes")));
                        } catch (Exception e2) {
                            FileLog.e(e2);
                        }
                    }
                }
                else if (type == 1) {
                    try {
                        // With an empty link nothing opens, which is how setFoldersErrorDialog's
                        // dialog behaves on tap.
                        if (!TextUtils.isEmpty(plusDialogLink))
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(plusDialogLink)));
                    } catch (Exception e2) {
                        FileLog.e(e2);
                    }
                }

                // Copied into a final local so the background lambda can read it.
                final boolean installed = result;
                // Logged from the global queue so the analytics call stays off the UI thread.
                Utilities.globalQueue.postRunnable(() -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("versionCode", "" + SharedConfig.buildVersion());
                    bundle.putString("version",  BuildVars.BUILD_VERSION_STRING);
                    bundle.putBoolean("installed",  installed);
                    bundle.putInt("clicked", plusDialogClicked);
                    bundle.putInt("type", type);
                    bundle.putString("link", plusDialogLink);
                    FirebaseAnalytics.getInstance(activity).logEvent("onPlusDialogClick", bundle);
                });
            }
        });
    }

    /**
     * Hides the hint cell and sets click state 2 for both the app and the account, recording now
     * as the close time so isPlusDialogVisible hides the dialog for the stored period.
     */
    public static void onPlusDialogCloseClick() {
        showPlusHintDialogCell = false;
        setBoolean("showPlusHintDialogCell", false);

        plusDialogClicked = plusDialogClickedAcc = 2;
        setInt("plusDialogClicked", plusDialogClicked);
        setInt(accountPreferences, "plusDialogClickedAcc", plusDialogClickedAcc);
        // isPlusDialogVisible measures the period from this time through the "lastTime"
        // preference.
        lastCheck = System.currentTimeMillis();
        setLong("lastTime", lastCheck);
        setInt(periodTag, 720); //30 days of period

        Utilities.globalQueue.postRunnable(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("versionCode", "" + SharedConfig.buildVersion());
            bundle.putString("version", BuildVars.BUILD_VERSION_STRING);
            bundle.putInt("clicked", plusDialogClicked);
            FirebaseAnalytics.getInstance(ApplicationLoader.applicationContext).logEvent("onPlusDialogClose", bundle);
        });
    }

    /**
     * Marks only the account-level state as closed; the shared counter, close time and period stay
     * unchanged.
     */
    public static void onFoldersErrorCloseClick() {
        plusDialogClickedAcc = 2;
        setInt(accountPreferences,"plusDialogClickedAcc", plusDialogClickedAcc);

        Utilities.globalQueue.postRunnable(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("versionCode", "" + SharedConfig.buildVersion());
            bundle.putString("version",  BuildVars.BUILD_VERSION_STRING);
            bundle.putInt("clicked", plusDialogClicked);
            FirebaseAnalytics.getInstance(ApplicationLoader.applicationContext).logEvent("onFoldersErrorCloseClick", bundle);
        });
    }


    public static void setShowPlusHintDialogCell(boolean showPlusHintDialogCell) {
        PlusSettings.showPlusHintDialogCell = showPlusHintDialogCell;
        setBoolean("showPlusHintDialogCell", PlusSettings.showPlusHintDialogCell);
    }

    public static void setDisableCheckForThemes(boolean disableCheckForThemes) {
        PlusSettings.disableCheckForThemes = disableCheckForThemes;
        setBoolean("disableCheckForThemes", PlusSettings.disableCheckForThemes);
    }

    public static void setDisableCheckForThemesLocal(boolean disableCheckForThemesLocal) {
        PlusSettings.disableCheckForThemesLocal = disableCheckForThemesLocal;
        setBoolean("disableCheckForThemesLocal", PlusSettings.disableCheckForThemesLocal);
    }

    public static void setCheckForThemesCancelable(boolean checkForThemesCancelable) {
        PlusSettings.checkForThemesCancelable = checkForThemesCancelable;
        setBoolean("checkForThemesCancelable", PlusSettings.checkForThemesCancelable);
    }

    public static void setShowPlusDialogEvenIfInstalled(boolean showPlusDialogEvenIfInstalled) {
        PlusSettings.showPlusDialogEvenIfInstalled = showPlusDialogEvenIfInstalled;
        setBoolean("showPlusDialogEvenIfInstalled", PlusSettings.showPlusDialogEvenIfInstalled);
    }

    /**
     * The long is narrowed to int, so values outside the int range wrap.
     */
    public static void setPlusDialogType(long type) {
        plusDialogType = (int) type;
        setInt("plusDialogType", plusDialogType);
    }

    public static void setPlusDialogTypePlayStore(long type) {
        plusDialogTypePlayStore = (int) type;
        setInt("plusDialogTypePlayStore", plusDialogTypePlayStore);
    }

    public static void setPlusDialogEnabled(long plusDialogEnabled) {
        PlusSettings.plusDialogEnabled = plusDialogEnabled;
        setLong("plusDialogEnabled", PlusSettings.plusDialogEnabled);
    }

    public static void setPlusDialogTitle(String plusDialogTitle) {
        PlusSettings.plusDialogTitle = plusDialogTitle;
        setString("plusDialogTitle", PlusSettings.plusDialogTitle);
    }

    public static void setPlusDialogSubtitle(String plusDialogSubtitle) {
        PlusSettings.plusDialogSubtitle = plusDialogSubtitle;
        setString("plusDialogSubtitle", PlusSettings.plusDialogSubtitle);
    }

    public static void setPlusDialogLink(String plusDialogLink) {
        PlusSettings.plusDialogLink = plusDialogLink;
        setString("plusDialogLink", PlusSettings.plusDialogLink);
    }

    public static void setPlusDialogThemesAppLink(String plusDialogThemesAppLink) {
        PlusSettings.plusDialogThemesAppLink = plusDialogThemesAppLink;
        setString("plusDialogThemesAppLink", PlusSettings.plusDialogThemesAppLink);
    }

    /**
     * Sets both type fields to 1 so the dialog shows the stored title and subtitle. The subtitle
     * is a string key that getPlusDialogSubtitle looks up, and the title is shown as given when
     * its lookup is empty. The empty link means a tap opens nothing.
     */
    public static void setFoldersErrorDialog() {
        setPlusDialogTitle("Error with folders detected");
        setPlusDialogSubtitle("PassportCorrectErrors");
        setPlusDialogType(1);
        setPlusDialogTypePlayStore(1);
        setPlusDialogLink("");
    }

    /**
     * These helpers write to the shared file with apply, which is asynchronous; the list savers
     * and setVerifyLinkTip use commit instead.
     */
    public static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Overload that writes to another file; it is used for accountPreferences.
     */
    public static void setInt(SharedPreferences preferences, String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Set once the JSON has been read, so a map emptied later is not read again from storage.
     */
    public static boolean pinnedTopicLoaded;
    /**
     * Returns the map for a dialog, loading every dialog from the "pinnedTopics" JSON on first
     * use. The map returned for an unknown dialog is new and not stored in pinnedTopics, so
     * callers must put it back after changing it, as addToPinnedTopicsList does.
     */
    public static HashMap<Integer, Integer> getPinnedTopicsList(long did) {
        if (pinnedTopics == null)
            pinnedTopics = new LongSparseArray<>();
        else if (!pinnedTopics.isEmpty() || pinnedTopicLoaded)
            return pinnedTopics.get(did) == null ? new HashMap<>() : pinnedTopics.get(did);

        // Null when nothing was ever saved; the cache is then just marked as loaded.
        String json = preferences.getString("pinnedTopics", null);
        if (json != null) {
            Gson gson = new Gson();
            // Each inner LinkedTreeMap is turned back into JSON and parsed as HashMap<Integer,
            // Integer>, so the cache holds the declared map type. Empty inner maps are skipped.
            LongSparseArray<LinkedTreeMap<Integer, Integer>> pinList = gson.fromJson(json, new TypeToken<LongSparseArray<LinkedTreeMap<Integer, Integer>>>() {}.getType());
            for (int i = 0; i < pinList.size(); ++i) {
                long dialogId = pinList.keyAt(i);
                LinkedTreeMap<Integer, Integer> k = pinList.valueAt(i);
                if (k != null && !k.isEmpty()) {
                    HashMap<Integer, Integer> z = gson.fromJson(gson.toJson(k), new TypeToken<HashMap<Integer, Integer>>() {}.getType());
                    pinnedTopics.put(dialogId, z);
                }
            }
        }
        pinnedTopicLoaded = true;
        return pinnedTopics.get(did) == null ? new HashMap<>() : pinnedTopics.get(did);
    }

    /**
     * Removes one dialog from memory, from any "pinnedTopics_" plus id key, and from the shared
     * JSON; exceptions are printed.
     */
    public static void clearPinnedTopicsList(long did) {
        try {
            pinnedTopics.remove(did);

            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("pinnedTopics_" + did);
            // When other dialogs remain, savePinnedTopicsList commits the reduced JSON through its
            // own editor before this editor commits the key removal.
            if (pinnedTopics.isEmpty()) editor.remove("pinnedTopics");
            else savePinnedTopicsList();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean topicIsPinned(long did, int topic) {
        return getPinnedTopicsList(did).containsKey(topic);
    }

    /**
     * Does nothing when the topic is already pinned. Otherwise it stores the pin date, puts the
     * map back (needed for a new dialog's detached map) and saves every dialog.
     */
    public static void addToPinnedTopicsList(long did, int topic, int pinDate) {
        if (topicIsPinned(did, topic)) return;
        HashMap<Integer, Integer> list = getPinnedTopicsList(did);
        list.put(topic, pinDate);
        pinnedTopics.put(did, list);
        savePinnedTopicsList();
    }

    /**
     * Drops the dialog entry once its last topic is unpinned, so no empty map is saved.
     */
    public static void removeFromPinnedTopicsList(long did, int topic) {
        if (!topicIsPinned(did, topic)) return;
        HashMap<Integer, Integer> list = getPinnedTopicsList(did);
        list.remove(topic);
        if (!list.isEmpty())
            pinnedTopics.put(did, list);
        else
            pinnedTopics.remove(did);
        savePinnedTopicsList();
    }

    /**
     * Each dialog's key is removed and its topics reloaded before pinnedTopics.clear(), which must
     * come last because the loop needs the keys.
     */
    public static void clearAllPinnedTopicLists() {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0, size = pinnedTopics.size(); i < size; i++) {
            long did = pinnedTopics.keyAt(i);
            editor.remove("pinnedTopics_" + did);
            MessagesController.getInstance(UserConfig.selectedAccount).getTopicsController().reloadTopics(did, false);
        }
        editor.remove("pinnedTopics");
        editor.commit();
        pinnedTopics.clear();
    }

    /**
     * A did of zero or below clears every dialog, and any other value clears only that dialog; the
     * callback runs afterwards when given.
     */
    public static void resetPinnedDialog(BaseFragment fragment, long did, Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
        builder.setTitle(LocaleController.getString("ResetPinnedSettings", R.string.ResetPinnedSettings));
        builder.setMessage(LocaleController.getString("AreYouSure", R.string.AreYouSure));
        // The positive button posts the work to the UI thread instead of running it inside the
        // click handler.
        builder.setPositiveButton(LocaleController.getString("Yes", R.string.Yes), (dialogInterface, i) -> AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (did <= 0)
                    PlusSettings.clearAllPinnedTopicLists();
                else
                    PlusSettings.clearPinnedTopicsList(did);
                if (callback != null) callback.onCompleted();
            }
        }));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        fragment.showDialog(builder.create());
    }

    /**
     * Toggles the flag and stores it only when the dialog's action button is pressed.
     */
    public static void testPremiumDialog(BaseFragment fragment) {
        enableDisableDialog(fragment, "Test Premium", testPremium, () -> {
            testPremium = !testPremium;
            PlusSettings.setBoolean("testPremium", testPremium);
        });
    }

    /**
     * Outside BETA_DIRECT builds it only shows a toast. Otherwise it shows the current state and a
     * button named for the opposite action, and callback runs only from that button; Cancel does
     * nothing.
     */
    public static void enableDisableDialog(BaseFragment fragment, String title, boolean enabled, Runnable callback) {
        if (!BuildVars.BETA_DIRECT) {
            PlusUtils.showToast(LocaleController.getString(R.string.NotificationDisabled));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
        builder.setTitle(LocaleController.getString(R.string.AppName));
        builder.setMessage(title + ": " + (enabled ? LocaleController.getString(R.string.NotificationEnabled) : LocaleController.getString(R.string.NotificationDisabled)));
        builder.setPositiveButton(LocaleController.getString(enabled ? R.string.Disable : R.string.Enable), (dialogInterface, i) -> {
            if (callback != null) callback.run();
        });
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        fragment.showDialog(builder.create());
    }

    /**
     * Serializes the whole sparse array with Gson and commits synchronously; an exception is
     * printed and nothing is written.
     */
    public static void savePinnedTopicsList() {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            editor.putString("pinnedTopics", gson.toJson(pinnedTopics));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog ids whose topics are shown as messages, saved as JSON under
     * "viewTopicsAsMessagesList".
     */
    public static ArrayList<Long> viewTopicsAsMessagesList;
    /**
     * Returns the cached list when it is non-empty, so an empty list makes every call read storage
     * again. Bad JSON is printed and the empty list is kept.
     */
    public static ArrayList<Long> getViewTopicsAsMessagesList() {
        if (viewTopicsAsMessagesList == null) viewTopicsAsMessagesList = new ArrayList<>();
        else if (!viewTopicsAsMessagesList.isEmpty()) return viewTopicsAsMessagesList;

        String json = preferences.getString("viewTopicsAsMessagesList", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Long>>(){}.getType();
                // fromJson replaces the field with a new list rather than filling the old one.
                viewTopicsAsMessagesList = gson.fromJson(json, listType);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        return viewTopicsAsMessagesList;
    }

    public static boolean isInViewTopicsAsMessagesList(long did) {
        return getViewTopicsAsMessagesList().contains(did);
    }

    public static void addToTopicsAsMessagesList(long did) {
        // The membership check calls the getter, which creates the list, so the add below never
        // sees null.
        if (isInViewTopicsAsMessagesList(did)) return;
        viewTopicsAsMessagesList.add(did);
        saveTopicsAsMessagesList();
    }

    public static void removeFromTopicsAsMessagesList(long did) {
        if (!isInViewTopicsAsMessagesList(did)) return;
        // did is a long, so this resolves to remove(Object) with a boxed Long and removes by
        // value, not by index.
        viewTopicsAsMessagesList.remove(did);
        saveTopicsAsMessagesList();
    }

    public static void saveTopicsAsMessagesList() {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            editor.putString("viewTopicsAsMessagesList", gson.toJson(viewTopicsAsMessagesList));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current field value, so callers assign backwardSeconds first; setForwardSeconds
     * works the same way.
     */
    public static void setBackwardSeconds() {
        preferences.edit().putInt("backwardSeconds", backwardSeconds).apply();
    }
    public static void setForwardSeconds() {
        preferences.edit().putInt("forwardSeconds", forwardSeconds).apply();
    }

    public static void toggleMusicStop() {
        disableMusicStop = !disableMusicStop;
        preferences.edit().putBoolean("disableMusicStop", disableMusicStop).apply();
    }

    /**
     * Treats a null field as false and stores that false in the field.
     */
    public static boolean getUseBestProxy() {
        if (selectBestProxyByPing == null) selectBestProxyByPing = false;
        return selectBestProxyByPing;
    }

    /**
     * Maps a position in directShareButtonActionList to an icon key, label by label: for example,
     * 1 is Reply and 11 is Edit. 0 and unknown values give the share icon, matching DirectShare at
     * position 0.
     */
    public static String getShareButtonIcon() {
        String icon;
        switch (directShareButtonAction) {
            case 1:
                icon = "drawableReplyIcon";
                break;
            case 2:
                icon = "drawableTranslateIcon";
                break;
            case 3:
                icon = "drawableCopyIcon";
                break;
            case 4:
                icon = "drawableCloudIcon";
                break;
            case 5:
                icon = "drawableForwardQuoteIcon";
                break;
            case 6:
                icon = "drawableForwardIcon";
                break;
            case 7:
                icon = "drawableMarkIcon";
                break;
            case 8:
                icon = "drawableDeleteIcon";
                break;
            case 9:
                icon = "drawableReportIcon";
                break;
            case 10:
                icon = "drawableClearIcon";
                break;
            case 11:
                icon = "drawableEditIcon";
                break;
            default:
                icon = "drawableShareIcon";
                break;
        }
        return icon;
    }

    /**
     * Loaded in loadPlusSettings and written synchronously by setVerifyLinkTip.
     */
    public static boolean verifyLinkTip;

    public static void setVerifyLinkTip(boolean b) {
        verifyLinkTip = b;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("verifyLinkTip", verifyLinkTip);
        editor.commit();
    }

    /**
     * Returns the cached list for the dialog, or reads "marked_" plus the id from storage and
     * caches the result, even when it is empty. The caller gets the cached object itself, so
     * changes to it show in markedList. Bad JSON is printed, and an empty list is cached.
     */
    public static ArrayList<Integer> getMarkedMessages(long dialogId) {
        String SPFilterName = "marked_" + dialogId;
        ArrayList<Integer> newArray = markedList.get(dialogId);
        if (newArray != null)
            return newArray;
        newArray = new ArrayList<>();
        String json = preferences.getString(SPFilterName, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                newArray = gson.fromJson(json, new TypeToken<ArrayList<Integer>>(){}.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        markedList.put(dialogId, newArray);
        return newArray;
    }

    /**
     * Flat results filled by getAllMarkedMessages and replaced with new lists on each call.
     */
    public static ArrayList<MessageObject> markedMessagesObject = new ArrayList<>();
    public static ArrayList<Long> markedMessagesDialogIds = new ArrayList<>();
    public static ArrayList<Integer> markedMessagesIds = new ArrayList<>();

    /**
     * Rebuilds markedList from storage, then asks MessagesStorage to process each dialog's ids.
     * Inside each callback it collects that dialog's message objects and dialog ids. whenDone runs
     * on the UI thread after the last callback, or right away when no dialog has marks.
     */
    public static void getAllMarkedMessages(Runnable whenDone) {
        Map<String, ?> preferencesMap = preferences.getAll();
        markedList = new LongSparseArray<>();
        for (Map.Entry<String, ?> entry : preferencesMap.entrySet()) {
            ArrayList<Integer> newArray = new ArrayList<>();
            String key = entry.getKey();
            Object value = entry.getValue();
            // Matches any key containing "marked_"; a suffix that does not parse as a long is
            // printed and skipped.
            if (key.contains("marked_")) {
                try {
                    long dialogId = Long.parseLong(key.replace("marked_", ""));
                    if (value != null) {
                        String json = value.toString();
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<Integer>>(){}.getType();
                                newArray = gson.fromJson(json, listType);
                                markedList.put(dialogId, newArray);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        markedMessagesObject = new ArrayList<>();
        markedMessagesIds = new ArrayList<>();
        markedMessagesDialogIds = new ArrayList<>();
        // count tracks finished callbacks and is compared with the dialog count, so with 3 dialogs
        // the third callback triggers whenDone.
        count = 0;
        final int size = markedList.size();
        if (markedList.size() > 0) {
            for (int i = 0; i < size; i++) {
                final long did = markedList.keyAt(i);
                final ArrayList<Integer> list = markedList.valueAt(i);
                // Ids are added here in dialog order, while dialog ids are added inside the
                // callbacks, one per marked id.
                markedMessagesIds.addAll(list);
                MessagesStorage.getInstance(UserConfig.selectedAccount).updateMarkedMessages(did, list, new Runnable() {
                    @Override
                    public void run() {
                        count++;

                        ArrayList<MessageObject> objects = markedListMessagesObjects.get(did);
                        if (objects != null)
                            markedMessagesObject.addAll(objects);

                        for (int i = 0, n = list.size(); i < n; i++)
                            markedMessagesDialogIds.add(did);

                        if (count == size && whenDone != null)
                            AndroidUtilities.runOnUIThread(whenDone);
                    }
                });
            }
        }
        else if (whenDone != null)
            AndroidUtilities.runOnUIThread(whenDone);
    }

    /**
     * Callback counter shared with getAllMarkedMessages.
     */
    public static int count;
    /**
     * Removes every "marked_" key from storage, commits synchronously and then empties all marked
     * caches. Each key's suffix is parsed as a long to rebuild the key being removed.
     */
    public static void clearAllMarkedMessages() {
        Map<String, ?> preferencesMap = preferences.getAll();
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferencesMap.entrySet()) {
            String key = entry.getKey();
            if (key.contains("marked_")) {
                editor.remove("marked_" + Long.parseLong(key.replace("marked_", "")));
            }
        }
        editor.commit();

        markedMessagesIds.clear();
        markedMessagesDialogIds.clear();
        markedMessagesObject.clear();
        markedList.clear();
    }

    /**
     * If the dialog has no cached id list, the NullPointerException is printed before the stored
     * key is removed. If only markedListMessages lacks the dialog, the key is already gone when
     * the exception is printed.
     */
    public static void clearMarkedMessages(long did) {
        try {
            markedList.get(did).clear();
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("marked_" + did);
            editor.commit();
            markedListMessages.get(did).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteMarkedMessage(long did, int id) {
        ArrayList<Integer> messages = markedList.get(did);
        if (messages == null) return;

        // The cast to Integer makes this remove by value rather than by index.
        messages.remove((Integer) id);
        if (messages.isEmpty())
            markedList.remove(did);
        else
            markedList.put(did, messages);

        // Writes the updated list back; it repeats the empty check, so an emptied list also
        // deletes its key.
        saveMarkedMessages(messages, did);
    }

    /**
     * Keeps cache and storage in step: an empty list removes both the cache entry and the key, and
     * anything else is cached and written as JSON. Commits synchronously.
     */
    public static void saveMarkedMessages(ArrayList<Integer> messages, long did) {
        if (messages.isEmpty())
            markedList.remove(did);
        else
            markedList.put(did, messages);

        String SPFilterName = "marked_" + did;
        SharedPreferences.Editor editor = preferences.edit();
        try {
            if (!messages.isEmpty()){
                Gson gson = new Gson();
                editor.putString(SPFilterName, gson.toJson(messages));
            }
            else
                editor.remove(SPFilterName);

            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole map as one JSON string and commits synchronously; exceptions are printed.
     */
    public static void saveRecentDownloads() {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            Gson gson = new Gson();
            editor.putString("recent_downloads", gson.toJson(recentDownloads));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads from JSON only while the in-memory map is null or empty, ignoring a stored "null"
     * string. When nothing loads, the current field is returned unchanged.
     */
    public static HashMap<Long, ArrayList<Integer>> getRecentDownloads() {
        if (recentDownloads == null || recentDownloads.isEmpty()) {
            String json = preferences.getString("recent_downloads", null);
            if (json != null && !TextUtils.isEmpty(json) && !"null".equals(json)) {
                try {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<HashMap<Long, ArrayList<Integer>>>(){}.getType();
                    recentDownloads = gson.fromJson(json, listType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        return recentDownloads;
    }

    /**
     * Returns the live id list for a dialog and registers it, even when empty, so callers can add
     * to it. More than 20 dialogs clears everything. Exactly 20 with a new did evicts one other
     * dialog in HashMap order, which is arbitrary, to make room. For example, with 20 dialogs and a new did, one is
     * dropped and the new one added, leaving 20.
     */
    public static ArrayList<Integer> getRecentDownloads(long did) {
        // Loads saved dialogs first so the size checks below count them.
        if (recentDownloads == null || recentDownloads.isEmpty()) recentDownloads = getRecentDownloads();

        ArrayList<Integer> ids = recentDownloads.get(did);
        if (ids == null) ids = new ArrayList<>();
        if (recentDownloads.size() > 20)
            clearRecentDownloadsMessages();
        else if (recentDownloads.size() == 20 && !recentDownloads.containsKey(did)) {
            // drop one other dialog to stay within the limit
            for (Map.Entry<Long, ArrayList<Integer>> entry : recentDownloads.entrySet()) {
                Long key = entry.getKey();
                // The boxed key is unboxed for this comparison, and the break right after the
                // removal stops the iteration, so the map is not walked after it changes.
                if (key == did) continue;
                recentDownloads.remove(key);
                break;
            }
        }
        recentDownloads.put(did, ids);

        return ids;
    }

    /**
     * Returns false for a duplicate id or on any exception. It keeps at most 20 ids per dialog by
     * dropping index 0, the oldest: with 20 stored, adding one removes the first and appends,
     * leaving 20. The whole map is saved after each addition.
     */
    public static boolean addRecentDownload(long did, int message_id) {
        try {
            ArrayList<Integer> ids = getRecentDownloads(did);
            boolean contains = ids.contains(message_id);
            if (contains) return false;
            if (ids.size() >= 20) ids.remove(0);
            ids.add(message_id);
            recentDownloads.put(did, ids);
            saveRecentDownloads();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stickers and GIFs of any kind are not recorded as recent downloads.
     */
    public static boolean allowedRecentFile(final MessageObject messageObject) {
        return !messageObject.isAnyKindOfSticker() && !messageObject.isAnimatedSticker() && !messageObject.isGif() && !messageObject.isNewGif();
    }

    public static boolean addRecentDownload(final MessageObject messageObject) {
        if (!allowedRecentFile(messageObject)) return false;
        return addRecentDownload(messageObject.getDialogId(), messageObject.getId());
    }

    /**
     * Returns the dialog's remaining ids and drops the dialog entry when none remain. Like an
     * addition, the getRecentDownloads(did) lookup may first evict another dialog.
     */
    public static ArrayList<Integer> removeRecentDownload(final MessageObject message) {
        long did = message.getDialogId();
        int id = message.getId();
        ArrayList<Integer> ids = getRecentDownloads(did);
        // The cast to Integer removes by value rather than by index.
        ids.remove((Integer) id);
        if (ids.isEmpty())
            recentDownloads.remove(did);
        else
            recentDownloads.put(did, ids);
        saveRecentDownloads();

        return ids;
    }

    /**
     * Clears both in-memory maps and the stored key; getRecentDownloads(did) calls it when more
     * than 20 dialogs are held.
     */
    public static void clearRecentDownloadsMessages() {
        try {
            recentDownloads.clear();
            recentDownloadsMessages.clear();
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("recent_downloads");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads from JSON only while the map is null or empty, ignoring a stored "null" string; bad
     * JSON is printed and the field is left as it was.
     */
    public static HashMap<String, String> getScheduledDownloadsIds() {
        if (scheduledDownloadsIds == null || scheduledDownloadsIds.isEmpty()) {
            String json = preferences.getString("scheduled_downloads", null);
            if (json != null && !TextUtils.isEmpty(json) && !"null".equals(json)) {
                try {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<HashMap<String, String>>(){}.getType();
                    scheduledDownloadsIds = gson.fromJson(json, listType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        return scheduledDownloadsIds;
    }

    public static void saveScheduledDownloadsIds() {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            Gson gson = new Gson();
            editor.putString("scheduled_downloads", gson.toJson(scheduledDownloadsIds));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearScheduledDownloadsIds(){
        try {
            scheduledDownloadsIds.clear();
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("scheduled_downloads");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Size of the load-operation map at the last recount of notFilesQeue.
     */
    public static int loadOperationsPathsSize;
    public static int notFilesQeue;
    /**
     * Without pending downloads, returns the number of active operations. Otherwise it counts all
     * load operations minus those that no message observes, recounting only when the map size
     * changes. For example, 5 operations with 2 unobserved give 3. A change that keeps the size
     * the same reuses the old count.
     */
    public static int getActiveDownloads() {
        if (!includePendingDownloads)
            return FileLoader.getInstance(UserConfig.selectedAccount).getActiveFileLoadOperations().size();

        int size = FileLoader.getInstance(UserConfig.selectedAccount).getLoadOperationsPaths().size();
        if (size != loadOperationsPathsSize) {
            loadOperationsPathsSize = size;
            notFilesQeue = 0;
            // count load operations that no message observes
            for (Map.Entry<String, FileLoadOperation> entry : FileLoader.getInstance(UserConfig.selectedAccount).getLoadOperationsPaths().entrySet()) {
                String filePath = entry.getKey();
                if (DownloadController.getInstance(UserConfig.selectedAccount).getLoadingFileMessagesObservers().get(filePath) == null) notFilesQeue++;
            }
        }

        return size - notFilesQeue;
    }

    public static int getStorage() {
        if (storage == null) {
            storage = preferences.getInt("storage", 0);
        }

        return storage;
    }

    /**
     * Flips 0 to 1 and any other value to 0; the comparison unboxes storage, so it must already be
     * loaded.
     */
    public static void toggleStorage() {
        storage = storage == 0 ? 1 : 0;
        preferences.edit().putInt("storage", storage).apply();
    }

    public static void setStorage(int i) {
        storage = i;
        preferences.edit().putInt("storage", storage).apply();
    }

    public static boolean usePlusFolder() {
        if (usePlusFolder == null) {
            usePlusFolder = preferences.getBoolean("usePlusFolder", false);
        }

        return usePlusFolder;
    }

    /**
     * Unboxes usePlusFolder, so loadPlusSettings or usePlusFolder() must have set it first.
     */
    public static void toggleUsePlusFolder() {
        usePlusFolder = !usePlusFolder;
        preferences.edit().putBoolean("usePlusFolder", usePlusFolder).apply();
    }

    public static boolean useExternalStorage() {
        if (useExternalStorage == null) {
            useExternalStorage = preferences.getBoolean("useExternalStorage", false);
        }

        return useExternalStorage;
    }

    /**
     * Below API 30 loadPlusSettings leaves this field null, so useExternalStorage() must run
     * before the toggle unboxes it.
     */
    public static void toggleUseExternalStorage() {
        useExternalStorage = !useExternalStorage;
        preferences.edit().putBoolean("useExternalStorage", useExternalStorage).apply();
    }

    /**
     * Unboxes the field, so it must have been loaded by loadPlusSettings or its getter.
     */
    public static void toggleUseTelegramDataPath() {
        useTelegramDataPath = !useTelegramDataPath;
        preferences.edit().putBoolean("useTelegramDataPath", useTelegramDataPath).apply();
    }

    public static boolean useTelegramDataPath() {
        if (useTelegramDataPath == null) {
            useTelegramDataPath = preferences.getBoolean("useTelegramDataPath", false);
        }

        return useTelegramDataPath;
    }

    /**
     * Boxed so getHideSeenStories can load it lazily; loadPlusSettings also sets it.
     */
    public static Boolean hideSeenStories;
    public static boolean getHideSeenStories() {
        if (hideSeenStories == null) {
            hideSeenStories = preferences.getBoolean("hideSeenStories", false);
        }

        return hideSeenStories;
    }

    public static boolean doNotMarkStoriesAsRead;

    /**
     * Loaded lazily with the same BETA_DIRECT rule as loadPlusSettings.
     */
    public static boolean getIgnoreBlocked() {
        if (ignoreBlocked == null) {
            ignoreBlocked = BuildVars.BETA_DIRECT && preferences.getBoolean("ignoreBlocked", false);
        }

        return ignoreBlocked;
    }

    /**
     * The lazy default is 2 for one store build flag and 0 otherwise; since loadPlusSettings
     * already reads the key with default 0, the lazy default applies only before that method runs.
     */
    public static int getAppUpdateMethod() {
        if (updateAppMethod == null) {
            updateAppMethod = preferences.getInt("updateAppMethod", BuildVars.isHuaweiStoreApp() ? 2 : 0);
        }

        return updateAppMethod;
    }

    /**
     * Once forceUpdateEnabled sets it, it stays true for the rest of the process and overrides the
     * method.
     */
    public static boolean forceUpdateApp;
    /**
     * Method 0 always allows updates, and method 1 allows them only on Wi-Fi; any other method,
     * such as 2, allows them only when forced.
     */
    public static boolean isUpdateEnabled() {
        int method = getAppUpdateMethod();
        return method == 0 || (method == 1 && ApplicationLoader.isConnectedToWiFi()) || forceUpdateApp;
    }

    public static void forceUpdateEnabled() {
        forceUpdateApp = true;
    }

    /**
     * Rereads the preference on every call and refreshes the field.
     */
    public static boolean getAddDayToFormatterSchedule() {
        return addDayToFormatterSchedule = preferences.getBoolean("addDayToFormatterSchedule", true);
    }

    public static boolean getKeepOriginalFilename() {
        return keepOriginalFileName = preferences.getBoolean("keepOriginalFilename", false);
    }

    /**
     * Always returns false and resets the field to false.
     */
    public static boolean getKeepFilenameEqual() {
        return keepFilenameEqual = false;
    }

    public static void setDeleteCaption(boolean b) {
        deleteSharedMediaCaption = b;
        preferences.edit().putBoolean("deleteSharedMediaCaption", deleteSharedMediaCaption).apply();
    }

    public static void saveTranslationLanguage() {
        preferences.edit().putString("translationLanguage", translationLanguage).apply();
    }

    /**
     * Reads the per-dialog language stored under "translationChatLang_" plus the id, falling back
     * to the global translationLanguage.
     */
    public static String getChatTranslationLanguage(long did) {
        return preferences.getString("translationChatLang_" + did, translationLanguage);
    }

    /**
     * Checks the dialog value, then the global value, then the current locale. For a Chinese
     * locale with country CN or TW the region is appended, as in zh-CN, except with
     * translationProvider 3, which gets plain zh.
     */
    public static String getChatLang(long did) {
        String chatLang = getChatTranslationLanguage(did);
        if (!chatLang.isEmpty()) return chatLang;
        else if (!translationLanguage.isEmpty()) return translationLanguage;

        Locale locale = LocaleController.getInstance().currentLocale;
        if (translationProvider != 3 && locale.getLanguage().equals("zh") && (locale.getCountry().toUpperCase().equals("CN") || locale.getCountry().toUpperCase().equals("TW"))) {
            return locale.getLanguage() + "-" + locale.getCountry().toUpperCase();
        }

        return locale.getLanguage();
    }

    public static void saveChatTranslationLanguage(long did, String chatLang) {
        preferences.edit().putString("translationChatLang_" + did, chatLang).apply();
    }

    /**
     * While Theme.plusHideAllTab is set, tab 0 is saved as 1, so the hidden tab is never restored.
     */
    public static void saveTabId(int i) {
        if (Theme.plusHideAllTab && i == 0)
            i++;

        lastTabId = i;
        preferences.edit().putInt("lastTabId", i).apply();
    }

    public static void setTranslationProvider(int value) {
        translationProvider = value;
        preferences.edit().putInt("translationProvider", translationProvider).apply();
    }

    /**
     * didClickSave receives whether any box was toggled since the sheet opened or was last saved;
     * didClickCheck receives the toggled row index and does nothing by default.
     */
    public interface HideDrawerOptionsDelegate {
        void didClickSave(boolean changed);
        default void didClickCheck(int n) {}
    }

    /**
     * Builds a bottom sheet with 13 checkboxes, each checked when its drawer item is shown, and a
     * Save row that stores the negated values. Returns null without an activity. The row order in
     * the build loop and the i++ order in Save must match, because both address values by
     * position.
     */
    public static Dialog createHideDrawerOptionsAlert(Activity activity, HideDrawerOptionsDelegate delegate) {
        if (activity == null) {
            return null;
        }

        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        // Checked means shown, so each entry starts as the negation of its hide flag.
        final boolean[] values = new boolean[13];
        builder.setTitle(LocaleController.getString("ShowMenuOptions", R.string.ShowMenuOptions));
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setFillViewport(true);
        scrollView.setTag(Theme.key_windowBackgroundGray);
        scrollView.setBackgroundColor(Theme.usePlusTheme ? Theme.prefShadowColor : Theme.getColor(Theme.key_windowBackgroundGray));
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout2, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        // The Save row is added after the checkboxes, so it sits at the bottom of the list.
        BottomSheet.BottomSheetCell cell = new BottomSheet.BottomSheetCell(activity, 1);
        // One-element array so the click listeners can change it.
        final boolean[] changed = new boolean[1];
        for (int a = 0; a < 13; a++) {
            String text = null;
            if (a == 0) {
                values[a] = !Theme.plusDrawerHideNewGroup;
                text = LocaleController.getString("NewGroup", R.string.NewGroup);
            } else if (a == 1) {
                values[a] = !Theme.plusDrawerHideNewChannel;
                text = LocaleController.getString("NewChannel", R.string.NewChannel);
            } else if (a == 2) {
                values[a] = !Theme.plusDrawerHideContacts;
                text = LocaleController.getString("Contacts", R.string.Contacts);
            } else if (a == 3) {
                values[a] = !drawerHideDownloads;
                text = LocaleController.getString("Downloads", R.string.Downloads);
            } else if (a == 4) {
                values[a] = !Theme.plusDrawerHideFolders;
                text = LocaleController.getString("Filters", R.string.Filters);
            } else if (a == 5) {
                values[a] = !Theme.plusDrawerHideSavedMessages;
                text = LocaleController.getString("SavedMessages", R.string.SavedMessages);
            } else if (a == 6) {
                values[a] = !drawerHideMarkedMessages;
                text = LocaleController.getString("MarkedMessages", R.string.MarkedMessages);
            } else if (a == 7) {
                values[a] = !Theme.plusDrawerHideCalls;
                text = LocaleController.getString("Calls", R.string.Calls);
            } else if (a == 8) {
                values[a] = !Theme.plusDrawerHideArchivedChats;
                text = LocaleController.getString("ArchivedChats", R.string.ArchivedChats);
            } else if (a == 9) {
                values[a] = !drawerHideSetEmojiStatus;
                text = LocaleController.getString("SetEmojiStatus", R.string.SetEmojiStatus);
            } else if (a == 10) {
                values[a] = !drawerHideMyProfile;
                text = LocaleController.getString("MyProfile", R.string.MyProfile);
            } else if (a == 11) {
                values[a] = !drawerHideWallet;
                text = LocaleController.getString("Wallet", R.string.Wallet);
            } else if (a == 12) {
                values[a] = !hideDayNightMode;
                text = LocaleController.getString(R.string.SwitchThemeToNight);
            }

            CheckBoxCell checkBoxCell = new CheckBoxCell(activity, 1);
            // The tag carries the row index back to the shared click listener.
            checkBoxCell.setTag(a);
            checkBoxCell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
            linearLayout2.addView(checkBoxCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
            checkBoxCell.setText(text, "", values[a], true);
            checkBoxCell.setTextColor(Theme.usePlusTheme ? Theme.dialogTextColor : Theme.getColor(Theme.key_dialogTextBlack));
            checkBoxCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBoxCell cell = (CheckBoxCell) v;
                    int i = (int) cell.getTag();
                    values[i] = !values[i];

                    cell.setChecked(values[i], true);

                    changed[0] = true;
                    if (delegate != null)
                        delegate.didClickCheck(i);
                }
            });
        }

        cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        cell.setTextAndIcon(LocaleController.getString("Save", R.string.Save).toUpperCase(), 0);
        cell.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = preferences.edit();

                int i = 0;
                // Each i++ reads the next row in loop order: 0 is new group, 1 is new channel, and
                // so on up to 12 for day/night.
                Theme.plusDrawerHideNewGroup = !values[i++];
                editor.putBoolean("drawerHideNewGroup", Theme.plusDrawerHideNewGroup);

                Theme.plusDrawerHideNewChannel = !values[i++];
                editor.putBoolean("drawerHideNewChannel", Theme.plusDrawerHideNewChannel);

                Theme.plusDrawerHideContacts = !values[i++];
                editor.putBoolean("drawerHideContacts", Theme.plusDrawerHideContacts);

                drawerHideDownloads = !values[i++];
                editor.putBoolean("drawerHideDownloads", drawerHideDownloads);

                Theme.plusDrawerHideFolders = !values[i++];
                editor.putBoolean("drawerHideFolders", Theme.plusDrawerHideFolders);

                Theme.plusDrawerHideSavedMessages = !values[i++];
                editor.putBoolean("drawerHideSavedMessages", Theme.plusDrawerHideSavedMessages);

                drawerHideMarkedMessages = !values[i++];
                editor.putBoolean("drawerHideMarkedMessages", drawerHideMarkedMessages);

                Theme.plusDrawerHideCalls = !values[i++];
                editor.putBoolean("drawerHideCalls", Theme.plusDrawerHideCalls);

                Theme.plusDrawerHideArchivedChats = !values[i++];
                editor.putBoolean("drawerHideArchivedChats", Theme.plusDrawerHideArchivedChats);
                
                drawerHideSetEmojiStatus = !values[i++];
                editor.putBoolean("drawerHideSetEmojiStatus", drawerHideSetEmojiStatus);
                
                drawerHideMyProfile = !values[i++];
                editor.putBoolean("drawerHideMyProfile", drawerHideMyProfile);
                
                drawerHideWallet = !values[i++];
                editor.putBoolean("drawerHideWallet", drawerHideWallet);

                // The new-items divider hides only when new group, new secret chat and new channel
                // are all hidden; the secret-chat flag is not in this sheet and keeps its current
                // value.
                Theme.plusDrawerHideNewDivider = Theme.plusDrawerHideNewGroup && Theme.plusDrawerHideNewSecretChat && Theme.plusDrawerHideNewChannel;
                editor.putBoolean("drawerHideNewDivider", Theme.plusDrawerHideNewDivider);

                // Same rule as the load default: hidden only when both neighbouring entries are
                // hidden.
                drawerHideMyStoriesDivider = drawerHideSetEmojiStatus && drawerHideWallet;
                editor.putBoolean("drawerHideMyStoriesDivider", drawerHideMyStoriesDivider);

                // Row 12 is read last; i is 12 here because the divider lines do not advance it.
                hideDayNightMode = !values[i++];
                editor.putBoolean("hideDayNightMode", hideDayNightMode);
                
                editor.apply();

                if (delegate != null) {
                    delegate.didClickSave(changed[0]);
                    // Reset so a later Save without changes reports false.
                    changed[0] = false;
                }
                builder.getDismissRunnable().run();
            }
        });

        linearLayout2.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        builder.setCustomView(scrollView);
        return builder.create();
    }

    /**
     * Shows a number picker from 3 to 100 starting at the current maximum. The Done button closes
     * it, and only a changed value opens a second dialog whose OK stores the value and restarts
     * the app.
     */
    public static void changeMaxAccountCount(BaseFragment fragment) {
        Activity activity = fragment.getParentActivity();
        if (activity == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(LocaleController.getString("MaxAccountCount", R.string.MaxAccountCount));

        final NumberPicker picker = new NumberPicker(activity);

        int count = UserConfig.getMaxAccountCount2();
        for (int a = 0; a < count; a++) {
            UserConfig.getInstance(a).isClientActivated();
        }

        picker.setMinValue(3);
        picker.setMaxValue(100);
        picker.setValue(count);
        builder.setView(picker);
        builder.setNegativeButton(LocaleController.getString("Done", R.string.Done), (dialog, which) -> {
            int value = picker.getValue();
            // An unchanged value closes without any prompt or restart.
            if (value != count) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                builder2.setTitle(LocaleController.getString("MaxAccountCount", R.string.MaxAccountCount));
                builder2.setMessage(LocaleController.getString("ClickOkToRestart", R.string.ClickOkToRestart));
                builder2.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialogInterface, i) -> {
                    UserConfig.setMaxAccountCount(value);
                    Utilities.restart();
                });
                fragment.showDialog(builder2.create());
            }
        });

        fragment.showDialog(builder.create());
    }

    /**
     * Same contract as HideDrawerOptionsDelegate, for the sheet built by
     * createHideDrawerPlusOptionsAlert.
     */
    public interface HideDrawerPlusOptionsDelegate {
        void didClickSave(boolean changed);
        default void didClickCheck(int n) {}
    }

    /**
     * Same layout and save rules as createHideDrawerOptionsAlert, with 7 rows; the loop order and
     * the i++ order in Save must match.
     */
    public static Dialog createHideDrawerPlusOptionsAlert(Activity activity, HideDrawerPlusOptionsDelegate delegate) {
        if (activity == null) {
            return null;
        }

        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        final boolean[] values = new boolean[7];
        builder.setTitle(LocaleController.getString("ShowMenuPlusOptions", R.string.ShowMenuPlusOptions));
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setFillViewport(true);
        scrollView.setTag(Theme.key_windowBackgroundGray);
        scrollView.setBackgroundColor(Theme.usePlusTheme ? Theme.prefShadowColor : Theme.getColor(Theme.key_windowBackgroundGray));
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout2, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        BottomSheet.BottomSheetCell cell = new BottomSheet.BottomSheetCell(activity, 1);
        final boolean[] changed = new boolean[1];
        for (int a = 0; a < 7; a++) {
            String text = null;
            if (a == 0) {
                values[a] = !Theme.plusDrawerHideCategories;
                text = LocaleController.getString("Categories", R.string.Categories);
            } else if (a == 1) {
                values[a] = !Theme.plusDrawerHideDownloadThemes;
                text = LocaleController.getString("DownloadThemes", R.string.DownloadThemes);
            } else if (a == 2) {
                values[a] = !Theme.plusDrawerHideTheming;
                text = LocaleController.getString(R.string.Theming);
            } else if (a == 3) {
                values[a] = !Theme.plusDrawerHideSupportGroup;
                text = LocaleController.getString("SupportGroup", R.string.SupportGroup);
            } else if (a == 4) {
                values[a] = !Theme.plusDrawerHideChannel;
                text = LocaleController.getString("OfficialChannel", R.string.OfficialChannel);
            } else if (a == 5) {
                values[a] = !Theme.plusDrawerHideOffTopicGroup;
                text = LocaleController.getString("OffTopicGroup", R.string.OffTopicGroup);
            } else if (a == 6) {
                values[a] = !Theme.plusDrawerHideChatsCounter;
                text = LocaleController.getString("ChatsCounters", R.string.ChatsCounters);
            }

            CheckBoxCell checkBoxCell = new CheckBoxCell(activity, 1);
            checkBoxCell.setTag(a);
            checkBoxCell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
            linearLayout2.addView(checkBoxCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
            checkBoxCell.setText(text, "", values[a], true);
            checkBoxCell.setTextColor(Theme.usePlusTheme ? Theme.dialogTextColor : Theme.getColor(Theme.key_dialogTextBlack));
            checkBoxCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBoxCell cell = (CheckBoxCell) v;
                    int i = (int) cell.getTag();
                    values[i] = !values[i];

                    cell.setChecked(values[i], true);

                    changed[0] = true;
                    if (delegate != null)
                        delegate.didClickCheck(i);
                }
            });
        }

        cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        cell.setTextAndIcon(LocaleController.getString("Save", R.string.Save).toUpperCase(), 0);
        cell.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = preferences.edit();

                int i = 0;
                // Row order here is 0 categories through 6 chats counter, as in the build loop
                // above.
                Theme.plusDrawerHideCategories = !values[i++];
                editor.putBoolean("drawerHideCategories", Theme.plusDrawerHideCategories);

                Theme.plusDrawerHideDownloadThemes = !values[i++];
                editor.putBoolean("drawerHideDownloadThemes", Theme.plusDrawerHideDownloadThemes);

                Theme.plusDrawerHideTheming = !values[i++];
                editor.putBoolean("drawerHideTheming", Theme.plusDrawerHideTheming);

                Theme.plusDrawerHideSupportGroup = !values[i++];
                editor.putBoolean("drawerHideSupportGroup", Theme.plusDrawerHideSupportGroup);

                Theme.plusDrawerHideChannel = !values[i++];
                editor.putBoolean("drawerHideChannel", Theme.plusDrawerHideChannel);

                Theme.plusDrawerHideOffTopicGroup = !values[i++];
                editor.putBoolean("drawerHideOffTopicGroup", Theme.plusDrawerHideOffTopicGroup);

                Theme.plusDrawerHideChatsCounter = !values[i++];
                editor.putBoolean("drawerHideChatsCounter", Theme.plusDrawerHideChatsCounter);

                editor.apply();

                if (delegate != null) {
                    delegate.didClickSave(changed[0]);
                    changed[0] = false;
                }
                builder.getDismissRunnable().run();
            }
        });

        linearLayout2.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        builder.setCustomView(scrollView);
        return builder.create();
    }

    /**
     * Restarts on OK and also on cancel, so dismissing the dialog still restarts the app.
     */
    public static void showRestartDialog(BaseFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
        builder.setTitle(LocaleController.getString(R.string.AppName));
        builder.setMessage(LocaleController.getString(R.string.AppWillRestart));
        builder.setPositiveButton(LocaleController.getString(R.string.OK).toUpperCase(), (dialogInterface, i) -> {
            Utilities.restart();
        });
        builder.setOnCancelListener(dialog -> Utilities.restart());
        fragment.showDialog(builder.create());
    }

    /**
     * Clears the hidden-dialog passcode hash and salt in memory and in the "userconfing" file,
     * turns hidden dialogs off in this class, and sets the firstTimeHidding flag in the global
     * main settings.
     */
    public static void deleteHiddenPasscode() {
        SharedConfig.hiddenPasscodeHash = "";
        SharedConfig.hiddenPasscodeSalt = new byte[0];
        // This local name hides the preferences field, which is why the shared file is reached
        // below as PlusSettings.preferences.
        SharedPreferences.Editor preferences = ApplicationLoader.applicationContext.getSharedPreferences("userconfing", Context.MODE_PRIVATE).edit();
        preferences.putString("hiddenPasscodeHash", SharedConfig.hiddenPasscodeHash);
        preferences.putString("hiddenPasscodeSalt", "");
        preferences.apply();

        SharedPreferences.Editor editor = PlusSettings.preferences.edit();
        PlusSettings.enableHiddenDialogs = false;
        editor.putBoolean("enableHiddenDialogs", PlusSettings.enableHiddenDialogs);
        editor.apply();

        MessagesController.getGlobalMainSettings().edit().putBoolean("firstTimeHidding", true).apply();
    }

    /**
     * Returns the push token, prefixed with a scheme when pushType is 13. Without a token it
     * returns pushStringStatus. Without either, it builds a placeholder from a service name chosen
     * by pushType and the current server time. It stores that placeholder in pushStringStatus, so
     * later calls return the same one until a token arrives.
     */
    public static String getRegId() {
        String regId = SharedConfig.pushString;
        String type = SharedConfig.pushType == 13 ? "huawei://" : "";
        if (!TextUtils.isEmpty(regId)) {
            regId = type + regId;
        }
        if (TextUtils.isEmpty(regId) && !TextUtils.isEmpty(SharedConfig.pushStringStatus)) {
            regId = SharedConfig.pushStringStatus;
        }
        if (TextUtils.isEmpty(regId)) {
            regId = "__" + (SharedConfig.pushType == 2 ? "FIREBASE" : "HUAWEI") + "_GENERATING_SINCE_" + ConnectionsManager.native_getCurrentTime(UserConfig.selectedAccount) + "__";
            SharedConfig.pushStringStatus = regId;
        }

        return regId;
    }

    /**
     * Both the hash key and the salt key for the account index must exist.
     */
    public static boolean hasPasscodeForAccount(int currentAccount) {
        return preferences.contains("passcodeHash" + currentAccount) && preferences.contains("passcodeSalt" + currentAccount);
    }

    /**
     * An account counts as hidden only when it has a passcode and its "hide" plus index flag is
     * true.
     */
    public static boolean isAccountHidden(int currentAccount) {
        return hasPasscodeForAccount(currentAccount) && preferences.getBoolean("hide" + currentAccount, false);
    }

    /**
     * Converts a position in directShareButtonActionList to the position of the same label in
     * doubleTapActionList. For example, 0 (DirectShare) becomes 7, 9 (ReportChat) becomes 11 and
     * 11 (Edit) becomes 10. Positions 3 to 6 are the same in both lists and pass through
     * unchanged.
     */
    public static int getDirectShareAction(int action) {
        switch (action) {
            case 0:
                return 7;

            case 1:
                return 2;

            case 2:
                return 1;

            case 7:
                return 8;

            case 8:
                return 9;

            case 9:
                return 11;

            case 10:
                return 12;

            case 11:
                return 10;
        }

        return action;
    }

    /**
     * Completion hook used by resetPinnedDialog after the pinned topics are cleared.
     */
    public interface Callback {
        void onCompleted();
    }
}
