/*
 * Backs a searchable list of the app's extra settings, built from a fixed table of SearchResult
 * entries. Each entry ties a localized title, a preference key, the name of an int row field in
 * the settings screen, a breadcrumb path and an icon to a numeric guid. Typing calls search, which
 * runs on a background queue, keeps entries whose title contains every query word at a word start,
 * builds highlighted titles and hands both lists to the UI thread. With no query the adapter shows
 * recently opened entries, which are stored as hex strings in global preferences and restored in
 * the constructor. Opening an entry presents the settings screen for the page encoded in its guid,
 * then scrolls to and highlights its row by reflection; searchKey does the same for an exact
 * preference key.
 */
package org.telegram.ui.Adapters;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.plus.ads.AdsController;
import org.telegram.tgnet.SerializedData;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.PlusSettings;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.GraySectionCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.SettingsSearchCell;
import org.telegram.ui.Components.EmptyTextProgressView;
import org.telegram.ui.Components.RecyclerListView;

import unnamed.PlusSettingsFragment;

/**
 * Two display modes share one list. While searchWas is false it shows a header followed by
 * recentSearches. Once a search result arrives it shows searchResults, with resultNames holding
 * the titles at the same indexes. The list fields are read and replaced on the UI thread; the
 * background jobs only build new lists and hand them over.
 */
