/*
 * Backs a searchable list of the client's extra settings in a RecyclerListView. A fixed table of
 * SettingItem entries is built when the adapter is created. The list then shows either the
 * recently opened entries under a header, or the entries whose title contains the typed text. The
 * constructor restores recent entries from global main settings, addToRecent moves one to the
 * front and writes the list back under the same key, and search delays each non-empty query onto
 * Utilities.searchQueue. SearchTask2 filters the table through searchIn on that queue and posts
 * the matches to the main looper, which sets the searching flag that every RecyclerView callback
 * branches on.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Extends RecyclerListView.SelectionAdapter, so isEnabled decides which rows react to taps. The
 * searching flag chooses between two display modes. In recent mode, a header sits at position 0
 * and recentItems follow it. In search mode, there is one row per entry of searchResults, with
 * searchTitles supplying each row's title. Filtering reads only the settingItems table and a list
 * local to the task, and the results are applied on the main looper before the list is notified.
 */
public final class SettingsSearchAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * Fragment the adapter was created for. Within this class it is used only to obtain the
     * context in the constructor. It stays reachable through this public field for code that holds
     * the adapter.
     */
    public final BaseFragment fragment;
    /**
     * Captured once in the constructor and used to create every row view in onCreateViewHolder, so
     * all cells share the fragment's context from construction time.
     */
    public final Context context;
    /**
     * Master table that both search and the restoring of recent entries draw from. Each entry
     * carries a numeric id, which is matched against stored recent entries, and a localized title,
     * which searchIn matches against. It also carries a subtitle drawn under the title and an icon
     * resource used to group adjacent results. Titles are resolved through LocaleController when
     * the adapter is constructed, so they reflect the language at that moment. Slots may be null:
     * fixed gaps, and entries whose build flag, promo stage or SDK check fails. Every reader skips
     * nulls. Array order is the order in which matching results appear.
     */
    public final SettingItem[] settingItems = new SettingItem[]{
            new SettingItem(this, 1, LocaleController.getString(R.string.UseDeviceFont, "UseDeviceFont"), "useDeviceFont", "useDeviceFontRow", LocaleController.getString(R.string.Plus), R.drawable.msg_settings),
            new SettingItem(this, 2, LocaleController.getString(R.string.ShowAndroidEmoji, "ShowAndroidEmoji"), "showAndroidEmoji", "showAndroidEmojiRow", LocaleController.getString(R.string.Plus), R.drawable.msg_settings),
            new SettingItem(this, 3, LocaleController.getString(R.string.DebugMenuCheckAppUpdate, "DebugMenuCheckAppUpdate"), "updateAppMethod", "updateAppMethodRow", LocaleController.getString(R.string.Plus), R.drawable.msg_settings),
            new SettingItem(this, 4, LocaleController.getString(R.string.sendUpdatesReactions), "sendUpdatesReactions", "sendUpdatesReactionsRow", LocaleController.getString(R.string.Plus), R.drawable.msg_settings),
            BuildFlags.debugMenu ? new SettingItem(this, 5, LocaleController.getString(R.string.ShowToastOnErrors, "ShowToastOnErrors"), "showToastOnErrors", "showToastErrorsRow", LocaleController.getString(R.string.Plus), R.drawable.msg_settings) : null,
            new SettingItem(this, 6, LocaleController.getString(R.string.CheckMemoryLeaks), "checkMemoryLeak", "checkMemoryLeakRow", LocaleController.getString(R.string.Plus), R.drawable.msg_settings),
            new SettingItem(this, 7, LocaleController.getString(R.string.ThresholdMemoryLeaks), "memLeakThreshold", "memLeakThresholdRow", LocaleController.getString(R.string.Plus), R.drawable.msg_settings),

            null,
            null,
            new SettingItem(this, 10, LocaleController.getString(R.string.HideTabs, "HideTabs"), "hideTabs", "dialogsHideTabsCheckRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 11, LocaleController.getString(R.string.SortTabs, "SortTabs"), "dialogsManageTabs", "dialogsManageTabsRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 12, LocaleController.getString(R.string.TabsHeight, "TabsHeight"), "tabsHeight", "dialogsTabsHeightRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 13, LocaleController.getString(R.string.ShowTabTitle, "ShowTabTitle"), "tabTitlesMode", "dialogsTabsTextModeRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 14, LocaleController.getString(R.string.TabsTextSize, "TabsTextSize"), "tabsTextSize", "dialogsTabsTextSizeRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 15, LocaleController.getString(R.string.ChangeEmojiToIcon, "ChangeEmojiToIcon"), "changeEmojiToIcon", "changeEmojiToIconRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 16, LocaleController.getString(R.string.HideMainTab, "HideMainTab"), "hideAllTab", "dialogsHideMainTabRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 17, LocaleController.getString(R.string.HideCloudFolders, "HideCloudFolders"), "hideCloudFolders", "dialogsHideCloudFoldersRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 18, LocaleController.getString(R.string.TabsToBottom, "TabsToBottom"), "tabsToBottom", "dialogsTabsToBottomRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 19, LocaleController.getString(R.string.DisableTabsScrolling, "DisableTabsScrolling"), "disableTabsScrolling", "dialogsDisableTabsScrollingRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 110, LocaleController.getString(R.string.AllowChangingSortingOnDoubleClick, "AllowChangingSortingOnDoubleClick"), "allowChangingSortingOnDoubleClick", "dialogsAllowChangingSortingOnDoubleClick", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 111, LocaleController.getString(R.string.InfiniteSwipe, "InfiniteSwipe"), "infiniteTabsSwipe", "dialogsInfiniteTabsSwipe", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 112, LocaleController.getString(R.string.TabsSwipeSensitivity, "TabsSwipeSensitivity"), "tabsSwipeSensitivity", "dialogsTabsSwipeSensitivityRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 113, LocaleController.getString(R.string.HideTabsCounters, "HideTabsCounters"), "hideTabsCounters", "dialogsHideTabsCounters", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 114, LocaleController.getString(R.string.HeaderTabCounterCountNotMuted, "HeaderTabCounterCountNotMuted"), "tabsCountersCountNotMuted", "dialogsTabsCountersCountNotMuted", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 115, LocaleController.getString(R.string.ShowFoldersIfForwarding, "ShowFoldersIfForwarding"), "showFoldersIfForwarding", "dialogsShowFoldersIfForwardingRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 116, LocaleController.getString(R.string.ShowSetDefaultFolder, "ShowSetDefaultFolder"), "showSetDefaultFolder", "dialogsShowSetDefaultFolderRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 117, LocaleController.getString(R.string.HeaderTabCounterCountChats, "HeaderTabCounterCountChats"), "tabsCountersCountChats", "dialogsTabsCountersCountChats", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 118, LocaleController.getString(R.string.LimitTabsCounter, "LimitTabsCounter"), "plusLimitTabsCounters", "dialogsLimitTabsCountersRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 120, LocaleController.getString(R.string.DoNotChangeHeaderTitle, "DoNotChangeHeaderTitle"), "doNotChangeHeaderTitle", "dialogsDoNotChangeHeaderTitleRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 121, LocaleController.getString(R.string.ShowAllInAdminTab, "ShowAllInAdminTab"), "showAllInAdminTab", "dialogsShowAllInAdminTabRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 122, LocaleController.getString(R.string.ClickOnContactPic, "ClickOnContactPic"), "dialogsClickOnPic", "dialogsPicClickRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 123, LocaleController.getString(R.string.ClickOnGroupPic, "ClickOnGroupPic"), "dialogsClickOnGroupPic", "dialogsGroupPicClickRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 124, LocaleController.getString(R.string.ShowPinnedChatsFirst, "ShowPinnedChatsFirst"), "pinnedFirst", "dialogsShowPinnedChatsFirstRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 125, LocaleController.getString(R.string.ShowUnmutedFirstIfUnread, "ShowUnmutedFirstIfUnread"), "showUnmutedFirstIfUnread", "dialogsShowUnmutedFirstIfUnreadRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 126, LocaleController.getString(R.string.CloseAppOnBackPressed, "CloseAppOnBackPressed"), "closeAppOnBackPressed", "dialogsCloseAppOnBackPressedRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 127, LocaleController.getString(R.string.ShowLastTab, "ShowLastTab"), "resumeLastTab", "dialogsResumeLastTabRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 128, LocaleController.getString(R.string.ShowSortingMethodInHeader, "ShowSortingMethodInHeader"), "showSortingInSubtitle", "dialogsShowSortingInSubtitleRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 129, LocaleController.getString(R.string.ShowSortingMethodInHeaderIfNotDefault, "ShowSortingMethodInHeaderIfNotDefault"), "showSortingInSubtitleIfNotDefault", "dialogsShowSortingInSubtitleIfNotDefaultRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 130, LocaleController.getString(R.string.ShowSelectChatsOption, "ShowSelectChatsOption"), "showSelectChatsOption", "dialogsShowSelectChatsOptionRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 131, LocaleController.getString(R.string.ShowCategoriesIcon, "ShowCategoriesIcon"), "showCategoriesIcon", "categoriesShowCategoriesIconRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 132, LocaleController.getString(R.string.ShowAddCategoryInCategoryList, "ShowAddCategoryInCategoryList"), "showAddCategoryOption", "categoriesShowAddCategoryRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 133, LocaleController.getString(R.string.ShowArchivedChatsInAnyTab, "ShowArchivedChatsInAnyTab"), "showArchivedDialogsInTabs", "dialogsShowArchivedDialogsInTabsRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 135, LocaleController.getString(R.string.ArchiveChatBySwipingToLeft, "ArchiveChatBySwipingToLeft"), "archiveChatBySwipingToLeft", "dialogsArchiveChatBySwipingToLeftRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 137, LocaleController.getString(R.string.RemoveArchiveFromList, "RemoveArchiveFromList"), "removeArchiveFromList", "dialogsRemoveArchiveFromListRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 138, LocaleController.getString(R.string.AllowMorePreviewActions, "AllowMorePreviewActions"), "doNotClosePreviewOnRelease", "dialogsDoNotClosePreviewOnReleaseRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 139, LocaleController.getString(R.string.FloatingButtonOpensSavedMessages, "FloatingButtonOpensSavedMessages"), "floatingButtonOpensSavedMessages", "dialogsFloatingButtonOpensSavedMessagesRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 140, LocaleController.getString(R.string.ShowMoreByDefaultInGlobalSearch, "ShowMoreByDefaultInGlobalSearch"), "showMoreByDefaultInGlobalSearch", "dialogsShowMoreByDefaultInGlobalSearchRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 141, LocaleController.getString(R.string.ShowDownloadsButtonAlways, "ShowDownloadsButtonAlways"), "forceShowDownloadsButton", "dialogsForceShowDownloadsButtonRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 142, LocaleController.getString(R.string.ShowPinDialogAlways, "ShowPinDialogAlways"), "showPinDialogAlways", "dialogsShowPinDialogButtonRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 143, LocaleController.getString(R.string.ShowLastReactionInMainScreen, "ShowLastReactionInMainScreen"), "changeDialogReaction", "dialogsShowLastReactionRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 144, LocaleController.getString(R.string.HidePreviewMenu, "HidePreviewMenu"), "hideChatPreviewMenu", "dialogsHidePreviewMenuRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 145, LocaleController.getString(R.string.DisableAvatarAnimation, "DisableAvatarAnimation"), "disableAvatarAnimationInMain", "dialogsDisableAvatarAnimationRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 146, LocaleController.getString(R.string.DrawDialogIconBeforeName, "DrawDialogIconBeforeName"), "drawDialogIcons", "dialogsDrawDialogIconBeforeNameRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 147, LocaleController.getString(R.string.OpenArchiveOnPullDown, "OpenArchiveOnPullDown"), "openArchiveOnPullDown", "dialogsOpenArchiveOnPullDownRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 148, LocaleController.getString(R.string.ShowUserStatusCircleOnlyIfOnline, "ShowUserStatusCircleOnlyIfOnline"), "showUserStatusCircleInMainOnlyIfOnline", "dialogsShowUserStatusCircleOnlyIfOnlineRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 149, LocaleController.getString(R.string.DoNotMinimizeMiniApps, "DoNotMinimizeMiniApps"), "doNotMinimizeMiniApps", "dialogsDoNotMinimizeMiniAppsRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 150, LocaleController.getString(R.string.HideContactBirthdayReminder), "hideContactBirthdayReminder", "dialogsHideContactBirthdayReminderRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 151, LocaleController.getString(R.string.DisablePredictiveBackAnimation), "disablePredictiveBackAnimation", "dialogsDisablePredictiveBackAnimationRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 152, LocaleController.getString(R.string.ShowAppSideMenu), "showAppSideMenu", "dialogsShowAppSideMenuRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 153, LocaleController.getString(R.string.Hide3DotsMenu), "hide3DotsMenu", "dialogsHide3DotsMenu", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 154, LocaleController.getString(R.string.HideBottomNavigationBar), "hideBottomNavigationBar", "dialogsHideBottomNavigationBarRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 155, LocaleController.getString(R.string.HideBottomNavigationBarOnScroll), "hideBottomNavigationBarOnScroll", "dialogsHideBottomNavigationBarOnScrollRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 156, LocaleController.getString(R.string.HideContactsFromBottomNavigationBar), "hideMainTabsContacts", "dialogsHideContactsFromBottomNavigationBarRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 167, LocaleController.getString(R.string.HideNewsFromBottomNavigationBar), "hideMainTabsNews", "dialogsHideNewsFromBottomNavigationBarRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 157, LocaleController.getString(R.string.HideBottomNavigationBarTitles), "hideMainTabsTitles", "dialogsHideBottomNavigationBarTitlesRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 158, LocaleController.getString(R.string.AddAccountsToMenu), "addAccountsToMenu", "dialogsAddAccountsToMenuRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 159, LocaleController.getString(R.string.HideMainSearchBar), "hideMainSearchBar", "dialogsHideMainSearchBarRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 160, LocaleController.getString(R.string.HideCreateStoryButton), "hideCreateStoryButton", "dialogsHideCreateStoryButtonRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            new SettingItem(this, 161, LocaleController.getString(R.string.HideNewMessageFloatingButton), "hideNewMessageFloatingButton", "dialogsHideNewMessageFloatingButtonRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders),
            PlusSettings.isPromoStageAllowed(PlusSettings.plusPromoDialogHideOptionEnabled) ? new SettingItem(this, 162, LocaleController.getString(R.string.HidePlusPromoDialog, "HidePlusPromoDialog"), "hidePlusPromoDialog", "dialogsHidePlusPromoDialogRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders) : null,
            BuildFlags.experimental ? new SettingItem(this, 163, LocaleController.getString(R.string.HideProxySponsor), "hideProxySponsor", "dialogsHideProxySponsorRow", LocaleController.getString(R.string.TabsAndFolders), R.drawable.msg_folders) : null,
            null,
            null,
            null,

            new SettingItem(this, 21, LocaleController.getString(R.string.ArchivePeerStories, "ArchivePeerStories"), "hideStories", "hideStoriesRow", LocaleController.getString(R.string.ProfileStories, "ProfileStories"), R.drawable.msg_stories),
            new SettingItem(this, 22, LocaleController.getString(R.string.HideCreateStoryButton, "HideCreateStoryButton"), "hideCreateStoryButton", "hideCreateStoryButtonRow", LocaleController.getString(R.string.ProfileStories, "ProfileStories"), R.drawable.msg_stories),
            new SettingItem(this, 23, LocaleController.getString(R.string.HideSeenStories, "HideSeenStories"), "hideSeenStories", "hideSeenStoriesRow", LocaleController.getString(R.string.ProfileStories, "ProfileStories"), R.drawable.msg_stories),
            new SettingItem(this, 24, LocaleController.getString(R.string.HideChannelsStories, "HideChannelsStories"), "hideChannelsStories", "hideChannelsStoriesRow", LocaleController.getString(R.string.ProfileStories, "ProfileStories"), R.drawable.msg_stories),
            new SettingItem(this, 25, LocaleController.getString(R.string.OpenProfilePicsInsteadOfStories, "OpenProfilePicsInsteadOfStories"), "openProfilePicsInsteadOfStories", "openProfilePicsInsteadOfStoriesRow", LocaleController.getString(R.string.ProfileStories, "ProfileStories"), R.drawable.msg_stories),
            new SettingItem(this, 26, LocaleController.getString(R.string.DoNotMarkStoriesAsRead, "DoNotMarkStoriesAsRead"), "doNotMarkStoriesAsRead", "doNotMarkStoriesAsReadRow", LocaleController.getString(R.string.ProfileStories, "ProfileStories"), R.drawable.msg_stories),

            new SettingItem(this, 31, LocaleController.getString(R.string.EmojiPopupSize, "EmojiPopupSize"), "emojiPopupSize", "emojiPopupSize", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 32, LocaleController.getString(R.string.DisableAudioStop, "DisableAudioStop"), "disableAudioStop", "disableAudioStopRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 34, LocaleController.getString(R.string.ShowDirectShareButton, "ShowDirectShareButton"), "chatShowDirectShareBtn", "chatShowDirectShareBtnRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 35, LocaleController.getString(R.string.DirectShareReplies, "DirectShareReplies"), "directShareReplies", "chatDirectShareReplies", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 36, LocaleController.getString(R.string.ShowMenuOptions, "ShowMenuOptions"), "chatShowHideOptions", "chatShowHideOptionsRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 37, LocaleController.getString(R.string.DirectShareShowFavsFirst, "DirectShareShowFavsFirst"), "directShareFavsFirst", "chatDirectShareFavsFirst", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 38, LocaleController.getString(R.string.HideLeftGroup, "HideLeftGroup"), "hideLeftGroup", "chatHideLeftGroupRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 39, LocaleController.getString(R.string.HideBotKeyboard, "HideBotKeyboard"), "hideBotKeyboard", "chatHideBotKeyboardRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 310, LocaleController.getString(R.string.SearchUserOnTwitter, "SearchUserOnTwitter"), "searchOnTwitter", "chatSearchUserOnTwitterRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 311, LocaleController.getString(R.string.ShowPhotoQualityBar, "ShowPhotoQualityBar"), "showPhotoQualityBar", "chatShowPhotoQualityBarRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 312, LocaleController.getString(R.string.PhotoQuality, "PhotoQuality"), "photoQuality", "chatPhotoQualityRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 313, LocaleController.getString(R.string.ShowQuickBar, "ShowQuickBar"), "showQuickBar", "chatShowQuickBarRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 314, LocaleController.getString(R.string.VerticalQuickBar, "VerticalQuickBar"), "verticalQuickBar", "chatVerticalQuickBarRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 315, LocaleController.getString(R.string.AlwaysBackToMain, "AlwaysBackToMain"), "alwaysBackToMain", "chatAlwaysBackToMainRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 316, LocaleController.getString(R.string.DoNotCloseQuickBar, "DoNotCloseQuickBar"), "doNotCloseQuickBar", "chatDoNotCloseQuickBarRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 317, LocaleController.getString(R.string.HideQuickBarOnScroll, "HideQuickBarOnScroll"), "hideQuickBarOnScroll", "chatHideQuickBarOnScrollRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 318, LocaleController.getString(R.string.CenterQuickBarButton, "CenterQuickBarButton"), "centerQuickBarBtn", "chatCenterQuickBarBtnRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 319, LocaleController.getString(R.string.ShowMembersOnQuickBar, "ShowMembersOnQuickBar"), "quickBarShowMembers", "chatShowMembersQuickBarRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 320, LocaleController.getString(R.string.SaveToCloudQuote, "SaveToCloudQuote"), "saveToCloudQuote", "chatSaveToCloudQuoteRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 321, LocaleController.getString(R.string.HideInstantCamera, "HideInstantCamera"), "hideInstantCamera", "chatHideInstantCameraRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 323, LocaleController.getString(R.string.EmojiBigSize, "EmojiBigSize"), "plusDrawSingleBigEmoji", "chatDrawSingleBigEmojiRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 324, LocaleController.getString(R.string.ShowUserBio, "ShowUserBio"), "showUserBio", "chatShowUserBioRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 325, LocaleController.getString(R.string.ShowCallButton, "ShowCallButton"), "showCallButton", "chatShowCallButtonRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 326, LocaleController.getString(R.string.AddTimeToFloatingDate, "AddTimeToFloatingDate"), "setCustomDateAndTime", "chatSetCustomDateAndTime", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 327, LocaleController.getString(R.string.DisableSwipeToReplyVibration, "DisableSwipeToReplyVibration"), "plusDisableSwipeToReplyVibration", "chatDisableSwipeToReplyVibrationRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 328, LocaleController.getString(R.string.HideImageSize, "HideImageSize"), "hideImageSize", "chatHideImageSizeRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 329, LocaleController.getString(R.string.HideSenderName, "HideSenderName"), "hideSenderName", "chatHideSenderNameRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 330, LocaleController.getString(R.string.DeleteSharedMediaCaption, "DeleteSharedMediaCaption"), "deleteSharedMediaCaption", "chatDeleteSharedMediaCaptionRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 331, LocaleController.getString(R.string.StartRoundVideoUsingMainCamera, "StartRoundVideoUsingMainCamera"), "startRoundVideoUsingMainCamera", "chatStartRoundVideoUsingMainCameraRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 332, LocaleController.getString(R.string.ChangeAudioPlayerSpeedRange, "ChangeAudioPlayerSpeedRange"), "changePlayerSpeed", "chatChangePlayerSpeedRangeRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 333, LocaleController.getString(R.string.ShowDownloadProgress, "ShowDownloadProgress"), "showDownloadProgress", "chatShowDownloadProgressRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 334, LocaleController.getString(R.string.MakeTitleScrollable, "MakeTitleScrollable"), "makeTitleScrollableRow", "chatMakeTitleScrollableRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 335, LocaleController.getString(R.string.HideBottomLayout, "HideBottomLayout"), "hideBottomLayoutInChannels", "chatHideBottomLayoutInChannelsRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 337, LocaleController.getString(R.string.ShowSearchIconInHeader, "ShowSearchIconInHeader"), "showSearchIcon", "chatShowSearchIconRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 338, LocaleController.getString(R.string.DisableShortNumberFormat, "DisableShortNumberFormat"), "disableShortNumberFormat", "chatDisableShortNumberFormatRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 339, LocaleController.getString(R.string.DoNoStopMusicWhenRecordingAudio, "DoNoStopMusicWhenRecordingAudio"), "disableMusicStop", "disableMusicStopRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 340, LocaleController.getString(R.string.ChangeTranslationLanguage, "ChangeTranslationLanguage"), "changeTranslateLanguage", "chatChangeTranslateLanguageRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 341, LocaleController.getString(R.string.PlayGifAsVideo, "PlayGifAsVideo"), "playGifAsVideo", "chatPlayGifAsVideoRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 342, LocaleController.getString(R.string.AddDateToEventLogMessages, "AddDateToEventLogMessages"), "addDateToEventLogMessages", "chatAddDateToEventRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 343, LocaleController.getString(R.string.HideMessageDeletedHint, "HideMessageDeletedHint"), "hideMsgDeletedHint", "hideMsgDeletedHintRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 344, LocaleController.getString(R.string.TranslationProvider, "TranslationProvider"), "translationProvider", "chatTranslationProviderRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 345, LocaleController.getString(R.string.DisableVibrationInActions, "DisableVibrationInActions"), "disableActionsVibrations", "chatDisableActionsVibrationsRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 346, LocaleController.getString(R.string.AddTranslateToSendButton, "AddTranslateToSendButton"), "addTranslateToSendButton", "chatAddTranslateToSendButtonRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 347, LocaleController.getString(R.string.ShowAnimatedStickersFirst, "ShowAnimatedStickersFirst"), "showAnimatedStickersFirst", "chatShowAnimatedStickersFirstRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 348, LocaleController.getString(R.string.DisableJumpingToNextChannel, "DisableJumpingToNextChannel"), "disableJumpingToNextChannel", "chatDisableJumpingToNextChannelRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 349, LocaleController.getString(R.string.HideChatGreeting, "HideChatGreeting"), "hideChatGreeting", "chatHideChatGreetingRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 350, LocaleController.getString(R.string.EnableConfirmBeforeSending, "EnableConfirmBeforeSending"), "confirmBeforeSending", "chatEnableConfirmBeforeSendingRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 351, LocaleController.getString(R.string.HideKeyboardOnScroll, "HideKeyboardOnScroll"), "HideKeyboardOnScroll", "chatHideKeyboardOnScrollRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 352, LocaleController.getString(R.string.DisableAutoDownloadNextMedia, "DisableAutoDownloadNextMedia"), "disableLoadingNextMedia", "chatDisableLoadingNextMediaRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 353, LocaleController.getString(R.string.DoNotPlayNextMedia, "DoNotPlayNextMedia"), "dontPlayNextMedia", "chatDoNotPlayNextMediaRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 354, LocaleController.getString(R.string.StickerSize, "StickerSize"), "stickerSize", "chatStickerCellRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 355, LocaleController.getString(R.string.HideSenderSelector, "HideSenderSelector"), "hideSenderSelector", "chatHideSenderSelectorRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 356, LocaleController.getString(R.string.ShowSendWithoutSoundButton, "ShowSendWithoutSoundButton"), "showSendWithoutSound", "chatShowSendWithoutSoundButtonRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 357, LocaleController.getString(R.string.AlwaysShowSpoilers, "AlwaysShowSpoilers"), "alwaysShowSpoilers", "chatAlwaysShowSpoilersRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 358, LocaleController.getString(R.string.DisableReactionAnimation, "DisableReactionAnimation"), "disableReactionAnimation", "chatDisableReactionAnimationRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 359, LocaleController.getString(R.string.SelectDoubleTapAction, "SelectDoubleTapAction"), "doubleTapAction", "chatSelectDoubleTapActionRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 360, LocaleController.getString(R.string.SwipeLeftAction, "SwipeLeftAction"), "swipeLeftAction", "chatSwipeLeftActionRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 361, LocaleController.getString(R.string.SwipeRightAction, "SwipeRightAction"), "swipeRightAction", "chatSwipeRightActionRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 362, LocaleController.getString(R.string.EnableSwipeActionInChannels, "EnableSwipeActionInChannels"), "enableSwipeInChannels", "chatEnableSwipeActionInChannelsRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 363, LocaleController.getString(R.string.SelectDirectShareButtonAction, "SelectDirectShareButtonAction"), "directShareButtonAction", "chatDirectShareButtonActionRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 364, LocaleController.getString(R.string.DoNotShowDialogOnCacheDeleting, "DoNotShowDialogOnCacheDeleting"), "doNotShowDialogOnCacheDeleting", "chatDoNotShowDialogOnCacheDeletingRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 365, LocaleController.getString(R.string.EnableBlurInChat, "EnableBlurInChat"), "forceEnableBlurInChat", "chatEnableBlurInChatRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 366, LocaleController.getString(R.string.EnableReturnToMessageStackInChat, "EnableReturnToMessageStackInChat"), "enableReturnToMessageStack", "chatEnableReturnToMessageStackRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 367, LocaleController.getString(R.string.AddSecondsToTimeInChat, "AddSecondsToTimeInChat"), "addSecondsToTime", "chatAddSecondsToTimeInChatRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 368, LocaleController.getString(R.string.HideReactionsButtonsInMessages, "HideReactionsButtonsInMessages"), "hideReactionsButtonsInMessages", "chatHideReactionsButtonsInMessagesRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 369, LocaleController.getString(R.string.ShowAllRecentStickers, "ShowAllRecentStickers"), "showAllRecentStickers", "chatShowAllRecentStickersRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 370, LocaleController.getString(R.string.DisableLinkPreview, "DisableLinkPreview"), "disableLinkPreview", "chatDisableLinkPreviewRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 371, LocaleController.getString(R.string.HideTimeInStickers, "HideTimeInStickers"), "hideTimeInStickers", "chatHideTimeInStickersRow", LocaleController.getString(R.string.HideTimeInStickers, "HideTimeInStickers"), R.drawable.msg_instant),
            new SettingItem(this, 300, LocaleController.getString(R.string.StickerTimeBelow), "stickerTimeBelow", "chatStickerTimeBelowRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 372, LocaleController.getString(R.string.TapAvatarAction, "TapAvatarAction"), "tapAvatarAction", "chatSelectTapAvatarActionRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 373, LocaleController.getString(R.string.TapAndHoldAvatarAction, "TapAndHoldAvatarAction"), "tapAndHoldAvatarAction", "chatSelectTapAndHoldAvatarActionRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 374, LocaleController.getString(R.string.DisableAvatarAnimation, "DisableAvatarAnimation"), "disableAvatarAnimationInChat", "chatDisableAvatarAnimationRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 375, LocaleController.getString(R.string.DisablePremiumStickersAnimation, "DisablePremiumStickersAnimation"), "disablePremiumStickersAnimation", "chatDisablePremiumStickersAnimationRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 376, LocaleController.getString(R.string.IncreaseInstantVideoQuality, "IncreaseInstantVideoQuality"), "increaseInstantVideoQuality", "chatIncreaseInstantVideoQualityRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 301, LocaleController.getString(R.string.ActionModeButtonsAtBottom), "actionModeButtonsAtBottom", "chatActionModeButtonsAtBottomRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 377, LocaleController.getString(R.string.ActionModeButtons, "ActionModeButtons"), "chatActionModeButtons", "chatActionModeButtonsRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 378, LocaleController.getString(R.string.ConfirmAudioVideoBeforeSending, "ConfirmAudioVideoBeforeSending"), "confirmAudioVideoBeforeSending", "chatConfirmAudioVideoBeforeSendingRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 379, LocaleController.getString(R.string.HidePremiumEmojisTabs, "HidePremiumEmojisTabs"), "hidePremiumEmojisTabs", "chatHidePremiumEmojisTabsRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 380, LocaleController.getString(R.string.HidePremiumStickers, "HidePremiumStickers"), "hidePremiumStickers", "chatHidePremiumStickersRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 381, LocaleController.getString(R.string.ForceSmallReactionsLayout, "ForceSmallReactionsLayout"), "forceSmallReactionsLayout", "chatForceSmallReactionsLayoutRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 382, LocaleController.getString(R.string.ShowBackwardForwardMusicPlayerButtons, "ShowBackwardForwardMusicPlayerButtons"), "showBackForwardAudioPlayerButtons", "chatShowBackForwardMusicPlayerButtonsRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 383, LocaleController.getString(R.string.CopyLinkOnLongClick, "CopyLinkOnLongClick"), "copyLinkOnLongClick", "chatCopyLinkOnLongClickRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 384, LocaleController.getString(R.string.AlwaysShowMediaSpoilers, "AlwaysShowMediaSpoilers"), "alwaysShowMediaSpoilers", "chatAlwaysShowMediaSpoilersRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 385, LocaleController.getString(R.string.ImproveVoiceRecordingQuality, "ImproveVoiceRecordingQuality"), "improveVoiceRecordingQuality", "chatImproveVoiceRecordingQualityRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 386, LocaleController.getString(R.string.MarkdownParseLinks, "MarkdownParseLinks"), "markdownParseLinks", "chatMarkdownParseLinksRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 387, LocaleController.getString(R.string.AddDateAndTimeToForwardedMessages, "AddDateAndTimeToForwardedMessages"), "addDateToForwardedMessages", "chatAddDateToForwardedMessagesRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 388, LocaleController.getString(R.string.HideVoiceTranscriptionButton, "HideVoiceTranscriptionButton"), "hideVoiceTranscriptionButton", "chatHideVoiceTranscriptionButtonRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 389, LocaleController.getString(R.string.ShowUserStatusCircleOnlyIfOnline, "ShowUserStatusCircleOnlyIfOnline"), "showUserStatusCircleInChatOnlyIfOnline", "chatShowUserStatusCircleOnlyIfOnlineRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 390, LocaleController.getString(R.string.HideSlashBotButton), "hideSlashBotButton", "chatHideSlashBotButtonRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 391, LocaleController.getString(R.string.DisableUsersThemeModifications), "disableUsersThemeModifications", "chatDisableUsersThemeModificationsRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 392, LocaleController.getString(R.string.HideGiftButton), "hideGiftButton", "chatHideGiftButtonRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 393, LocaleController.getString(R.string.SendMessageAfterSlowMode), "sendMessageAfterSlowMode", "chatSendMessageAfterSlowModeRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 394, LocaleController.getString(R.string.HideSummarizeButton), "hideSummarizeButtonInChat", "chatHideSummarizeButtonRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 395, LocaleController.getString(R.string.HideInstantViewSummary), "hideInstantViewSummary", "chatHideInstantViewSummaryRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 395, LocaleController.getString(R.string.HideAiButton), "hideAiButton", "chatHideAiButtonRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 396, LocaleController.getString(R.string.DisableActionBarTransparency), "disableActionBarTransparency", "chatDisableActionBarTransparencyRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            new SettingItem(this, 397, LocaleController.getString(R.string.DisableWidgets), "disableWidgets", "chatDisableWidgetsRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            BuildFlags.isReleaseBuild() ? null : new SettingItem(this, 398, LocaleController.getString(R.string.DisableRestriction), "disableRestriction", "chatDisableRestriction", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant),
            BuildFlags.ignoreBlockedEnabled ? new SettingItem(this, 399, LocaleController.getString(R.string.IgnoreBlocked), "ignoreBlocked", "chatIgnoreBlockedUsersRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_instant) : null,

            new SettingItem(this, 41, LocaleController.getString(R.string.ViewAllTopicsAsMessages, "ViewAllTopicsAsMessages"), "viewAllTopicsAsMessages", "chatViewAllTopicsAsMessagesRow", LocaleController.getString(R.string.ChatSettings), R.drawable.msg_topics),
            new SettingItem(this, 42, LocaleController.getString(R.string.SaveViewTopicsAsMessagesOption, "SaveViewTopicsAsMessagesOption"), "saveViewTopicsAsMessagesOption", "topicsSaveViewTopicsAsMessagesOptionRow", LocaleController.getString(R.string.Topics, "Topics"), R.drawable.msg_topics),
            new SettingItem(this, 43, LocaleController.getString(R.string.AllowPinUnpinTopics, "AllowPinUnpinTopics"), "allowPinTopics", "topicsAllowPinTopicsRow", LocaleController.getString(R.string.Topics, "Topics"), R.drawable.msg_topics),
            new SettingItem(this, 44, LocaleController.getString(R.string.OpenTopicsAsNormalGroups, "OpenTopicsAsNormalGroups"), "openTopicsAsNormalGroups", "topicsOpenTopicsAsNormalGroupsRow", LocaleController.getString(R.string.Topics, "Topics"), R.drawable.msg_topics),
            new SettingItem(this, 45, LocaleController.getString(R.string.ShowOnlyGroupsWithTopics, "ShowOnlyGroupsWithTopics"), "showOnlyGroupsWithTopics", "topicsShowOnlyGroupsWithTopicsRow", LocaleController.getString(R.string.Topics, "Topics"), R.drawable.msg_topics),
            new SettingItem(this, 46, LocaleController.getString(R.string.DisableHideTopicOnSwipe, "DisableHideTopicOnSwipe"), "disableHideTopicOnSwipe", "topicsDisableHideTopicOnSwipeRow", LocaleController.getString(R.string.Topics, "Topics"), R.drawable.msg_topics),

            new SettingItem(this, 51, LocaleController.getString(R.string.UseAvatarAsBackground, "UseAvatarAsBackground"), "useAvatarAsBackground", "useAvatarAsBackgroundRow", LocaleController.getString(R.string.NavigationDrawer, "NavigationDrawer"), R.drawable.msg_menu),
            new SettingItem(this, 52, LocaleController.getString(R.string.ShowUsernameInMenu, "ShowUsernameInMenu"), "showUsername", "showUsernameRow", LocaleController.getString(R.string.NavigationDrawer, "NavigationDrawer"), R.drawable.msg_menu),
            new SettingItem(this, 53, LocaleController.getString(R.string.HideSavedMessagesButton, "HideSavedMessagesButton"), "hideSavedMessagesButton", "drawerHideSavedMessagesButtonRow", LocaleController.getString(R.string.NavigationDrawer, "NavigationDrawer"), R.drawable.msg_menu),
            new SettingItem(this, 54, LocaleController.getString(R.string.ShowMenuOptions, "ShowMenuOptions"), "drawerShowOptions", "drawerShowOptionsRow", LocaleController.getString(R.string.NavigationDrawer, "NavigationDrawer"), R.drawable.msg_menu),
            new SettingItem(this, 55, LocaleController.getString(R.string.ShowMenuPlusOptions, "ShowMenuPlusOptions"), "drawerShowPlusOptions", "drawerShowPlusOptionsRow", LocaleController.getString(R.string.NavigationDrawer, "NavigationDrawer"), R.drawable.msg_menu),
            new SettingItem(this, 56, LocaleController.getString(R.string.ShowOnlineContacts, "ShowOnlineContacts"), "showOnlineContacts", "drawerShowOnlineContactsRow", LocaleController.getString(R.string.NavigationDrawer, "NavigationDrawer"), R.drawable.msg_menu),
            new SettingItem(this, 57, LocaleController.getString(R.string.MoveVersionToSettings, "MoveVersionToSettings"), "moveVersionToSettings", "moveVersionToSettingsRow", LocaleController.getString(R.string.NavigationDrawer, "NavigationDrawer"), R.drawable.msg_menu),
            new SettingItem(this, 58, LocaleController.getString(R.string.OpenAvatarInsteadOfSettings, "OpenAvatarInsteadOfSettings"), "openAvatarInsteadOfSettings", "drawerOpenAvatarInsteadOfSettingsRow", LocaleController.getString(R.string.NavigationDrawer, "NavigationDrawer"), R.drawable.msg_menu),

            null,

            new SettingItem(this, 61, LocaleController.getString(R.string.ShowFullBio, "ShowFullBio"), "showFullBio", "profileShowFullBioRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),
            new SettingItem(this, 62, LocaleController.getString(R.string.SharedMedia, "SharedMedia"), "profileSharedOptions", "profileSharedOptionsRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),
            new SettingItem(this, 63, LocaleController.getString(R.string.EnableGoToMessage, "EnableGoToMessage"), "profileEnableGoToMsg", "profileEnableGoToMsgRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),
            new SettingItem(this, 64, LocaleController.getString(R.string.ShowOldMediaRows, "ShowOldMediaRows"), "showOldMediaRows", "showOldMediaRowsRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),
            new SettingItem(this, 65, LocaleController.getString(R.string.ShowFullScreenAvatarOnSingleTap, "ShowFullScreenAvatarOnSingleTap"), "showFullScreenAvatarOnSingleTap", "showFullScreenAvatarOnSingleTapRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),
            new SettingItem(this, 66, LocaleController.getString(R.string.DisableAvatarAnimation, "DisableAvatarAnimation"), "disableAvatarAnimationInProfile", "profileDisableAvatarAnimationRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),
            new SettingItem(this, 67, LocaleController.getString(R.string.ShowIdInProfile, "ShowIdInProfile"), "showIdInProfile", "profileShowIdRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),
            new SettingItem(this, 68, LocaleController.getString(R.string.OpenProfilePicsInsteadOfStories, "OpenProfilePicsInsteadOfStories"), "openProfilePicsInsteadOfStories", "profileOpenProfilePicsInsteadOfStoriesRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),
            new SettingItem(this, 69, LocaleController.getString(R.string.ShowProfilePicDateInsteadOfStatus, "ShowProfilePicDateInsteadOfStatus"), "showProfilePicDateInsteadOfStatus", "profileShowProfilePicDateInsteadOfStatusRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),
            new SettingItem(this, 610, LocaleController.getString(R.string.HideActionButtonsInProfile), "hideActionButtonsInProfile", "profileHideActionButtonsRow", LocaleController.getString(R.string.ProfileScreen, "ProfileScreen"), R.drawable.msg_menu_user),

            new SettingItem(this, 71, LocaleController.getString(R.string.OverrideNotificationsIfPlaying, "OverrideNotificationsIfPlaying"), "plusHideNotificationsIfPlaying", "hideNotificationsIfPlayingRow", LocaleController.getString(R.string.Notifications, "Notifications"), R.drawable.msg_notifications),
            new SettingItem(this, 72, LocaleController.getString(R.string.ShowMuteOptionInNotification, "ShowMuteOptionInNotification"), "showMuteInNotification", "showMuteInNotificationRow", LocaleController.getString(R.string.Notifications, "Notifications"), R.drawable.msg_notifications),
            new SettingItem(this, 73, LocaleController.getString(R.string.ShowTypingToast, "ShowTypingToast"), "showTypingToast", "showTypingToastNotificationRow", LocaleController.getString(R.string.ToastNotification, "ToastNotification"), R.drawable.msg_notifications),
            new SettingItem(this, 74, LocaleController.getString(R.string.ShowOnlineToast, "ShowOnlineToast"), "plusShowOnlineToast", "showOnlineToastNotificationRow", LocaleController.getString(R.string.ToastNotification, "ToastNotification"), R.drawable.msg_notifications),
            new SettingItem(this, 75, LocaleController.getString(R.string.ToastNotificationToBottom, "ToastNotificationToBottom"), "toastNotificationToBottom", "toastNotificationToBottomRow", LocaleController.getString(R.string.ToastNotification, "ToastNotification"), R.drawable.msg_notifications),
            new SettingItem(this, 76, LocaleController.getString(R.string.ToastNotificationPosition, "ToastNotificationPosition"), "toastNotificationPosition", "toastNotificationPositionRow", LocaleController.getString(R.string.ToastNotification, "ToastNotification"), R.drawable.msg_notifications),
            new SettingItem(this, 77, LocaleController.getString(R.string.ToastNotificationSize, "ToastNotificationSize"), "toastNotificationSize", "toastNotificationSizeRow", LocaleController.getString(R.string.ToastNotification, "ToastNotification"), R.drawable.msg_notifications),
            new SettingItem(this, 78, LocaleController.getString(R.string.ToastNotificationPadding, "ToastNotificationPadding"), "toastNotificationPadding", "toastNotificationPaddingRow", LocaleController.getString(R.string.ToastNotification, "ToastNotification"), R.drawable.msg_notifications),
            new SettingItem(this, 79, LocaleController.getString(R.string.ShowOnlyIfContactFav, "ShowOnlyIfContactFav"), "showOnlyIfContactFav", "showToastOnlyIfContactFavRow", LocaleController.getString(R.string.ToastNotification, "ToastNotification"), R.drawable.msg_notifications),
            new SettingItem(this, 710, LocaleController.getString(R.string.ShowTypingOnlyIfContactFav, "ShowTypingOnlyIfContactFav"), "showTypingOnlyIfContactFav", "showTypingToastOnlyIfContactFavRow", LocaleController.getString(R.string.ToastNotification, "ToastNotification"), R.drawable.msg_notifications),
            new SettingItem(this, 711, LocaleController.getString(R.string.ShowOfflineToast, "ShowOfflineToast"), "showOfflineToast", "showOfflineToastNotificationRow", LocaleController.getString(R.string.ToastNotification, "ToastNotification"), R.drawable.msg_notifications),

            new SettingItem(this, 81, LocaleController.getString(R.string.HideMobile, "HideMobile"), "hideMobile", "hideMobileNumberRow", LocaleController.getString(R.string.PrivacySettings, "PrivacySettings"), R.drawable.msg_secret),
            new SettingItem(this, 82, LocaleController.getString(R.string.EnableHiddenChats, "EnableHiddenChats"), "enableHiddenDialogs", "enableHiddenDialogsRow", LocaleController.getString(R.string.PrivacySettings, "PrivacySettings"), R.drawable.msg_secret),
            new SettingItem(this, 83, LocaleController.getString(R.string.ShowHiddenDialogsIcon, "ShowHiddenDialogsIcon"), "showHiddenDialogsIcon", "showHiddenDialogsIconRow", LocaleController.getString(R.string.PrivacySettings, "PrivacySettings"), R.drawable.msg_secret),
            new SettingItem(this, 84, LocaleController.getString(R.string.ChangePasscode, "ChangePasscode"), "changeHiddenDialogsPassword", "changeHiddenDialogsPasswordRow", LocaleController.getString(R.string.PrivacySettings, "PrivacySettings"), R.drawable.msg_secret),
            new SettingItem(this, 85, LocaleController.getString(R.string.HiddenChatsHideTabs, "HiddenChatsHideTabs"), "hiddenDialogsHideTabs", "hiddenDialogsHideTabsRow", LocaleController.getString(R.string.PrivacySettings, "PrivacySettings"), R.drawable.msg_secret),
            new SettingItem(this, 86, LocaleController.getString(R.string.UnlockFingerprint, "UnlockFingerprint"), "hiddenUseFingerprint", "hiddenDialogsUseFingerprintRow", LocaleController.getString(R.string.PrivacySettings, "PrivacySettings"), R.drawable.msg_secret),
            new SettingItem(this, 87, LocaleController.getString(R.string.OpenHiddenChatsWithoutPassCode, "OpenHiddenChatsWithoutPassCode"), "openHiddenDialogsWithoutPasscode", "openHiddenDialogsWithoutPasscodeRow", LocaleController.getString(R.string.PrivacySettings, "PrivacySettings"), R.drawable.msg_secret),
            new SettingItem(this, 88, LocaleController.getString(R.string.ShowHiddenDialogsWhenSearching, "ShowHiddenDialogsWhenSearching"), "showHiddenDialogsWhenSearching", "showHiddenDialogsWhenSearchingRow", LocaleController.getString(R.string.PrivacySettings, "PrivacySettings"), R.drawable.msg_secret),
            new SettingItem(this, 89, LocaleController.getString(R.string.ShowHiddenDialogsNotifications, "ShowHiddenDialogsNotifications"), "showHiddenDialogsNotifications", "showHiddenDialogsNotificationsRow", LocaleController.getString(R.string.PrivacySettings, "PrivacySettings"), R.drawable.msg_secret),

            new SettingItem(this, 91, LocaleController.getString(R.string.KeepOriginalFilename, "KeepOriginalFilename"), "keepOriginalFilename", "keepOriginalFilenameRow", LocaleController.getString(R.string.SharedMedia, "SharedMedia"), R.drawable.msg_media),
            new SettingItem(this, 92, LocaleController.getString(R.string.SelectStorage, "SelectStorage"), "selectStorage", "selectStorageRow", LocaleController.getString(R.string.SharedMedia, "SharedMedia"), R.drawable.msg_media),
            new SettingItem(this, 93, LocaleController.getString(R.string.UsePlusFolder, "UsePlusFolder"), "usePlusFolder", "usePlusFolderRow", LocaleController.getString(R.string.SharedMedia, "SharedMedia"), R.drawable.msg_media),
            new SettingItem(this, 94, LocaleController.formatString(R.string.AddAppFolderToSaveToOption, "AddAppFolderToSaveToOption", PlusSettings.isUsePlusFolder() ? "Plus" : "Telegram"), "addAppFolderToSaveToOption", "addAppFolderToSaveToOptionRow", LocaleController.getString(R.string.SharedMedia, "SharedMedia"), R.drawable.msg_media),
            (Build.VERSION.SDK_INT >= 30 && !BuildFlags.isReleaseBuild()) ? new SettingItem(this, 95, LocaleController.getString(R.string.UseExternalStorage, "UseExternalStorage"), "useExternalStorage", "useExternalStorageRow", LocaleController.getString(R.string.SharedMedia, "SharedMedia"), R.drawable.msg_media) : null,
            (Build.VERSION.SDK_INT >= 30 && !BuildFlags.isReleaseBuild()) ? new SettingItem(this, 96, LocaleController.getString(R.string.UseTelegramDataPath, "UseTelegramDataPath"), "useTelegramDataPath", "useTelegramDataPathRow", LocaleController.getString(R.string.SharedMedia, "SharedMedia"), R.drawable.msg_media) : null,
            new SettingItem(this, 97, LocaleController.getString(R.string.DiscardMediaTap, "DiscardMediaTap"), "discardMediaTap", "discardMediaTapRow", LocaleController.getString(R.string.SharedMedia, "SharedMedia"), R.drawable.msg_media),

            new SettingItem(this, 1010, LocaleController.getString(R.string.ShowDownloadsOnlyIfActive, "ShowDownloadsOnlyIfActive"), "showDownloadsOnlyIfActive", "downloadsShowDownloadsOnlyIfActiveRow", LocaleController.getString(R.string.Downloads, "Downloads"), R.drawable.msg_download),
            new SettingItem(this, 1020, LocaleController.getString(R.string.ShowPendingDownloads, "ShowPendingDownloads"), "includePendingDownloads", "downloadsIncludePendingDownloadsRow", LocaleController.getString(R.string.Downloads, "Downloads"), R.drawable.msg_download),
            new SettingItem(this, 1030, LocaleController.getString(R.string.HideScheduledDownloadReminder, "HideScheduledDownloadReminder"), "hideScheduledDownloadReminder", "downloadsHideScheduledDownloadReminderRow", LocaleController.getString(R.string.Downloads, "Downloads"), R.drawable.msg_download),
            BuildFlags.experimental ? new SettingItem(this, 1040, LocaleController.getString(R.string.SimultaneousDownloads, "SimultaneousDownloads"), "simultaneousDownloads", "downloadsSimultaneousDownloadsRow", LocaleController.getString(R.string.Downloads, "Downloads"), R.drawable.msg_download) : null,
            BuildFlags.experimental ? new SettingItem(this, 1050, LocaleController.getString(R.string.DownloadSpeedBoost, "DownloadSpeedBoost"), "downloadSpeedBoost", "downloadsSpeedBoostRow", LocaleController.getString(R.string.Downloads, "Downloads"), R.drawable.msg_download) : null,
            BuildFlags.experimental ? new SettingItem(this, 1060, LocaleController.getString(R.string.UploadSpeedBoost, "UploadSpeedBoost"), "uploadSpeedBoost", "uploadSpeedBoostRow", LocaleController.getString(R.string.Downloads, "Downloads"), R.drawable.msg_download) : null,

            new SettingItem(this, 1110, LocaleController.getString(R.string.DevMenuRemoveAds), "userRemovedAds", "removeAdsRow", LocaleController.getString(R.string.removeAds), R.drawable.menu_premium),
            (1) != 0 ? new SettingItem(this, 1120, LocaleController.getString(R.string.EnableAds), "userEnabledAds", "enableAdsRow", LocaleController.getString(R.string.EnableAds), R.drawable.menu_premium) : null,

            new SettingItem(this, 1110, LocaleController.getString(R.string.SavePlusSettings), "savePlusSettings", "savePlusSettingsRow", LocaleController.getString(R.string.PlusSettings, "PlusSettings"), R.drawable.msg_settings),
            new SettingItem(this, 1120, LocaleController.getString(R.string.RestorePlusSettings), "restorePlusSettings", "restorePlusSettingsRow", LocaleController.getString(R.string.PlusSettings, "PlusSettings"), R.drawable.msg_settings),
            new SettingItem(this, 1130, LocaleController.getString(R.string.ResetPlusSettings), "resetPlusSettings", "resetPlusSettingsRow", LocaleController.getString(R.string.PlusSettings, "PlusSettings"), R.drawable.msg_settings),

            null
    };
    /**
     * Recently opened entries, most recent first. The list is typed as Object, but only
     * SettingItem instances are restored from storage and bound, and ComparatorBy sorts anything
     * else to the end. It is shown only while not searching, after a header row, so adapter
     * position p maps to recentItems.get(p - 1).
     */
    public final ArrayList<Object> recentItems = new ArrayList<>();
    /**
     * View shown when the list has no rows. search() switches it to the no-recent state, and
     * SearchTask2 switches it to the no-results state with a search image.
     */
    public final EmptyTextView emptyView;

    /**
     * Titles of the current results, kept index-aligned with searchResults: entry i is the title
     * drawn for searchResults.get(i). Both are replaced together inside the posted main-thread
     * block, so the alignment holds whenever the RecyclerView binds a row.
     */
    public ArrayList<CharSequence> searchTitles = new ArrayList<>();
    /**
     * Current matches, in settingItems order. The reference is swapped for the task's own list
     * rather than refilled in place. That list is complete before it is handed over, so the
     * RecyclerView never reads a list that is still growing.
     */
    public ArrayList<SettingItem> searchResults = new ArrayList<>();
    /**
     * Latest text passed to search(), including null or empty. A posted result is applied only if
     * its task's query still equals this value, which drops the results of any superseded query.
     */
    public String query;
    /**
     * Mode switch read by getItemCount, getItemViewType and onBindViewHolder: false shows recent
     * items, true shows search results. It becomes true only when a search result is applied, and
     * false only when search() receives an empty query. Between typing and the first result, the
     * previous mode therefore stays on screen.
     */
    public boolean searching;
    /**
     * The delayed task currently scheduled on Utilities.searchQueue, kept so the next search()
     * call can cancel it. It is set back to null when cancelled and when its result is applied.
     */
    public Runnable searchRunnable;

    /**
     * Builds an id lookup over the non-null table entries, then uses it to rebuild recentItems
     * from the string set stored in global main settings. Restored items get their stored recent
     * position and are then sorted by it, because a string set read back from SharedPreferences
     * carries no order of its own. A stored entry whose id no longer maps to a table item is
     * dropped, for example when the build flag that created that item is now off.
     */
    public SettingsSearchAdapter(BaseFragment fragment, EmptyTextView emptyView) {
        ApplicationLoader.ensureLoaded();
        // Read once here. Every view created later by onCreateViewHolder uses this context.
        context = fragment.getContext();
        this.fragment = fragment;
        this.emptyView = emptyView;

        // Lookup keyed by SettingItem.id, used only while restoring recents. If two entries share
        // an id, the later one in the array overwrites the earlier one, so a stored id always
        // resolves to the last entry carrying it.
        HashMap<Integer, SettingItem> map = new HashMap<>();
        for (int i = 0; i < settingItems.length; i++) {
            // Skips the fixed gaps and the slots left null by build flags or SDK checks, so the
            // map holds only real items.
            if (settingItems[i] != null) {
                map.put(settingItems[i].id, settingItems[i]);
            }
        }

        // The same key that addToRecent writes. The two must stay identical, or saved recents will
        // never load. Passing null as the default means a missing key yields null rather than an
        // empty set.
        final Set<String> recent = MessagesController.getGlobalMainSettings().getStringSet("plusSettingsSearchRecent2", null);
        // With nothing stored yet, recentItems stays empty. getItemCount then returns 0 in recent
        // mode.
        if (recent != null) {
            for (String x : recent) {
                // Each stored string is converted to bytes and parsed field by field. Any
                // exception from a malformed or truncated entry is caught per entry, so one bad
                // string does not stop the others from loading.
                try {
                    // each entry holds the recent position, a type marker and the item id
                    SerializedData data = new SerializedData(Utilities.stringToBytes(x));
                    // Fields are read in a fixed order: the recent position, then a type marker,
                    // then, for marker 1, the setting id. Changing the stored layout means
                    // changing this read order to match.
                    int recentIndex = data.readInt32(false);
                    int classId = data.readInt32(false);
                    // Only entries with marker 1 are restored, as setting items. Entries with any
                    // other marker are read but ignored.
                    if (classId == 1) {
                        // A null lookup means the stored id matches no current table entry, and
                        // that entry is skipped silently.
                        SettingItem item = map.get(data.readInt32(false));
                        if (item != null) {
                            // The stored position is written onto the table's own SettingItem
                            // instance, which is the value ComparatorBy sorts on just below.
                            item.recentIndex = recentIndex;
                            recentItems.add(item);
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
        // Sorts by ascending recentIndex to restore most-recent-first order. Entries stored with
        // positions 2, 0 and 1 come out ordered 0, 1, 2, whatever order the string set returned
        // them in.
        Collections.sort(recentItems, new ComparatorBy());
    }

    @Override
    public boolean isEnabled(ViewHolder holder) {
        // Only setting rows, view type 0, accept taps. The recent header (type 2) and the section
        // title (type 1) are not selectable.
        return holder.getItemViewType() == 0;
    }

    /**
     * Moves item to the front of the recent list, refreshes the visible list when recent mode is
     * showing, caps the list and persists it. After the call, every SettingItem in recentItems has
     * a recentIndex equal to its list position. This is what lets the constructor's sort restore
     * the same order on the next launch.
     */
    public void addToRecent(Object item) {
        // indexOf compares with the item's equals, so opening an entry again moves the existing
        // one instead of adding a duplicate.
        int index = recentItems.indexOf(item);
        if (index >= 0) {
            recentItems.remove(index);
        }

        // Example: with recents [A, B, C, D], opening C removes it from index 2 and reinserts it
        // at 0, giving [C, A, B, D].
        recentItems.add(0, item);
        // In search mode the visible rows come from searchResults, so a change to recents needs no
        // redraw now. When search() returns to recent mode, it calls notifyDataSetChanged itself.
        if (!searching) {
            notifyDataSetChanged();
        }

        // The cap is applied only when the list grows past 20 entries. The trimming is done by
        // ListUtils.trimToSize, and positions are then rewritten from whatever entries remain.
        if (recentItems.size() > 20) {
            ListUtils.trimToSize(1, recentItems);
        }
        // Collects the strings to store. The constructor expects each string to decode into a
        // position, a type marker and an id.
        Set<String> set = new LinkedHashSet<>();
        // Positions are reassigned in list order. In the example above, C gets 0, A gets 1, B gets
        // 2 and D gets 3.
        for (int i = 0, N = recentItems.size(); i < N; i++) {
            Object o = recentItems.get(i);
            // Each item's index is set before its stored string is built from it, so the string is
            // built from the updated position.
            if (o instanceof SettingItem) {
                ((SettingItem) o).recentIndex = i;
            }
            // LinkedHashSet keeps list order while the set is built, and any two entries with
            // identical strings collapse into one.
            set.add(o.toString());
        }
        // commit() writes synchronously on the calling thread and replaces the whole stored set
        // under the key the constructor reads.
        MessagesController.getGlobalMainSettings().edit().putStringSet("plusSettingsSearchRecent2", set).commit();
    }

    /**
     * Entry point for query changes. An empty or null query switches back to recent mode
     * immediately. Any other query is filtered after a 300 ms delay on Utilities.searchQueue. Each
     * new call cancels the previous pending task, so fast typing runs the filter only for the last
     * text that stayed unchanged for the delay.
     */
    public void search(String query) {
        // Stored before any scheduling, so the result of a task already running for an older query
        // is rejected when it arrives on the main thread.
        this.query = query;
        if (searchRunnable != null) {
            // Removes a task that has not yet started. A task that is already running still posts
            // its result, which the query check in SearchTask2 then discards.
            Utilities.searchQueue.cancelRunnable(searchRunnable);
            searchRunnable = null;
        }
        // TextUtils.isEmpty treats null and "" alike, so clearing the field returns to the recent
        // list.
        if (TextUtils.isEmpty(query)) {
            searching = false;
            // Both result lists are cleared together, keeping them aligned even though recent mode
            // does not read them.
            searchResults.clear();
            searchTitles.clear();
            // Passing 0 removes the top image that a no-results state may have set. The text
            // switches to the no-recent message, which is shown when recentItems is empty.
            emptyView.setTopImage(0);
            emptyView.setText(LocaleController.getString(R.string.SettingsNoRecent, "SettingsNoRecent"));
            // Needed because searching may have just changed, which changes getItemCount and every
            // view type.
            notifyDataSetChanged();
        } else {
            // The task is stored and posted in one expression, so a later call can cancel it.
            // Example: typing "ta" and then "tab" 100 ms apart cancels the "ta" task before it
            // runs, and only "tab" is filtered, 300 ms after the second call.
            Utilities.searchQueue.postRunnable(searchRunnable = new SearchTask2(query), 300);
        }
    }

    @Override
    public int getItemCount() {
        // The mode flag alone decides the row count, so it must change together with
        // notifyDataSetChanged.
        if (searching) {
            // Search mode shows exactly one row per result and no header.
            return searchResults.size();
        } else {
            // Recent mode adds a header row before the items, but only when at least one recent
            // entry exists. Three recents give 4 rows, none give 0, so no lone header is drawn
            // over the empty view.
            return recentItems.isEmpty() ? 0 : recentItems.size() + 1;
        }
    }

    // view types: 0 setting cell, 1 section title below the results, 2 recent header
    @Override
    public int getItemViewType(int position) {
        // The result must agree with onCreateViewHolder's mapping and with the casts in
        // onBindViewHolder.
        if (searching) {
            // In search mode, every position inside the result range is a setting row.
            if (position < searchResults.size()) {
                return 0;
            } else if (position == searchResults.size()) {
                return 1;
            }
        } else {
            // In recent mode, position 0 is the header and every later position is a recent entry
            // shifted by one.
            if (position == 0) {
                return 2;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Dispatches on the holder's view type, which onCreateViewHolder paired with a cell class. The
     * casts below rely on that pairing staying in step.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                ((org.telegram.ui.Cells.GraySectionCell) holder.itemView).setText(LocaleController.getString(R.string.SettingsFaqSearchTitle, "SettingsFaqSearchTitle"));
                break;
            case 2:
                ((HeaderCell) holder.itemView).setText(LocaleController.getString(R.string.SettingsRecent, "SettingsRecent"));
                break;
            case 0:
                // Setting rows are bound differently per mode. Search rows are grouped by icon and
                // get dividers, while recent rows show only title and subtitle.
                var settingCellView = (SettingCellView) holder.itemView;
                if (searching) {
                    // Guards against a type-0 position that lies outside the results. Such a row
                    // is left unbound instead of throwing IndexOutOfBoundsException.
                    if (position >= searchResults.size()) {
                        break;
                    }
                    var item = searchResults.get(position);
                    // The neighbours decide grouping. Each is null at the edge of the list, which
                    // counts as "no group there".
                    var prevItem = position > 0 ? searchResults.get(position - 1) : null;
                    var nextItem = position + 1 < searchResults.size() ? searchResults.get(position + 1) : null;
                    // the icon is shown only on the first item of a group with the same icon
                    int iconId = item.icon;
                    // The icon appears only on the first row of a run with the same icon. For
                    // results A and B with the folder icon followed by C with the chat icon, A
                    // shows the folder icon, B gets 0 (no icon) and C shows its own.
                    if (prevItem != null && prevItem.icon == iconId) {
                        iconId = 0;
                    }
                    // A divider closes a run when the next row starts a new icon group. In the
                    // same example, only B gets one: A's next row shares its icon, and C is last.
                    boolean divider = nextItem != null && nextItem.icon != item.icon;
                    // The title comes from searchTitles at the same index, which relies on its
                    // alignment with searchResults.
                    settingCellView.bindSearchResult(searchTitles.get(position), item.subtitle, iconId, divider);
                } else {
                    // Offset by one for the header at position 0, matching getItemViewType.
                    var obj = recentItems.get(position - 1);
                    // Only SettingItem entries are bound, with their title and subtitle.
                    if (obj instanceof SettingItem) {
                        var item = (SettingItem) obj;
                        settingCellView.bind(item.title, item.subtitle, false, false);
                    }
                }
                break;
        }
    }

    /**
     * Maps view types to cells: 0 is a setting cell, 1 is a gray section title, and anything else,
     * the recent header type 2, is a HeaderCell.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = switch (viewType) {
            case 0 -> new SettingCellView(context);
            case 1 -> new org.telegram.ui.Cells.GraySectionCell(context, null);
            default -> new HeaderCell(context, 16);
        };

        // Each row gets explicit RecyclerView layout params, so it spans the list's full width and
        // takes its height from its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    /**
     * Orders recent entries by ascending recentIndex. Anything that is not a SettingItem gets
     * Integer.MAX_VALUE and so sorts after all settings. Ties keep their relative order because
     * Collections.sort is a stable sort.
     */
    private static class ComparatorBy implements Comparator<Object> {
        @Override
        public int compare(Object o, Object o2) {
            int a = o instanceof SettingItem ? ((SettingItem) o).recentIndex : Integer.MAX_VALUE;
            int b = o2 instanceof SettingItem ? ((SettingItem) o2).recentIndex : Integer.MAX_VALUE;
            // Integer.compare gives the sign directly. This avoids the overflow that subtracting
            // MAX_VALUE from a negative index would produce.
            return Integer.compare(a, b);
        }
    }

    /**
     * Delayed unit of work created by search(). It filters the table on the search queue thread,
     * then hands the list to the main looper. There it becomes the visible result only if the
     * adapter's query has not changed in the meantime.
     */
    private class SearchTask2 implements Runnable {

        /**
         * Captured per task, so a result can be matched against the query the adapter holds when
         * the result arrives.
         */
        private final String query;

        public SearchTask2(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            // A list local to this run, filled only on this thread and handed over complete.
            ArrayList<SettingItem> items = new ArrayList<>();
            // Reads settingItems on the search thread. The table is created once with the adapter
            // and is only read here.
            searchIn(settingItems, items, query);
            // results are applied on the main thread
            new Handler(Looper.getMainLooper()).post(() -> {
                // Drops the result of a superseded query. If the "ta" task finishes after the user
                // has typed "tab", its list is discarded here and the "tab" task supplies the
                // rows. After an empty query, the stored query is empty or null and never equals a
                // task's text, so late results are dropped too.
                if (!query.equals(SettingsSearchAdapter.this.query)) {
                    return;
                }
                // Marks that no task is pending, so the next search() has nothing to cancel.
                searchRunnable = null;
                // With no matches, the empty view gets the search image and the no-results text.
                // getItemCount then returns 0, so that view is what remains on screen.
                if (items.isEmpty()) {
                    emptyView.setTopImage(R.drawable.large_search);
                    emptyView.setText(LocaleController.getString(R.string.SettingsNoResults));
                }
                // Search mode is entered only here, once a result exists, so the list never shows
                // a partly built result set.
                searching = true;
                // The reference is replaced, not copied. searchTitles is rebuilt from the same
                // list right after, so both are aligned before notifyDataSetChanged runs.
                searchResults = items;
                // Reuses the same title list object and refills it so that index i matches
                // searchResults.get(i).
                searchTitles.clear();
                for (SettingItem item : items) {
                    searchTitles.add(item.title);
                }
                // Redraws every row because both the mode and the row count may have changed.
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Case-insensitive substring match over titles: the query and each title are lowercased, and
     * an item is kept when its title contains the query. Results keep table order, which is what
     * lets onBindViewHolder group adjacent results by icon. Null slots and entries without a title
     * are skipped, and an empty data array gives an empty result.
     */
    private void searchIn(SettingItem[] data, ArrayList<SettingItem> result, final String q) {
        // Lowercased once per search rather than per item. toLowerCase without a locale uses the
        // default locale, the same call used on titles below, so both sides are case-folded the
        // same way. Example: "TaB" becomes "tab".
        String lowerQuery = q.toLowerCase();
        for (SettingItem s : data) {
            // Null slots come from the table's fixed gaps and disabled flags. A null title would
            // make toLowerCase throw, so it is skipped first.
            if (s == null || s.title == null) {
                continue;
            }

            // Any title containing the query matches, not only titles that start with it. "tab"
            // matches both a title like "Tabs height" and one like "Hide tabs", and each match is
            // added once in table order.
            if (s.title.toLowerCase().contains(lowerQuery)) {
                result.add(s);
            }
        }
    }

}