public class PlusSettingsSearchAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * Fragment that hosts this adapter. Its context creates the cells, and its parent layout's
     * fragment stack is used to present the settings screen and, in open(), to find and trim
     * screens.
     */
    public BaseFragment baseFragment;
    /**
     * The adapter only changes this view's text. It shows the no-recent message when the query is
     * cleared and the no-results message when the first result set arrives after recents were
     * showing.
     */
    public EmptyTextProgressView emptyView;

    /**
     * Built once in the constructor and never rebuilt. A slot is null when its entry is switched
     * off by a build or runtime flag, so every loop over the table skips nulls.
     */
    public SearchResult[] searchArray;
    /**
     * Newest first, with at most 20 items after addRecent. It is typed as Object, but only
     * SearchResult items are bound, ordered by num and kept with their position when restored.
     */
    public ArrayList<Object> recentSearches;
    /**
     * Matches from the latest applied search. It stays index-aligned with resultNames, so row i
     * shows searchResults.get(i) with resultNames.get(i) as its title.
     */
    public ArrayList<SearchResult> searchResults;
    /**
     * Titles for the rows: a SpannableStringBuilder with highlight spans from search, or the plain
     * title from searchKey.
     */
    public ArrayList<CharSequence> resultNames;
    /**
     * Context taken from the fragment at construction; onCreateViewHolder uses it for every cell
     * it creates.
     */
    public Context mContext;
    /**
     * Query of the latest search or searchKey call. A finished search applies its lists only while
     * its query still equals this, so results for an outdated query are dropped.
     */
    public String lastSearchString;
    /**
     * False shows recents with a header and true shows search results. It becomes true when the
     * first result set lands and returns to false when the query is emptied.
     */
    public boolean searchWas;

    /**
     * Handle of the job waiting on the search queue. It is kept so the next call can cancel that
     * job before posting its own.
     */
    public Runnable searchRunnable;
    /**
     * Default opener handed over by the short SearchResult constructor. It presents the settings
     * screen with no page argument and does nothing when baseFragment is null.
     */
    public Runnable presentFragmentRunnable = new Runnable() {
        @Override
        public void run() {
            if (baseFragment != null) {
                baseFragment.presentFragment(new PlusSettingsFragment());
            }
        }
    };

    /**
     * One searchable setting. Equality depends on guid alone, so two instances with the same guid
     * count as the same recent item. The guid is also the value persisted for recents and looked
     * up when they are restored.
     */
    public class SearchResult {

        /**
         * Identity of the entry: written to preferences by toString, matched by equals, and used
         * to choose the settings page when opening.
         */
        public int guid;
        public String searchTitle;
        /**
         * Position in the recent list, where 0 is newest. It is set when recents are saved or
         * restored, and the constructor sorts by it to bring back the saved order.
         */
        public int num;
        /**
         * Name of an int field in the opened settings screen that holds this setting's row index;
         * open() reads it by reflection. A null value skips both scrolling and highlighting.
         */
        public String rowName;
        /**
         * Breadcrumb shown under the title: one or two section names, or null when no section was
         * given.
         */
        public String[] path;
        public Runnable openRunnable;
        /**
         * Icon drawn beside a result. onBindViewHolder also compares it between neighbouring rows
         * to group them by section.
         */
        public int iconResId;
        /**
         * Preference key that searchKey compares for exact equality; search never looks at it.
         */
        public String key;

        /**
         * Short form for entries in a single section. The second path part is null, so path gets
         * one element.
         */
        public SearchResult(int i, String s, String k, String rowName, String p, int icon) {
            this(i, s, k, rowName, p, null, icon, presentFragmentRunnable);
        }

        /**
         * Path rules: both parts give a two-element array, only the first part gives a one-element
         * array, and a null first part leaves path null even if the second part is set.
         */
        public SearchResult(int i, String s, String k, String rowName, String p, String p2, int icon, Runnable open) {
            guid = i;
            searchTitle = s;
            this.rowName = rowName;
            openRunnable = open;
            iconResId = icon;
            key = k;
            // Both parts present means a section followed by a subsection in the breadcrumb.
            if (p != null && p2 != null) {
                path = new String[] {p, p2};
            } else if (p != null) {
                path = new String[] {p};
            }
            // The opener always presents PlusSettingsFragment with a "type" worked out from the
            // guid, whichever runnable was passed in. Guids below 100 use the tens digit and guids
            // from 100 up drop the last two digits. For example, 7 → 0, 12 → 1, 35 → 3, 110 → 1,
            // 310 → 3, 610 → 6, 1010 → 10, 1130 → 11 and 1210 → 12. A new entry therefore needs a
            // guid whose leading digits name the page that holds its row.
            openRunnable = () -> {
                // the settings page is encoded in the leading digits of the guid
                int page = guid < 100 ? guid / 10 : guid / 100;
                // The page number is passed as the "type" argument of the new screen, and
                // presentFragment receives false as its second argument.
                Bundle bundle = new Bundle();
                bundle.putInt("type", page);
                baseFragment.presentFragment(new PlusSettingsFragment(bundle), false);
            };
        }

        /**
         * Equality ignores title, key and path. addRecent relies on this when it uses indexOf to
         * find an entry already in the list.
         */
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof SearchResult)) {
                return false;
            }
            // The cast is reached only after the instanceof check above, so a null or foreign
            // object returns false instead of throwing.
            SearchResult result = (SearchResult) other;
            return result.guid == guid;
        }

        /**
         * Encodes the entry for the stored recent list as three 32-bit ints, num, the constant 1
         * and guid, turned into a hex string. The constructor reads the same layout back and
         * rejects an entry whose second int is not 1, so changing the order or the marker here
         * stops earlier saves from being restored. For example, num 2 and guid 35 serialize as the
         * ints 2, 1 and 35.
         */
        @Override
        public String toString() {
            SerializedData data = new SerializedData();
            data.writeInt32(num);
            data.writeInt32(1);
            data.writeInt32(guid);
            return Utilities.bytesToHex(data.toByteArray());
        }

        /**
         * Runs the opener first so the new settings screen is on top of the fragment stack. Then,
         * only when rowName is set, it finds that screen's list by reflection, scrolls it to the
         * row, highlights it and removes the screen beneath it. Any failure in reflection or stack
         * access is caught, which leaves the screen open without a highlight.
         */
        public void open() {
            openRunnable.run();
            // Without a row name the entry only opens its page, and the fragment stack is left as
            // it is.
            if (this.rowName != null) {
                // The last stack entry is taken as the screen the opener just presented, so
                // running the opener and looking up the top of the stack must happen in this
                // order.
                BaseFragment fragment = baseFragment.getParentLayout().getFragmentStack().get(baseFragment.getParentLayout().getFragmentStack().size() - 1);
                try {
                    // scroll to and highlight the matching row of the opened screen
                    Field declaredField = fragment.getClass().getDeclaredField("listView");
                    declaredField.setAccessible(true);

                    // Callback given to highlightRow. It reads the row index from the field named
                    // by rowName and from the screen's layoutManager field, scrolls so the row is
                    // at the top, and returns the index.
                    RecyclerListView.IntReturnCallback callback = () -> {
                        int index = -1;

                        try {
                            Field declaredField1 = fragment.getClass().getDeclaredField(rowName);
                            Field declaredField2 = fragment.getClass().getDeclaredField("layoutManager");
                            declaredField1.setAccessible(true);
                            declaredField2.setAccessible(true);
                            // The cast requires the screen's layoutManager field to hold a
                            // LinearLayoutManager, because scrollToPositionWithOffset comes from
                            // that class.
                            LinearLayoutManager layoutManager = (LinearLayoutManager) declaredField2.get(fragment);
                            // getInt needs an int field. A field of another type or a missing name
                            // throws, the exception is caught, and index stays -1.
                            index = declaredField1.getInt(fragment);
                            // An offset of 0 puts the row at the top edge of the list.
                            layoutManager.scrollToPositionWithOffset(index, 0);
                            // Accessibility is switched off again only on the success path; after
                            // an exception the flags stay as they were set.
                            declaredField1.setAccessible(false);
                            declaredField2.setAccessible(false);

                        } catch (Throwable ignore) {

                        }
                        // Returns -1 when any reflection step failed and the row position
                        // otherwise.
                        return index;
                    };
                    RecyclerListView listView = (RecyclerListView) declaredField.get(fragment);
                    // highlightRow calls the callback to find out which position to highlight.
                    listView.highlightRow(callback);
                    declaredField.setAccessible(false);

                    // drop the screen below the opened one from the stack
                    BaseFragment previousFragment = baseFragment.getParentLayout().getFragmentStack().get(baseFragment.getParentLayout().getFragmentStack().size() - 2);
                    if (previousFragment != null) {
                        baseFragment.getParentLayout().getFragmentStack().remove(previousFragment);
                    }
                } catch (Throwable ignore) {

                }
            }
        }
    }

    /**
     * Builds the entry table, stores the fragment, its context and the empty view, and restores
     * recents from preferences in their saved order. The table is built only here, so titles and
     * flag-dependent entries reflect the locale and flags in effect at construction.
     */
    public PlusSettingsSearchAdapter(BaseFragment fragment, EmptyTextProgressView empty) {
        // Guids group entries by section: 1-9 general, 10-19 and 110-166 dialogs, 21-26 stories,
        // 31-399 messages, 41-46 topics, and so on, each group using its section title as the
        // path. Guids must stay unique, because recents are restored by guid and equals compares
        // guid. An entry replaced by null under a flag cannot be found, opened or restored. Table
        // order is result order, since both search methods scan the table from the front.
        searchArray = new SearchResult[] {
                new SearchResult(1, LocaleController.getString("UseDeviceFont", R.string.UseDeviceFont), "useDeviceFont", "useDeviceFontRow", LocaleController.getString(R.string.General), R.drawable.menu_settings),
                new SearchResult(2, LocaleController.getString("ShowAndroidEmoji", R.string.ShowAndroidEmoji), "showAndroidEmoji", "showAndroidEmojiRow", LocaleController.getString(R.string.General), R.drawable.menu_settings),
                new SearchResult(3, LocaleController.getString("DebugMenuCheckAppUpdate", R.string.DebugMenuCheckAppUpdate), "updateAppMethod", "updateAppMethodRow", LocaleController.getString(R.string.General), R.drawable.menu_settings),
                new SearchResult(4, LocaleController.getString(R.string.SendUpdatesReactions), "sendUpdatesReactions", "sendUpdatesReactionsRow", LocaleController.getString(R.string.General), R.drawable.menu_settings),
                BuildVars.LOGS_ENABLED ? new SearchResult(5, LocaleController.getString("ShowToastOnErrors", R.string.ShowToastOnErrors), "showToastOnErrors", "showToastErrorsRow", LocaleController.getString(R.string.General), R.drawable.menu_settings) : null,
                new SearchResult(6, LocaleController.getString(R.string.MemoryLeakInfo), "checkMemoryLeak", "checkMemoryLeakRow", LocaleController.getString(R.string.General), R.drawable.menu_settings),
                new SearchResult(7, LocaleController.getString(R.string.MemLeakThreshold), "memLeakThreshold", "memLeakThresholdRow", LocaleController.getString(R.string.General), R.drawable.menu_settings),
                BuildVars.BETA ? new SearchResult(8, LocaleController.getString(R.string.ShowAccountTurnOffButtonInSettings), "showAccountTurnOffButtonInSettings", "settingsShowAccountTurnOffButtonRow", LocaleController.getString(R.string.General), R.drawable.menu_settings) : null,
                BuildVars.BETA ? new SearchResult(9, "Chats to load", "chatsToLoad", "chatsToLoadRow", LocaleController.getString(R.string.General), R.drawable.menu_settings) : null,
                new SearchResult(10, LocaleController.getString("HideTabs", R.string.HideTabs), "hideTabs", "dialogsHideTabsCheckRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(11, LocaleController.getString("SortTabs", R.string.SortTabs), "dialogsManageTabs", "dialogsManageTabsRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(12, LocaleController.getString("TabsHeight", R.string.TabsHeight), "tabsHeight", "dialogsTabsHeightRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(13, LocaleController.getString("ShowTabTitle", R.string.ShowTabTitle), "tabTitlesMode", "dialogsTabsTextModeRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(14, LocaleController.getString("TabsTextSize", R.string.TabsTextSize), "tabsTextSize", "dialogsTabsTextSizeRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(15, LocaleController.getString("ChangeEmojiToIcon", R.string.ChangeEmojiToIcon), "changeEmojiToIcon", "changeEmojiToIconRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(16, LocaleController.getString("HideMainTab", R.string.HideMainTab), "hideAllTab", "dialogsHideMainTabRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(17, LocaleController.getString("HideCloudFolders", R.string.HideCloudFolders), "hideCloudFolders", "dialogsHideCloudFoldersRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(18, LocaleController.getString("TabsToBottom", R.string.TabsToBottom), "tabsToBottom", "dialogsTabsToBottomRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(19, LocaleController.getString("DisableTabsScrolling", R.string.DisableTabsScrolling), "disableTabsScrolling", "dialogsDisableTabsScrollingRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(110, LocaleController.getString("AllowChangingSortingOnDoubleClick", R.string.AllowChangingSortingOnDoubleClick), "allowChangingSortingOnDoubleClick", "dialogsAllowChangingSortingOnDoubleClick", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(111, LocaleController.getString("InfiniteSwipe", R.string.InfiniteSwipe), "infiniteTabsSwipe", "dialogsInfiniteTabsSwipe", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(112, LocaleController.getString("TabsSwipeSensitivity", R.string.TabsSwipeSensitivity), "tabsSwipeSensitivity", "dialogsTabsSwipeSensitivityRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(113, LocaleController.getString("HideTabsCounters", R.string.HideTabsCounters), "hideTabsCounters", "dialogsHideTabsCounters", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(114, LocaleController.getString("HeaderTabCounterCountNotMuted", R.string.HeaderTabCounterCountNotMuted), "tabsCountersCountNotMuted", "dialogsTabsCountersCountNotMuted", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(115, LocaleController.getString("ShowFoldersIfForwarding", R.string.ShowFoldersIfForwarding), "showFoldersIfForwarding", "dialogsShowFoldersIfForwardingRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(116, LocaleController.getString("ShowSetDefaultFolder", R.string.ShowSetDefaultFolder), "showSetDefaultFolder", "dialogsShowSetDefaultFolderRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(117, LocaleController.getString("HeaderTabCounterCountChats", R.string.HeaderTabCounterCountChats), "tabsCountersCountChats", "dialogsTabsCountersCountChats", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(118, LocaleController.getString("LimitTabsCounter", R.string.LimitTabsCounter), "plusLimitTabsCounters", "dialogsLimitTabsCountersRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(120, LocaleController.getString("DoNotChangeHeaderTitle", R.string.DoNotChangeHeaderTitle), "doNotChangeHeaderTitle", "dialogsDoNotChangeHeaderTitleRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult(121, LocaleController.getString("ShowAllInAdminTab", R.string.ShowAllInAdminTab), "showAllInAdminTab", "dialogsShowAllInAdminTabRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),

                new SearchResult( 122, LocaleController.getString("ClickOnContactPic", R.string.ClickOnContactPic), "dialogsClickOnPic", "dialogsPicClickRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 123, LocaleController.getString("ClickOnGroupPic", R.string.ClickOnGroupPic), "dialogsClickOnGroupPic", "dialogsGroupPicClickRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 124, LocaleController.getString("ShowPinnedChatsFirst", R.string.ShowPinnedChatsFirst), "pinnedFirst", "dialogsShowPinnedChatsFirstRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 125, LocaleController.getString("ShowUnmutedFirstIfUnread", R.string.ShowUnmutedFirstIfUnread), "showUnmutedFirstIfUnread", "dialogsShowUnmutedFirstIfUnreadRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 126, LocaleController.getString("CloseAppOnBackPressed", R.string.CloseAppOnBackPressed), "closeAppOnBackPressed", "dialogsCloseAppOnBackPressedRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 127, LocaleController.getString("ShowLastTab", R.string.ShowLastTab), "resumeLastTab", "dialogsResumeLastTabRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 128, LocaleController.getString("ShowSortingMethodInHeader", R.string.ShowSortingMethodInHeader), "showSortingInSubtitle", "dialogsShowSortingInSubtitleRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 129, LocaleController.getString("ShowSortingMethodInHeaderIfNotDefault", R.string.ShowSortingMethodInHeaderIfNotDefault), "showSortingInSubtitleIfNotDefault", "dialogsShowSortingInSubtitleIfNotDefaultRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 130, LocaleController.getString("ShowSelectChatsOption", R.string.ShowSelectChatsOption), "showSelectChatsOption", "dialogsShowSelectChatsOptionRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 131, LocaleController.getString("ShowCategoriesIcon", R.string.ShowCategoriesIcon), "showCategoriesIcon", "categoriesShowCategoriesIconRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 132, LocaleController.getString("ShowAddCategoryInCategoryList", R.string.ShowAddCategoryInCategoryList), "showAddCategoryOption", "categoriesShowAddCategoryRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 133, LocaleController.getString("ShowArchivedChatsInAnyTab", R.string.ShowArchivedChatsInAnyTab), "showArchivedDialogsInTabs", "dialogsShowArchivedDialogsInTabsRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 135, LocaleController.getString("ArchiveChatBySwipingToLeft", R.string.ArchiveChatBySwipingToLeft), "archiveChatBySwipingToLeft", "dialogsArchiveChatBySwipingToLeftRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 137, LocaleController.getString("RemoveArchiveFromList", R.string.RemoveArchiveFromList), "removeArchiveFromList", "dialogsRemoveArchiveFromListRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 138, LocaleController.getString("AllowMorePreviewActions", R.string.AllowMorePreviewActions), "doNotClosePreviewOnRelease", "dialogsDoNotClosePreviewOnReleaseRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 139, LocaleController.getString("FloatingButtonOpensSavedMessages", R.string.FloatingButtonOpensSavedMessages), "floatingButtonOpensSavedMessages", "dialogsFloatingButtonOpensSavedMessagesRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 140, LocaleController.getString("ShowMoreByDefaultInGlobalSearch", R.string.ShowMoreByDefaultInGlobalSearch), "showMoreByDefaultInGlobalSearch", "dialogsShowMoreByDefaultInGlobalSearchRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 141, LocaleController.getString("ShowDownloadsButtonAlways", R.string.ShowDownloadsButtonAlways), "forceShowDownloadsButton", "dialogsForceShowDownloadsButtonRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 142, LocaleController.getString("ShowPinDialogAlways", R.string.ShowPinDialogAlways), "showPinDialogAlways", "dialogsShowPinDialogButtonRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 143, LocaleController.getString("ShowLastReactionInMainScreen", R.string.ShowLastReactionInMainScreen), "changeDialogReaction", "dialogsShowLastReactionRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 144, LocaleController.getString("HidePreviewMenu", R.string.HidePreviewMenu), "hideChatPreviewMenu", "dialogsHidePreviewMenuRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 145, LocaleController.getString("DisableAvatarAnimation", R.string.DisableAvatarAnimation), "disableAvatarAnimationInMain", "dialogsDisableAvatarAnimationRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 146, LocaleController.getString("DrawDialogIconBeforeName", R.string.DrawDialogIconBeforeName), "drawDialogIcons", "dialogsDrawDialogIconBeforeNameRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 147, LocaleController.getString("OpenArchiveOnPullDown", R.string.OpenArchiveOnPullDown), "openArchiveOnPullDown", "dialogsOpenArchiveOnPullDownRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 148, LocaleController.getString("ShowUserStatusCircleOnlyIfOnline", R.string.ShowUserStatusCircleOnlyIfOnline), "showUserStatusCircleInMainOnlyIfOnline", "dialogsShowUserStatusCircleOnlyIfOnlineRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 149, LocaleController.getString("DoNotMinimizeMiniApps", R.string.DoNotMinimizeMiniApps), "doNotMinimizeMiniApps", "dialogsDoNotMinimizeMiniAppsRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 150, LocaleController.getString(R.string.HideContactBirthdayReminder), "hideContactBirthdayReminder", "dialogsHideContactBirthdayReminderRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 151, LocaleController.getString(R.string.DisablePredictiveBackAnimation), "disablePredictiveBackAnimation", "dialogsDisablePredictiveBackAnimationRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 152, LocaleController.getString(R.string.ShowAppSideMenu), "showAppSideMenu", "dialogsShowAppSideMenuRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 153, LocaleController.getString(R.string.Hide3DotsMenu), "hide3DotsMenu", "dialogsHide3DotsMenu", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 154, LocaleController.getString(R.string.HideBottomNavigationBar), "hideBottomNavigationBar", "dialogsHideBottomNavigationBarRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 155, LocaleController.getString(R.string.HideBottomNavigationBarOnScroll), "hideBottomNavigationBarOnScroll", "dialogsHideBottomNavigationBarOnScrollRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 156, LocaleController.getString(R.string.HideContactsFromBottomNavigationBar), "hideMainTabsContacts", "dialogsHideContactsFromBottomNavigationBarRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 157, LocaleController.getString(R.string.HideTitlesFromBottomNavigationBar), "hideMainTabsTitles", "dialogsHideBottomNavigationBarTitlesRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 158, LocaleController.getString(R.string.AddAccountsToMenu), "addAccountsToMenu", "dialogsAddAccountsToMenuRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 159, LocaleController.getString(R.string.HideMainSearchBar), "hideMainSearchBar", "dialogsHideMainSearchBarRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 160, LocaleController.getString(R.string.HideCreateStoryButton), "hideCreateStoryButton", "dialogsHideCreateStoryButtonRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                new SearchResult( 161, LocaleController.getString(R.string.HideNewMessageFloatingButton), "hideNewMessageFloatingButton", "dialogsHideNewMessageFloatingButtonRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups),
                PlusSettings.isPlusPromoDialogHideOptionEnabled() ? new SearchResult( 162, LocaleController.getString("HidePlusPromoDialog", R.string.HidePlusPromoDialog), "hidePlusPromoDialog", "dialogsHidePlusPromoDialogRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups) : null,
                BuildVars.BETA_2 ? new SearchResult( 163, LocaleController.getString(R.string.HideProxySponsor), "hideProxySponsor", "dialogsHideProxySponsorRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups) : null,
                BuildVars.BETA ? new SearchResult( 164, LocaleController.getString(R.string.HideTabsInCategories), "categoriesHideTabs", "categoriesHideTabsRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups) : null,
                BuildVars.BETA ? new SearchResult( 165, LocaleController.getString(R.string.LoadLastCategoryOnStart), "loadLastCategoryOnStart", "categoriesLoadLastCategoryOnStartRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups) : null,
                BuildVars.BETA ? new SearchResult( 166, LocaleController.getString(R.string.IncreasePinnedDialogsLimit), "increasePinnedDialogsLimit", "dialogsIncreasePinnedDialogsLimitRow", LocaleController.getString(R.string.DialogsSettings), R.drawable.menu_groups) : null,

                new SearchResult( 21, LocaleController.getString("ArchivePeerStories", R.string.ArchivePeerStories), "hideStories", "hideStoriesRow", LocaleController.getString("ProfileStories", R.string.ProfileStories), R.drawable.msg_menu_stories),
                new SearchResult( 22, LocaleController.getString("HideCreateStoryButton", R.string.HideCreateStoryButton), "hideCreateStoryButton", "hideCreateStoryButtonRow", LocaleController.getString("ProfileStories", R.string.ProfileStories), R.drawable.msg_menu_stories),
                new SearchResult( 23, LocaleController.getString("HideSeenStories", R.string.HideSeenStories), "hideSeenStories", "hideSeenStoriesRow", LocaleController.getString("ProfileStories", R.string.ProfileStories), R.drawable.msg_menu_stories),
                new SearchResult( 24, LocaleController.getString("HideChannelsStories", R.string.HideChannelsStories), "hideChannelsStories", "hideChannelsStoriesRow", LocaleController.getString("ProfileStories", R.string.ProfileStories), R.drawable.msg_menu_stories),
                new SearchResult( 25, LocaleController.getString("OpenProfilePicsInsteadOfStories", R.string.OpenProfilePicsInsteadOfStories), "openProfilePicsInsteadOfStories", "openProfilePicsInsteadOfStoriesRow", LocaleController.getString("ProfileStories", R.string.ProfileStories), R.drawable.msg_menu_stories),
                new SearchResult( 26, LocaleController.getString("DoNotMarkStoriesAsRead", R.string.DoNotMarkStoriesAsRead), "doNotMarkStoriesAsRead", "doNotMarkStoriesAsReadRow", LocaleController.getString("ProfileStories", R.string.ProfileStories), R.drawable.msg_menu_stories),

                new SearchResult( 31, LocaleController.getString("EmojiPopupSize", R.string.EmojiPopupSize), "emojiPopupSize", "emojiPopupSize", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 32, LocaleController.getString("DisableAudioStop", R.string.DisableAudioStop), "disableAudioStop", "disableAudioStopRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 34, LocaleController.getString("ShowDirectShareButton", R.string.ShowDirectShareButton), "chatShowDirectShareBtn", "chatShowDirectShareBtnRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 35, LocaleController.getString("DirectShareReplies", R.string.DirectShareReplies), "directShareReplies", "chatDirectShareReplies", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 36, LocaleController.getString("ShowMenuOptions", R.string.ShowMenuOptions), "chatShowHideOptions", "chatShowHideOptionsRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 37, LocaleController.getString("DirectShareShowFavsFirst", R.string.DirectShareShowFavsFirst), "directShareFavsFirst", "chatDirectShareFavsFirst", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 38, LocaleController.getString("HideLeftGroup", R.string.HideLeftGroup), "hideLeftGroup", "chatHideLeftGroupRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 39, LocaleController.getString("HideBotKeyboard", R.string.HideBotKeyboard), "hideBotKeyboard", "chatHideBotKeyboardRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 310, LocaleController.getString("SearchUserOnTwitter", R.string.SearchUserOnTwitter), "searchOnTwitter", "chatSearchUserOnTwitterRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 311, LocaleController.getString("ShowPhotoQualityBar", R.string.ShowPhotoQualityBar), "showPhotoQualityBar", "chatShowPhotoQualityBarRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 312, LocaleController.getString("PhotoQuality", R.string.PhotoQuality), "photoQuality", "chatPhotoQualityRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 313, LocaleController.getString("ShowQuickBar", R.string.ShowQuickBar), "showQuickBar", "chatShowQuickBarRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 314, LocaleController.getString("VerticalQuickBar", R.string.VerticalQuickBar), "verticalQuickBar", "chatVerticalQuickBarRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 315, LocaleController.getString("AlwaysBackToMain", R.string.AlwaysBackToMain), "alwaysBackToMain", "chatAlwaysBackToMainRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 316, LocaleController.getString("DoNotCloseQuickBar", R.string.DoNotCloseQuickBar), "doNotCloseQuickBar", "chatDoNotCloseQuickBarRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 317, LocaleController.getString("HideQuickBarOnScroll", R.string.HideQuickBarOnScroll), "hideQuickBarOnScroll", "chatHideQuickBarOnScrollRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 318, LocaleController.getString("CenterQuickBarButton", R.string.CenterQuickBarButton), "centerQuickBarBtn", "chatCenterQuickBarBtnRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 319, LocaleController.getString("ShowMembersOnQuickBar", R.string.ShowMembersOnQuickBar), "quickBarShowMembers", "chatShowMembersQuickBarRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 320, LocaleController.getString("SaveToCloudQuote", R.string.SaveToCloudQuote), "saveToCloudQuote", "chatSaveToCloudQuoteRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 321, LocaleController.getString("HideInstantCamera", R.string.HideInstantCamera), "hideInstantCamera", "chatHideInstantCameraRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 323, LocaleController.getString("EmojiBigSize", R.string.EmojiBigSize), "plusDrawSingleBigEmoji", "chatDrawSingleBigEmojiRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 324, LocaleController.getString("ShowUserBio", R.string.ShowUserBio), "showUserBio", "chatShowUserBioRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 325, LocaleController.getString("ShowCallButton", R.string.ShowCallButton), "showCallButton", "chatShowCallButtonRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 326, LocaleController.getString("AddTimeToFloatingDate", R.string.AddTimeToFloatingDate), "setCustomDateAndTime", "chatSetCustomDateAndTime", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 327, LocaleController.getString("DisableSwipeToReplyVibration", R.string.DisableSwipeToReplyVibration), "plusDisableSwipeToReplyVibration", "chatDisableSwipeToReplyVibrationRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 328, LocaleController.getString("HideImageSize", R.string.HideImageSize), "hideImageSize", "chatHideImageSizeRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 329, LocaleController.getString("HideSenderName", R.string.HideSenderName), "hideSenderName", "chatHideSenderNameRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 330, LocaleController.getString("DeleteSharedMediaCaption", R.string.DeleteSharedMediaCaption), "deleteSharedMediaCaption", "chatDeleteSharedMediaCaptionRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 331, LocaleController.getString("StartRoundVideoUsingMainCamera", R.string.StartRoundVideoUsingMainCamera), "startRoundVideoUsingMainCamera", "chatStartRoundVideoUsingMainCameraRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 332, LocaleController.getString("ChangeAudioPlayerSpeedRange", R.string.ChangeAudioPlayerSpeedRange), "changePlayerSpeed", "chatChangePlayerSpeedRangeRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 333, LocaleController.getString("ShowDownloadProgress", R.string.ShowDownloadProgress), "showDownloadProgress", "chatShowDownloadProgressRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 334, LocaleController.getString("MakeTitleScrollable", R.string.MakeTitleScrollable), "makeTitleScrollableRow", "chatMakeTitleScrollableRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 335, LocaleController.getString("HideBottomLayout", R.string.HideBottomLayout), "hideBottomLayoutInChannels", "chatHideBottomLayoutInChannelsRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 337, LocaleController.getString("ShowSearchIconInHeader", R.string.ShowSearchIconInHeader), "showSearchIcon", "chatShowSearchIconRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 338, LocaleController.getString("DisableShortNumberFormat", R.string.DisableShortNumberFormat), "disableShortNumberFormat", "chatDisableShortNumberFormatRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 339, LocaleController.getString("DoNoStopMusicWhenRecordingAudio", R.string.DoNoStopMusicWhenRecordingAudio), "disableMusicStop", "disableMusicStopRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 340, LocaleController.getString("ChangeTranslationLanguage", R.string.ChangeTranslationLanguage), "changeTranslateLanguage", "chatChangeTranslateLanguageRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 341, LocaleController.getString("PlayGifAsVideo", R.string.PlayGifAsVideo), "playGifAsVideo", "chatPlayGifAsVideoRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 342, LocaleController.getString("AddDateToEventLogMessages", R.string.AddDateToEventLogMessages), "addDateToEventLogMessages", "chatAddDateToEventRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 343, LocaleController.getString("HideMessageDeletedHint", R.string.HideMessageDeletedHint), "hideMsgDeletedHint", "hideMsgDeletedHintRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 344, LocaleController.getString("TranslationProvider", R.string.TranslationProvider), "translationProvider", "chatTranslationProviderRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 345, LocaleController.getString("DisableVibrationInActions", R.string.DisableVibrationInActions), "disableActionsVibrations", "chatDisableActionsVibrationsRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 346, LocaleController.getString("AddTranslateToSendButton", R.string.AddTranslateToSendButton), "addTranslateToSendButton", "chatAddTranslateToSendButtonRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 347, LocaleController.getString("ShowAnimatedStickersFirst", R.string.ShowAnimatedStickersFirst), "showAnimatedStickersFirst", "chatShowAnimatedStickersFirstRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 348, LocaleController.getString("DisableJumpingToNextChannel", R.string.DisableJumpingToNextChannel), "disableJumpingToNextChannel", "chatDisableJumpingToNextChannelRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 349, LocaleController.getString("HideChatGreeting", R.string.HideChatGreeting), "hideChatGreeting", "chatHideChatGreetingRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 350, LocaleController.getString("EnableConfirmBeforeSending", R.string.EnableConfirmBeforeSending), "confirmBeforeSending", "chatEnableConfirmBeforeSendingRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 351, LocaleController.getString("HideKeyboardOnScroll", R.string.HideKeyboardOnScroll), "HideKeyboardOnScroll", "chatHideKeyboardOnScrollRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 352, LocaleController.getString("DisableAutoDownloadNextMedia", R.string.DisableAutoDownloadNextMedia), "disableLoadingNextMedia", "chatDisableLoadingNextMediaRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 353, LocaleController.getString("DoNotPlayNextMedia", R.string.DoNotPlayNextMedia), "dontPlayNextMedia", "chatDoNotPlayNextMediaRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 354, LocaleController.getString("StickerSize", R.string.StickerSize), "stickerSize", "chatStickerCellRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 355, LocaleController.getString("HideSenderSelector", R.string.HideSenderSelector), "hideSenderSelector", "chatHideSenderSelectorRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 356, LocaleController.getString("ShowSendWithoutSoundButton", R.string.ShowSendWithoutSoundButton), "showSendWithoutSound", "chatShowSendWithoutSoundButtonRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 357, LocaleController.getString("AlwaysShowSpoilers", R.string.AlwaysShowSpoilers), "alwaysShowSpoilers", "chatAlwaysShowSpoilersRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 358, LocaleController.getString("DisableReactionAnimation", R.string.DisableReactionAnimation), "disableReactionAnimation", "chatDisableReactionAnimationRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 359, LocaleController.getString("SelectDoubleTapAction", R.string.SelectDoubleTapAction), "doubleTapAction", "chatSelectDoubleTapActionRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 360, LocaleController.getString("SwipeLeftAction", R.string.SwipeLeftAction), "swipeLeftAction", "chatSwipeLeftActionRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 361, LocaleController.getString("SwipeRightAction", R.string.SwipeRightAction), "swipeRightAction", "chatSwipeRightActionRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 362, LocaleController.getString("EnableSwipeActionInChannels", R.string.EnableSwipeActionInChannels), "enableSwipeInChannels", "chatEnableSwipeActionInChannelsRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 363, LocaleController.getString("SelectDirectShareButtonAction", R.string.SelectDirectShareButtonAction), "directShareButtonAction", "chatDirectShareButtonActionRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 364, LocaleController.getString("DoNotShowDialogOnCacheDeleting", R.string.DoNotShowDialogOnCacheDeleting), "doNotShowDialogOnCacheDeleting", "chatDoNotShowDialogOnCacheDeletingRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 365, LocaleController.getString("EnableBlurInChat", R.string.EnableBlurInChat), "forceEnableBlurInChat", "chatEnableBlurInChatRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 366, LocaleController.getString("EnableReturnToMessageStackInChat", R.string.EnableReturnToMessageStackInChat), "enableReturnToMessageStack", "chatEnableReturnToMessageStackRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 367, LocaleController.getString("AddSecondsToTimeInChat", R.string.AddSecondsToTimeInChat), "addSecondsToTime", "chatAddSecondsToTimeInChatRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 368, LocaleController.getString("HideReactionsButtonsInMessages", R.string.HideReactionsButtonsInMessages), "hideReactionsButtonsInMessages", "chatHideReactionsButtonsInMessagesRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 369, LocaleController.getString("ShowAllRecentStickers", R.string.ShowAllRecentStickers), "showAllRecentStickers", "chatShowAllRecentStickersRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 370, LocaleController.getString("DisableLinkPreview", R.string.DisableLinkPreview), "disableLinkPreview", "chatDisableLinkPreviewRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 371, LocaleController.getString("HideTimeInStickers", R.string.HideTimeInStickers), "hideTimeInStickers", "chatHideTimeInStickersRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 372, LocaleController.getString("TapAvatarAction", R.string.TapAvatarAction), "tapAvatarAction", "chatSelectTapAvatarActionRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 373, LocaleController.getString("TapAndHoldAvatarAction", R.string.TapAndHoldAvatarAction), "tapAndHoldAvatarAction", "chatSelectTapAndHoldAvatarActionRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 374, LocaleController.getString("DisableAvatarAnimation", R.string.DisableAvatarAnimation), "disableAvatarAnimationInChat", "chatDisableAvatarAnimationRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 375, LocaleController.getString("DisablePremiumStickersAnimation", R.string.DisablePremiumStickersAnimation), "disablePremiumStickersAnimation", "chatDisablePremiumStickersAnimationRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 376, LocaleController.getString("IncreaseInstantVideoQuality", R.string.IncreaseInstantVideoQuality), "increaseInstantVideoQuality", "chatIncreaseInstantVideoQualityRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 377, LocaleController.getString("ActionModeButtons", R.string.ActionModeButtons), "chatActionModeButtons", "chatActionModeButtonsRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 378, LocaleController.getString("ConfirmAudioVideoBeforeSending", R.string.ConfirmAudioVideoBeforeSending), "confirmAudioVideoBeforeSending", "chatConfirmAudioVideoBeforeSendingRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 379, LocaleController.getString("HidePremiumEmojisTabs", R.string.HidePremiumEmojisTabs), "hidePremiumEmojisTabs", "chatHidePremiumEmojisTabsRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 380, LocaleController.getString("HidePremiumStickers", R.string.HidePremiumStickers), "hidePremiumStickers", "chatHidePremiumStickersRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 381, LocaleController.getString("ForceSmallReactionsLayout", R.string.ForceSmallReactionsLayout), "forceSmallReactionsLayout", "chatForceSmallReactionsLayoutRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 382, LocaleController.getString("ShowBackwardForwardMusicPlayerButtons", R.string.ShowBackwardForwardAudioPlayerButtons), "showBackForwardAudioPlayerButtons", "chatShowBackForwardMusicPlayerButtonsRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 383, LocaleController.getString("CopyLinkOnLongClick", R.string.CopyLinkOnLongClick), "copyLinkOnLongClick", "chatCopyLinkOnLongClickRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 384, LocaleController.getString("AlwaysShowMediaSpoilers", R.string.AlwaysShowMediaSpoilers), "alwaysShowMediaSpoilers", "chatAlwaysShowMediaSpoilersRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 385, LocaleController.getString("ImproveVoiceRecordingQuality", R.string.ImproveVoiceRecordingQuality), "improveVoiceRecordingQuality", "chatImproveVoiceRecordingQualityRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 386, LocaleController.getString("MarkdownParseLinks", R.string.MarkdownParseLinks), "markdownParseLinks", "chatMarkdownParseLinksRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 387, LocaleController.getString("AddDateAndTimeToForwardedMessages", R.string.AddDateAndTimeToForwardedMessages), "addDateToForwardedMessages", "chatAddDateToForwardedMessagesRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 388, LocaleController.getString("HideVoiceTranscriptionButton", R.string.HideVoiceTranscriptionButton), "hideVoiceTranscriptionButton", "chatHideVoiceTranscriptionButtonRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 389, LocaleController.getString("ShowUserStatusCircleOnlyIfOnline", R.string.ShowUserStatusCircleOnlyIfOnline), "showUserStatusCircleInChatOnlyIfOnline", "chatShowUserStatusCircleOnlyIfOnlineRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 390, LocaleController.getString(R.string.HideSlashBotButton), "hideSlashBotButton", "chatHideSlashBotButtonRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 391, LocaleController.getString(R.string.DisableUsersThemeModifications), "disableUsersThemeModifications", "chatDisableUsersThemeModificationsRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 392, LocaleController.getString(R.string.HideGiftButton), "hideGiftButton", "chatHideGiftButtonRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 393, LocaleController.getString(R.string.SendMessageAfterSlowMode), "sendMessageAfterSlowMode", "chatSendMessageAfterSlowModeRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 394, LocaleController.getString(R.string.HideSummarizeButton), "hideSummarizeButtonInChat", "chatHideSummarizeButtonRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 395, LocaleController.getString(R.string.HideInstantViewSummary), "hideInstantViewSummary", "chatHideInstantViewSummaryRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 399, LocaleController.getString(R.string.HideAiButton), "hideAiButton", "chatHideAiButtonRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                new SearchResult( 396, LocaleController.getString(R.string.DisableActionBarTransparency), "disableActionBarTransparency", "chatDisableActionBarTransparencyRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats),
                !BuildVars.isPlayStoreApp() ? new SearchResult( 397, LocaleController.getString(R.string.DiscardRestriction), "disableRestriction", "chatDisableRestriction", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats) : null,
                BuildVars.BETA_DIRECT ? new SearchResult( 398, LocaleController.getString(R.string.IgnoreBlockedUsers), "ignoreBlocked", "chatIgnoreBlockedUsersRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.menu_chats) : null,

                new SearchResult( 41, LocaleController.getString("ViewAllTopicsAsMessages", R.string.ViewAllTopicsAsMessages), "viewAllTopicsAsMessages", "chatViewAllTopicsAsMessagesRow", LocaleController.getString(R.string.MessagesSettings), R.drawable.msg_topics),
                new SearchResult( 42, LocaleController.getString("SaveViewTopicsAsMessagesOption", R.string.SaveViewTopicsAsMessagesOption), "saveViewTopicsAsMessagesOption", "topicsSaveViewTopicsAsMessagesOptionRow", LocaleController.getString("Topics", R.string.Topics), R.drawable.msg_topics),
                new SearchResult( 43, LocaleController.getString("AllowPinUnpinTopics", R.string.AllowPinUnpinTopics), "allowPinTopics", "topicsAllowPinTopicsRow", LocaleController.getString("Topics", R.string.Topics), R.drawable.msg_topics),
                new SearchResult( 44, LocaleController.getString("OpenTopicsAsNormalGroups", R.string.OpenTopicsAsNormalGroups), "openTopicsAsNormalGroups", "topicsOpenTopicsAsNormalGroupsRow", LocaleController.getString("Topics", R.string.Topics), R.drawable.msg_topics),
                new SearchResult( 45, LocaleController.getString("ShowOnlyGroupsWithTopics", R.string.ShowOnlyGroupsWithTopics), "showOnlyGroupsWithTopics", "topicsShowOnlyGroupsWithTopicsRow", LocaleController.getString("Topics", R.string.Topics), R.drawable.msg_topics),
                new SearchResult( 46, LocaleController.getString("DisableHideTopicOnSwipe", R.string.DisableHideTopicOnSwipe), "disableHideTopicOnSwipe", "topicsDisableHideTopicOnSwipeRow", LocaleController.getString("Topics", R.string.Topics), R.drawable.msg_topics),

                new SearchResult( 51, LocaleController.getString("UseAvatarAsBackground", R.string.UseAvatarAsBackground), "useAvatarAsBackground", "useAvatarAsBackgroundRow", LocaleController.getString("NavigationDrawer", R.string.NavigationDrawer), R.drawable.files_storage),
                new SearchResult( 52, LocaleController.getString("ShowUsernameInMenu", R.string.ShowUsernameInMenu), "showUsername", "showUsernameRow", LocaleController.getString("NavigationDrawer", R.string.NavigationDrawer), R.drawable.files_storage),
                new SearchResult( 53, LocaleController.getString("HideSavedMessagesButton", R.string.HideSavedMessagesButton), "hideSavedMessagesButton", "drawerHideSavedMessagesButtonRow", LocaleController.getString("NavigationDrawer", R.string.NavigationDrawer), R.drawable.files_storage),
                new SearchResult( 54, LocaleController.getString("ShowMenuOptions", R.string.ShowMenuOptions), "drawerShowOptions", "drawerShowOptionsRow", LocaleController.getString("NavigationDrawer", R.string.NavigationDrawer), R.drawable.files_storage),
                new SearchResult( 55, LocaleController.getString("ShowMenuPlusOptions", R.string.ShowMenuPlusOptions), "drawerShowPlusOptions", "drawerShowPlusOptionsRow", LocaleController.getString("NavigationDrawer", R.string.NavigationDrawer), R.drawable.files_storage),
                new SearchResult( 56, LocaleController.getString("ShowOnlineContacts", R.string.ShowOnlineContacts), "showOnlineContacts", "drawerShowOnlineContactsRow", LocaleController.getString("NavigationDrawer", R.string.NavigationDrawer), R.drawable.files_storage),
                new SearchResult( 57, LocaleController.getString("MoveVersionToSettings", R.string.MoveVersionToSettings), "moveVersionToSettings", "moveVersionToSettingsRow", LocaleController.getString("NavigationDrawer", R.string.NavigationDrawer), R.drawable.files_storage),
                new SearchResult( 58, LocaleController.getString("OpenAvatarInsteadOfSettings", R.string.OpenAvatarInsteadOfSettings), "openAvatarInsteadOfSettings", "drawerOpenAvatarInsteadOfSettingsRow", LocaleController.getString("NavigationDrawer", R.string.NavigationDrawer), R.drawable.files_storage),
                BuildVars.BETA ? new SearchResult( 59, LocaleController.getString(R.string.ShowAccountTurnOffButton), "showAccountTurnOffButton", "drawerShowAccountTurnOffButtonRow", LocaleController.getString(R.string.NavigationDrawer), R.drawable.files_storage) : null,

                new SearchResult( 61, LocaleController.getString("ShowFullBio", R.string.ShowFullBio), "showFullBio", "profileShowFullBioRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),
                new SearchResult( 62, LocaleController.getString("SharedMedia", R.string.SharedMedia), "profileSharedOptions", "profileSharedOptionsRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),
                new SearchResult( 63, LocaleController.getString("EnableGoToMessage", R.string.EnableGoToMessage), "profileEnableGoToMsg", "profileEnableGoToMsgRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),
                new SearchResult( 64, LocaleController.getString("ShowOldMediaRows", R.string.ShowOldMediaRows), "showOldMediaRows", "showOldMediaRowsRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),
                new SearchResult( 65, LocaleController.getString("ShowFullScreenAvatarOnSingleTap", R.string.ShowFullScreenAvatarOnSingleTap), "showFullScreenAvatarOnSingleTap", "showFullScreenAvatarOnSingleTapRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),
                new SearchResult( 66, LocaleController.getString("DisableAvatarAnimation", R.string.DisableAvatarAnimation), "disableAvatarAnimationInProfile", "profileDisableAvatarAnimationRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),
                new SearchResult( 67, LocaleController.getString("ShowIdInProfile", R.string.ShowIdInProfile), "showIdInProfile", "profileShowIdRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),
                new SearchResult( 68, LocaleController.getString("OpenProfilePicsInsteadOfStories", R.string.OpenProfilePicsInsteadOfStories), "openProfilePicsInsteadOfStories", "profileOpenProfilePicsInsteadOfStoriesRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),
                new SearchResult( 69, LocaleController.getString("ShowProfilePicDateInsteadOfStatus", R.string.ShowProfilePicDateInsteadOfStatus), "showProfilePicDateInsteadOfStatus", "profileShowProfilePicDateInsteadOfStatusRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),
                new SearchResult( 610, LocaleController.getString(R.string.HideActionButtons), "hideActionButtonsInProfile", "profileHideActionButtonsRow", LocaleController.getString("ProfileScreen", R.string.ProfileScreen), R.drawable.menu_contacts),

                new SearchResult( 71, LocaleController.getString("OverrideNotificationsIfPlaying", R.string.OverrideNotificationsIfPlaying), "plusHideNotificationsIfPlaying", "hideNotificationsIfPlayingRow", LocaleController.getString("Notifications", R.string.Notifications), R.drawable.menu_notifications),
                new SearchResult( 72, LocaleController.getString("ShowMuteOptionInNotification", R.string.ShowMuteOptionInNotification), "showMuteInNotification", "showMuteInNotificationRow", LocaleController.getString("Notifications", R.string.Notifications), R.drawable.menu_notifications),
                new SearchResult( 73, LocaleController.getString("ShowTypingToast", R.string.ShowTypingToast), "showTypingToast", "showTypingToastNotificationRow", LocaleController.getString("ToastNotification", R.string.ToastNotification), R.drawable.menu_notifications),
                new SearchResult( 74, LocaleController.getString("ShowOnlineToast", R.string.ShowOnlineToast), "plusShowOnlineToast", "showOnlineToastNotificationRow", LocaleController.getString("ToastNotification", R.string.ToastNotification), R.drawable.menu_notifications),
                new SearchResult( 75, LocaleController.getString("ToastNotificationToBottom", R.string.ToastNotificationToBottom), "toastNotificationToBottom", "toastNotificationToBottomRow", LocaleController.getString("ToastNotification", R.string.ToastNotification), R.drawable.menu_notifications),
                new SearchResult( 76, LocaleController.getString("ToastNotificationPosition", R.string.ToastNotificationPosition), "toastNotificationPosition", "toastNotificationPositionRow", LocaleController.getString("ToastNotification", R.string.ToastNotification), R.drawable.menu_notifications),
                new SearchResult( 77, LocaleController.getString("ToastNotificationSize", R.string.ToastNotificationSize), "toastNotificationSize", "toastNotificationSizeRow", LocaleController.getString("ToastNotification", R.string.ToastNotification), R.drawable.menu_notifications),
                new SearchResult( 78, LocaleController.getString("ToastNotificationPadding", R.string.ToastNotificationPadding), "toastNotificationPadding", "toastNotificationPaddingRow", LocaleController.getString("ToastNotification", R.string.ToastNotification), R.drawable.menu_notifications),
                new SearchResult( 79, LocaleController.getString("ShowOnlyIfContactFav", R.string.ShowOnlyIfContactFav), "showOnlyIfContactFav", "showToastOnlyIfContactFavRow", LocaleController.getString("ToastNotification", R.string.ToastNotification), R.drawable.menu_notifications),
                new SearchResult( 710, LocaleController.getString("ShowTypingOnlyIfContactFav", R.string.ShowTypingOnlyIfContactFav), "showTypingOnlyIfContactFav", "showTypingToastOnlyIfContactFavRow", LocaleController.getString("ToastNotification", R.string.ToastNotification), R.drawable.menu_notifications),
                new SearchResult( 711, LocaleController.getString("ShowOfflineToast", R.string.ShowOfflineToast), "showOfflineToast", "showOfflineToastNotificationRow", LocaleController.getString("ToastNotification", R.string.ToastNotification), R.drawable.menu_notifications),

                new SearchResult( 81, LocaleController.getString("HideMobile", R.string.HideMobile), "hideMobile", "hideMobileNumberRow", LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.lock_close),
                new SearchResult( 82, LocaleController.getString("EnableHiddenChats", R.string.EnableHiddenChats), "enableHiddenDialogs", "enableHiddenDialogsRow", LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.lock_close),
                new SearchResult( 83, LocaleController.getString("ShowHiddenDialogsIcon", R.string.ShowHiddenDialogsIcon), "showHiddenDialogsIcon", "showHiddenDialogsIconRow", LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.lock_close),
                new SearchResult( 84, LocaleController.getString("ChangePasscode", R.string.ChangePasscode), "changeHiddenDialogsPassword", "changeHiddenDialogsPasswordRow", LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.lock_close),
                new SearchResult( 85, LocaleController.getString("HiddenChatsHideTabs", R.string.HiddenChatsHideTabs), "hiddenDialogsHideTabs", "hiddenDialogsHideTabsRow", LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.lock_close),
                new SearchResult( 86, LocaleController.getString("UnlockFingerprint", R.string.UnlockFingerprint), "hiddenUseFingerprint", "hiddenDialogsUseFingerprintRow", LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.lock_close),
                new SearchResult( 87, LocaleController.getString("OpenHiddenChatsWithoutPassCode", R.string.OpenHiddenChatsWithoutPassCode), "openHiddenDialogsWithoutPasscode", "openHiddenDialogsWithoutPasscodeRow", LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.lock_close),
                new SearchResult( 88, LocaleController.getString("ShowHiddenDialogsWhenSearching", R.string.ShowHiddenDialogsWhenSearching), "showHiddenDialogsWhenSearching", "showHiddenDialogsWhenSearchingRow", LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.lock_close),
                new SearchResult( 89, LocaleController.getString("ShowHiddenDialogsNotifications", R.string.ShowHiddenDialogsNotifications), "showHiddenDialogsNotifications", "showHiddenDialogsNotificationsRow", LocaleController.getString("PrivacySettings", R.string.PrivacySettings), R.drawable.lock_close),

                new SearchResult( 91, LocaleController.getString("KeepOriginalFilename", R.string.KeepOriginalFilename), "keepOriginalFilename", "keepOriginalFilenameRow", LocaleController.getString("SharedMedia", R.string.SharedMedia), R.drawable.msg_media),
                new SearchResult( 92, LocaleController.getString("SelectStorage", R.string.SelectStorage), "selectStorage", "selectStorageRow", LocaleController.getString("SharedMedia", R.string.SharedMedia), R.drawable.msg_media),
                new SearchResult( 93, LocaleController.getString("UsePlusFolder", R.string.UsePlusFolder), "usePlusFolder", "usePlusFolderRow", LocaleController.getString("SharedMedia", R.string.SharedMedia), R.drawable.msg_media),
                new SearchResult( 94, LocaleController.formatString("AddAppFolderToSaveToOption", R.string.AddAppFolderToSaveToOption, PlusSettings.usePlusFolder() ? "Plus" : "Telegram"), "addAppFolderToSaveToOption", "addAppFolderToSaveToOptionRow", LocaleController.getString("SharedMedia", R.string.SharedMedia), R.drawable.msg_media),
                Build.VERSION.SDK_INT >= 30 && !BuildVars.isPlayStoreApp() ? new SearchResult( 95, LocaleController.getString("UseExternalStorage", R.string.UseExternalStorage), "useExternalStorage", "useExternalStorageRow", LocaleController.getString("SharedMedia", R.string.SharedMedia), R.drawable.msg_media) : null,
                Build.VERSION.SDK_INT >= 30 && !BuildVars.isPlayStoreApp() ? new SearchResult( 96, LocaleController.getString("UseTelegramDataPath", R.string.UseTelegramDataPath), "useTelegramDataPath", "useTelegramDataPathRow", LocaleController.getString("SharedMedia", R.string.SharedMedia), R.drawable.msg_media) : null,
                new SearchResult( 97, LocaleController.getString("DiscardMediaTap", R.string.DiscardMediaTap), "discardMediaTap", "discardMediaTapRow", LocaleController.getString("SharedMedia", R.string.SharedMedia), R.drawable.msg_media),

                new SearchResult( 1010, LocaleController.getString("ShowDownloadsOnlyIfActive", R.string.ShowDownloadsOnlyIfActive), "showDownloadsOnlyIfActive", "downloadsShowDownloadsOnlyIfActiveRow", LocaleController.getString("Downloads", R.string.Downloads), R.drawable.msg_download),
                new SearchResult( 1020, LocaleController.getString("ShowPendingDownloads", R.string.ShowPendingDownloads), "includePendingDownloads", "downloadsIncludePendingDownloadsRow", LocaleController.getString("Downloads", R.string.Downloads), R.drawable.msg_download),
                new SearchResult( 1030, LocaleController.getString("HideScheduledDownloadReminder", R.string.HideScheduledDownloadReminder), "hideScheduledDownloadReminder", "downloadsHideScheduledDownloadReminderRow", LocaleController.getString("Downloads", R.string.Downloads), R.drawable.msg_download),
                BuildVars.BETA_2 ? new SearchResult( 1040, LocaleController.getString("SimultaneousDownloads", R.string.SimultaneousDownloads), "simultaneousDownloads", "downloadsSimultaneousDownloadsRow", LocaleController.getString("Downloads", R.string.Downloads), R.drawable.msg_download) : null,
                BuildVars.BETA_2 ? new SearchResult( 1050, LocaleController.getString("DownloadSpeedBoost", R.string.DownloadSpeedBoost), "downloadSpeedBoost", "downloadsSpeedBoostRow", LocaleController.getString("Downloads", R.string.Downloads), R.drawable.msg_download) : null,
                BuildVars.BETA_2 ? new SearchResult( 1060, LocaleController.getString("UploadSpeedBoost", R.string.UploadSpeedBoost), "uploadSpeedBoost", "uploadSpeedBoostRow", LocaleController.getString("Downloads", R.string.Downloads), R.drawable.msg_download) : null,


                new SearchResult( 1110, LocaleController.getString(R.string.RemoveAds), "userRemovedAds", "removeAdsRow", LocaleController.getString(R.string.Ads), R.drawable.ads),
                AdsController.userRemovedAds ? new SearchResult( 1120, LocaleController.getString(R.string.EnableAds), "userEnabledAds", "enableAdsRow", LocaleController.getString(R.string.EnableAds), R.drawable.ads) : null,

                new SearchResult( 1140, LocaleController.getString(R.string.SaveSettings), "savePlusSettings", "savePlusSettingsRow", LocaleController.getString("PlusSettings", R.string.PlusSettings), R.drawable.menu_settings),
                new SearchResult( 1150, LocaleController.getString(R.string.RestoreSettings), "restorePlusSettings", "restorePlusSettingsRow", LocaleController.getString("PlusSettings", R.string.PlusSettings), R.drawable.menu_settings),
                new SearchResult( 1130, LocaleController.getString(R.string.ResetSettings), "resetPlusSettings", "resetPlusSettingsRow", LocaleController.getString("PlusSettings", R.string.PlusSettings), R.drawable.menu_settings),

                !BuildVars.isHuaweiStoreApp() ? null : new SearchResult( 1210, LocaleController.getHuaweiString("SynchronizeDataToWatch"), "syncDataEnabled", "synchronizeDataToWatchRow", "Huawei", R.drawable.menu_settings),

        };

        // All three lists start empty, so getItemCount and onBindViewHolder work before any search
        // or restore.
        resultNames = new ArrayList<>();
        searchResults = new ArrayList<>();
        recentSearches = new ArrayList<>();
        mContext = fragment.getContext();
        baseFragment = fragment;
        // The empty view is kept for later text changes; nothing is set on it until search or
        // searchKey runs.
        emptyView = empty;

        // Index of the non-null entries by guid, used only for restoring recents. If a guid were
        // repeated, the later entry would win.
        HashMap<Integer, SearchResult> hashMap = new HashMap<>();
        for (int a = 0; a < searchArray.length; a++) {
            if (searchArray[a] != null) {
                hashMap.put(searchArray[a].guid, searchArray[a]);
            }
        }

        // The stored set is null on first run and after clearRecent; in that case the recent list
        // stays empty.
        Set<String> set = MessagesController.getGlobalMainSettings().getStringSet("plusSettingsSearchRecent2", null);
        if (set != null) {
            for (String str : set) {
                try {
                    // Each string is decoded in the layout written by SearchResult.toString. A
                    // malformed string throws and is skipped by the catch without affecting the
                    // others.
                    byte[] bytes = Utilities.hexToBytes(str);
                    SerializedData data = new SerializedData(bytes);
                    // The first int is the saved position. It is applied to the entry only if the
                    // entry is accepted below.
                    int a = data.readInt32(false);
                    // The marker must be 1; any other value drops the string.
                    if (data.readInt32(false) == 1) {
                        int id = data.readInt32(false);
                        // A saved guid that is no longer in the table, for example one whose flag
                        // is now off, returns null and is dropped.
                        SearchResult result = hashMap.get(id);
                        if (result != null) {
                            // The shared table entry itself receives the position, so the same
                            // object serves as the search candidate and as the recent item.
                            result.num = a;
                            recentSearches.add(result);
                        }
                    }
                } catch (Exception ignore) {

                }
            }
        }
        // The stored set keeps no order, so the positions are restored by sorting on num in
        // ascending order. For example, saved nums 2, 0, 1 come back as 0, 1, 2, newest first.
        Collections.sort(recentSearches, (lhs, rhs) -> {
            int idx1 = getNum(lhs);
            int idx2 = getNum(rhs);
            if (idx1 < idx2) {
                return -1;
            } else if (idx1 > idx2) {
                return 1;
            } else {
                return 0;
            }
        });
    }

    /**
     * Schedules a title search for the query 300 ms later on the shared search queue, replacing
     * any job still waiting. Fast typing therefore runs only the last query. An empty or null
     * query instead switches back to recents at once on the calling thread, which also refreshes
     * the adapter directly.
     */
    public void search(final String query) {
        // Stored before scheduling, so the UI-thread step can tell whether this query is still the
        // latest.
        lastSearchString = query;
        // Cancelling removes a job that is still waiting out its delay. A job that is already
        // running still posts its result, and the lastSearchString check then discards it.
        if (searchRunnable != null) {
            Utilities.searchQueue.cancelRunnable(searchRunnable);
            searchRunnable = null;
        }
        // Clearing both result lists and setting searchWas to false makes getItemCount count the
        // header plus the recents again.
        if (TextUtils.isEmpty(query)) {
            searchWas = false;
            searchResults.clear();
            resultNames.clear();
            emptyView.setTopImage(0);
            // The empty view now refers to the recent list, which is what it covers when there are
            // no recents.
            emptyView.setText(LocaleController.getString("SettingsNoRecent", R.string.SettingsNoRecent));
            notifyDataSetChanged();
            return;
        }

        // The job runs off the UI thread. It reads only searchArray and the query, and it writes
        // shared fields only inside the runOnUIThread block.
        Utilities.searchQueue.postRunnable(searchRunnable = () -> {
            ArrayList<SearchResult> resultArray = new ArrayList<>();
            ArrayList<CharSequence> resultArrayNames = new ArrayList<>();
            // Words are split on single spaces, so consecutive spaces produce empty words, which
            // are skipped below. Every non-empty word has to match for an entry to be kept.
            String[] search = query.split(" ");
            String[] names = new String[search.length];
            for (int i = 0; i < search.length; i++) {
                // Each word also gets a transliterated form to use as a fallback.
                names[i] = LocaleController.getInstance().getTranslitString(search[i]);
                // When transliteration returns the word unchanged, the fallback is set to null, so
                // it is tried only when it differs from the word.
                if (names[i].equals(search[i])) {
                    names[i] = null;
                }
            }

            // Entries are tested in table order, so the results keep that order.
            for (int a = 0; a < searchArray.length; a++) {
                SearchResult result = searchArray[a];
                if (result == null) {
                    continue;
                }
                // The title is lowercased and prefixed with a space, so searching for " " plus the
                // word finds it only at a word start, including the first word of the title. The
                // words themselves are not lowercased here, so a word with capital letters finds
                // no match in the lowercased title.
                String name = " " + result.searchTitle.toLowerCase();
                // Stays null until the first word matches. If it is null after the loop, the entry
                // is rejected.
                SpannableStringBuilder nameSpannable = null;
                for (int i = 0; i < search.length; i++) {
                    // Empty words are ignored. If every word is empty, nothing is ever
                    // highlighted, so no entry matches.
                    if (search[i].length() == 0) {
                        continue;
                    }
                    String originalName = search[i];
                    // Accented vowels in the title are folded to plain ones unless the word
                    // contains that accent, so "notificacion" finds a title with "notificación".
                    // Each swap replaces one character with one character, so positions in name
                    // stay aligned with the original title. The changes build up across words
                    // because name is reassigned each time.
                    if (!originalName.contains("á")) {
                        name = name.replace("á", "a");
                    }
                    if (!originalName.contains("é")) {
                        name = name.replace("é", "e");
                    }
                    if (!originalName.contains("í")) {
                        name = name.replace("í", "i");
                    }
                    if (!originalName.contains("ó")) {
                        name = name.replace("ó", "o");
                    }

                    if (!originalName.contains("ú")) {
                        name = name.replace("ú", "u");
                    }

                    // Apostrophes, quotes, slashes and brackets become spaces unless the word
                    // contains them, which turns the text after them into a word start. For the
                    // title "Size (Toast)", the word "toast" matches at " toast" once the bracket
                    // has become a space.
                    if (!originalName.contains("’")) {
                        name = name.replace("’", " ");
                    }

                    if (!originalName.contains("'")) {
                        name = name.replace("'", " ");
                    }

                    if (!originalName.contains("\"")) {
                        name = name.replace("\"", " ");
                    }

                    if (!originalName.contains("/")) {
                        name = name.replace("/", " ");
                    }

                    if (!originalName.contains("(")) {
                        name = name.replace("(", " ");
                    }

                    if (!originalName.contains(")")) {
                        name = name.replace(")", " ");
                    }
                    // name has one extra leading character compared with the title, and the
                    // searched string has one leading space. The hit index in name is therefore
                    // exactly where the word starts in the title. Example: title "Hide Tabs" and
                    // word "tabs" give name " hide tabs", where " tabs" is found at 5, and "Tabs"
                    // in the title also starts at 5.
                    int index = name.indexOf(" " + originalName);
                    // Falls back to the transliterated word. originalName is replaced so that the
                    // highlight length below uses the form that actually matched.
                    if (index < 0 && names[i] != null) {
                        originalName = names[i];
                        index = name.indexOf(" " + originalName);
                    }
                    if (index >= 0) {
                        if (nameSpannable == null) {
                            // The spannable wraps the original title rather than name, so the
                            // shown text keeps its case, accents and punctuation.
                            nameSpannable = new SpannableStringBuilder(result.searchTitle);
                        }

                        // The highlight runs from index to index plus the word length, and several
                        // words add several spans to the same title. The colour is the plus
                        // theme's default when that theme is on, and otherwise the colour of the
                        // theme key.
                        nameSpannable.setSpan(new ForegroundColorSpan(Theme.usePlusTheme ? Theme.defColor : Theme.getColor(Theme.key_windowBackgroundWhiteBlueText4)), index, index + originalName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // One missing word rejects the whole entry, so words combine with AND and
                        // the remaining words are not checked.
                        nameSpannable = null;
                        break;
                    }
                }
                if (nameSpannable != null) {
                    // Entry 502 is kept only if the loop below sets freeAccount; otherwise
                    // continue skips it before it is added.
                    if (result.guid == 502) {
                        int freeAccount = -1;
                        for (int n = 0; n < UserConfig.MAX_ACCOUNT_COUNT; n++) {
                            if (!UserConfig.getInstance(a).isClientActivated()) {
                                freeAccount = n;
                                break;
                            }
                        }
                        if (freeAccount < 0) {
                            continue;
                        }
                    }
                    // The entry and its highlighted title are added together so that the two lists
                    // stay index-aligned.
                    resultArray.add(result);
                    resultArrayNames.add(nameSpannable);
                }
            }

            // All adapter and view state changes happen on the UI thread.
            AndroidUtilities.runOnUIThread(() -> {
                // A result is applied only if no newer query was set in the meantime. For example,
                // if "tab" is typed while the job for "ta" is running, only the "tab" result
                // reaches the list.
                if (query.equals(lastSearchString)) {
                    // The no-results text is set only on the switch from recents to results. From
                    // then on, the empty view shows it whenever this or a later search finds
                    // nothing.
                    if (!searchWas) {
                        emptyView.setTopImage(0);
                        emptyView.setText(LocaleController.getString("SettingsNoResults", R.string.SettingsNoResults));
                    }
                    searchWas = true;
                    // The lists are replaced rather than cleared and refilled, so the lists built
                    // by the job are not touched off the UI thread after the handover.
                    searchResults = resultArray;
                    resultNames = resultArrayNames;
                    notifyDataSetChanged();
                }
            });
        }, 300);
    }

    /**
     * Only type 0 rows, the entry cells, respond to clicks; headers and the gray section do not.
     */
    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() == 0;
    }

    /**
     * Example: in recents mode with 3 recents the count is 4, the header plus three rows. With no
     * recents it is 0, so the header is hidden as well. In results mode the count equals the
     * number of matches.
     */
    @Override
    public int getItemCount() {
        if (searchWas) {
            return searchResults.size();
        } else {
            return recentSearches.isEmpty() ? 0 : recentSearches.size() + 1;
        }
    }

    /**
     * Binds by view type. Entry rows check searchWas to decide which list the position refers to.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (holder.getItemViewType()) {
            case 0: {
                SettingsSearchCell textCell = (SettingsSearchCell) holder.itemView;
                if (searchWas) {
                    // The position is checked against the results size before either parallel list
                    // is read.
                    if (i < searchResults.size()) {
                        SearchResult result = searchResults.get(i);
                        SearchResult prev = i > 0 ? searchResults.get(i - 1) : null;
                        SearchResult next = i + 1 < searchResults.size() ? searchResults.get(i + 1) : null;
                        // Consecutive results from the same section show the icon only on the
                        // first row, and a divider appears under the last row of each run. For
                        // icons A, A, B: row 0 shows A with no divider, row 1 shows no icon with a
                        // divider, and row 2 shows B with no divider.
                        int icon = prev != null && prev.iconResId == result.iconResId ? 0 : result.iconResId;
                        boolean divider = next != null && next.iconResId != result.iconResId;
                        // The title is the highlighted one from resultNames, and the entry's path
                        // is shown as the value line.
                        textCell.setTextAndValueAndIcon(resultNames.get(i), result.path, icon, divider);
                    }
                } else {
                    // Position 0 is the header in recents mode, so row i maps to recent item i -
                    // 1.
                    Object obj = recentSearches.get(i - 1);
                    if (obj instanceof SearchResult) {
                        SearchResult result = (SearchResult) obj;
                        // Recent rows show the plain title with no icon and no divider.
                        textCell.setTextAndValue(result.searchTitle, result.path, false, false);
                    }
                }
                break;
            }
            // Gray section title. getItemViewType returns type 1 only at position
            // searchResults.size() in results mode.
            case 1: {
                GraySectionCell cell = (GraySectionCell) holder.itemView;
                cell.setText(LocaleController.getString("SettingsFaqSearchTitle", R.string.SettingsFaqSearchTitle));
                break;
            }
            // Header above the recent list, at position 0.
            case 2: {
                HeaderCell cell = (HeaderCell) holder.itemView;
                cell.setText(LocaleController.getString("SettingsRecent", R.string.SettingsRecent));
                break;
            }
        }
    }

    /**
     * Type 1 creates a gray section, type 0 an entry cell, and type 2 or any other value a header
     * cell with 16 as its second argument.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = new GraySectionCell(mContext);
                break;
            case 0:
                view = new SettingsSearchCell(mContext);
                break;
            case 2:
            default:
                view = new HeaderCell(mContext, 16);
                break;
        }
        // Rows span the full width and take their height from their content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    /**
     * In results mode, positions inside the results are entry cells and the position just past
     * them is the gray section. In recents mode, position 0 is the header and every other position
     * is an entry cell.
     */
    @Override
    public int getItemViewType(int position) {
        if (searchWas) {
            if (position < searchResults.size()) {
                return 0;
            } else if (position == searchResults.size()) {
                return 1;
            }
            return 0;
        } else {
            if (position == 0) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Moves object to the front of the recent list, keeps at most 20 items and rewrites the whole
     * stored set with fresh positions. Because it uses commit, the write to preferences happens
     * synchronously on the calling thread.
     */
    public void addRecent(Object object) {
        // indexOf uses SearchResult.equals, so an entry with the same guid that is already listed
        // is removed rather than duplicated.
        int idx = recentSearches.indexOf(object);
        if (idx >= 0) {
            recentSearches.remove(idx);
        }
        // Index 0 is the newest item; this order is what gets numbered and stored below.
        recentSearches.add(0, object);
        // The recent list is on screen only in recents mode, so a refresh is needed only then.
        if (!searchWas) {
            notifyDataSetChanged();
        }
        // Each call adds at most one item, so dropping the oldest once keeps the list at 20: 20
        // items plus a new one make 21, which then drops back to 20.
        if (recentSearches.size() > 20) {
            recentSearches.remove(recentSearches.size() - 1);
        }
        // A LinkedHashSet keeps insertion order, but the stored set keeps none; the num written
        // into each string is what restores the order later. Because each string carries its num,
        // equal guids at different positions would not collide.
        Set<String> set = new LinkedHashSet<>();
        for (int a = 0, N = recentSearches.size(); a < N; a++) {
            Object obj = recentSearches.get(a);
            // num is set to the current index before toString, so the stored string holds the
            // entry's new position; the newest item gets 0.
            if (obj instanceof SearchResult) {
                ((SearchResult) obj).num = a;
            }
            set.add(obj.toString());
        }
        // The whole set replaces the old one under the same key that the constructor reads.
        MessagesController.getGlobalMainSettings().edit().putStringSet("plusSettingsSearchRecent2", set).commit();
    }

    /**
     * Empties the recent list in memory and removes the stored key, so the next construction also
     * starts with no recents.
     */
    public void clearRecent() {
        recentSearches.clear();
        // commit writes synchronously, as addRecent does, so the key is already gone when this
        // returns.
        MessagesController.getGlobalMainSettings().edit().remove("plusSettingsSearchRecent2").commit();
        notifyDataSetChanged();
    }

    /**
     * Sort key for recents. Anything that is not a SearchResult counts as position 0.
     */
    public final int getNum(Object object) {
        if (object instanceof SearchResult) {
            return ((SearchResult)object).num;
        } else {
            return 0;
        }
    }

    /**
     * Looks up the entry whose key equals the query exactly, shows it as the only result and opens
     * it. The 10 ms delay on the search queue lets a newer call cancel it. An empty query resets
     * to recents the same way search does.
     */
    public void searchKey(final String query) {
        lastSearchString = query;
        if (searchRunnable != null) {
            Utilities.searchQueue.cancelRunnable(searchRunnable);
            searchRunnable = null;
        }
        if (TextUtils.isEmpty(query)) {
            searchWas = false;
            searchResults.clear();
            resultNames.clear();
            emptyView.setTopImage(0);
            emptyView.setText(LocaleController.getString("SettingsNoRecent", R.string.SettingsNoRecent));
            notifyDataSetChanged();
            return;
        }

        // Like search, the scan runs on the search queue, and the shared fields are written only
        // in the UI-thread block.
        Utilities.searchQueue.postRunnable(searchRunnable = () -> {
            ArrayList<SearchResult> resultArray = new ArrayList<>();
            ArrayList<CharSequence> resultArrayNames = new ArrayList<>();
            SearchResult res = null;
            // Stops at the first match in table order. The key "hideCreateStoryButton" appears
            // under both the dialogs and the stories sections, and the dialogs entry, guid 160,
            // comes earlier in the table, so that is the one found.
            for (int a = 0; a < searchArray.length; a++) {
                SearchResult result = searchArray[a];
                if (result == null) {
                    continue;
                }
                // The comparison is case-sensitive and checks only key, not the title.
                if (result.key != null && query.equals(result.key)) {
                    resultArray.add(result);
                    // The plain title is used in place of a highlighted one, which keeps
                    // resultNames aligned with searchResults.
                    resultArrayNames.add(result.searchTitle);
                    res = result;
                    break;
                }
            }
            final SearchResult text = res;
            // Shows the single match, or an empty list when the key is unknown. open() runs here
            // on the UI thread because it presents a fragment and changes the fragment stack.
            AndroidUtilities.runOnUIThread(() -> {
                if (!searchWas) {
                    emptyView.setTopImage(0);
                    emptyView.setText(LocaleController.getString("SettingsNoResults", R.string.SettingsNoResults));
                }
                searchWas = true;
                searchResults = resultArray;
                resultNames = resultArrayNames;
                notifyDataSetChanged();
                // With no match, nothing opens and the list stays empty.
                if (text != null) {
                    text.open();
                }
            });
        }, 10);
    }
}
