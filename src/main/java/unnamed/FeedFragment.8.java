/*
 * Runs a news feed screen with three pages: two tabbed pages and a search page, each backed by one
 * FeedSectionState in sections and indexed by the TAB constants. refreshPage and loadPageIfStale
 * build feed API requests and send them through the connection manager, bound to this fragment's
 * classGuid, and their delegate objects receive the results. updateReadPosition scans the visible
 * rows, persists the newest read position on the storage queue, and then debounces a follow-up
 * runnable. Other entry points handle theme recolouring, transition fades, scroll anchoring,
 * sponsored link clicks, translation bookkeeping and empty-page placeholders.
 */
package unnamed;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class FeedFragment extends BaseFragment implements FragmentViewProvider, ChatPageHost, ThemeAware {
    private static final int TAB_FOR_YOU = 0;
    private static final int TAB_UPDATES = 1;
    private static final int TAB_SEARCH = 2;
    /**
     * Value is 600,000 ms, ten minutes. loadPageIfStale uses it as the freshness window for the
     * For You page.
     */
    private static final long DESTROY_DELAY_MS = 600_000L;
    /**
     * Delay for the read-position runnable. Each new read position cancels and reposts it, so a
     * burst of scroll updates ends in one run 500 ms after the last.
     */
    private static final long BATCH_DELAY_MS = 500L;

    public UnifiedSearchView searchView;
    public boolean isCloseEnabled;
    public HintView hintView;
    public EmptyView emptyView;
    public GlassBackground glassBackground;
    public boolean inSelectionMode;
    public boolean searchActive;
    public boolean isFirstLoad;
    public boolean destroyed;
    public DelayedRunnable actionCallbacks;
    public FragmentHost fragmentHost;
    public boolean interestsLoading;
    public boolean interestsFailed;
    public boolean hasSearchFocus;
    public String pendingQuery;
    public boolean dataChanged;
    public int selectedPosition;
    public boolean reloadedDuplicates;
    public PagerView pager;
    public boolean isFirstLayout;
    public byte archiveHintMode;
    /**
     * Length must stay 3 to match TAB_FOR_YOU, TAB_UPDATES and TAB_SEARCH, which every method here
     * uses directly as array indexes.
     */
    public final FeedSectionState[] sections = {new FeedSectionState(), new FeedSectionState(), new FeedSectionState()};
    public final HashSet interestCategoryIds = new HashSet<>();
    /**
     * Holds the CellState.version seen at the last refreshVisibleCells pass, so that method can
     * tell whether cell layouts must be rebuilt.
     */
    public int initialTab = CellState.version;
    /**
     * An empty query means no search: refreshPage returns early for the search page while it is
     * empty.
     */
    public String searchQuery = "";
    public final AnimationState currentFilter;
    public final HashMap pendingLoads;
    public final HashMap folderProgress;
    public final PinnedHeaderState[] anchors;
    public final DelayedRunnable delayedUpdate;
    public final NewsModeController refreshHelper;
    public int lastVisiblePage;
    public final NewsMessageHelper adsLoader;
    public final PageLayout[] sponsoredStates;
    public final HashMap cellCache;
    /**
     * cancelFileLoads writes -1 into the slot of the page it cleans.
     */
    public final int[] pageOffsets;

    @Override
    public final boolean useSimpleActionBar() {
        return true;
    }

    @Override
    public final void onThemeColorsChanged() {
        super.onThemeColorsChanged();
        try
        {
            if (this.glassBackground != null) {
                this.glassBackground.setColor(this.getThemedColor(Theme.key_windowBackgroundWhite));
            }
            if (this.searchView != null) {
                this.searchView.updateColors();
            }
            getThemedColor(Theme.key_windowBackgroundWhiteGrayIcon);
            // Only the first two sections are recoloured here, which are the two tabs. The search
            // section gets no tab styling in this loop.
            for (int i = 0; i < 2; i++) {
                FeedSectionState m = this.sections[i];
                int textColor = getThemedColor(Theme.key_windowBackgroundWhiteGrayText);
                if (m.tabText != null) {
                    m.tabText.setTextColor(textColor);
                }
                if (m.tabIcon != null) {
                    m.tabIcon.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
                }
                View background = m.tabBackground;
                if (background != null) {
                    int radius = AndroidUtilities.dp(19.0f);
                    int fill = getThemedColor(Theme.key_color_profile_actionIcon);
                    // The stroke is the gray text colour at 18% of its alpha, drawn around a fill
                    // that uses the action icon colour.
                    int stroke = Theme.multAlpha(0.18f, getThemedColor(Theme.key_windowBackgroundWhiteGrayText));
                    background.setBackground(Theme.createRoundRectDrawable(radius, radius, radius, radius, fill, stroke, stroke));
                }
            }
        } catch(Exception e) {
            AppLog.logException(e);
        }
    }

    @Override
    public final void onTransitionAnimationProgress(boolean isOpen, float progress) {
        super.onTransitionAnimationProgress(isOpen, progress);
        if (this.hintView != null && this.hintView.getVisibility() == View.VISIBLE) {
            // The hint fades out while the screen opens and in while it closes. For example,
            // progress 0.25 gives alpha 0.75 when opening and 0.25 when closing.
            this.hintView.setAlpha(isOpen ? (1f - progress) : progress);
        }
    }

    @Override
    public final void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
        if (isOpen) {
            hideHint();
        }
    }

    @Override
    public final void onPullToRefresh() {
        // The search page wins while search is active; otherwise the pager's page is used. With no
        // pager, page is -1 and nothing happens.
        int page = this.searchActive ? TAB_SEARCH : (this.pager != null ? this.pager.getCurrentPosition() : -1);
        if (page >= 0 && this.sections[page].listView != null) {
            // If the Updates page has unseen posts, selectPage runs a forced reload instead of
            // only scrolling to the top.
            if (page == TAB_UPDATES && this.sections[TAB_UPDATES].hasNewPosts) {
                selectPage(TAB_UPDATES);
            } else {
                smoothScrollToTop(page);
            }
        }
    }

    public final void loadInterestCategories() {
        // A second call while a request is in flight, or after destroy, returns without sending
        // anything.
        if (this.interestsLoading || this.destroyed) return;
        this.interestsLoading = true;
        this.interestsFailed = false;
        TL_feed.TL_feed_getInterestCategories request = new TL_feed.TL_feed_getInterestCategories();
        // The byte argument selects which handling the shared delegate class applies to the
        // response.
        int requestId = this.getConnectionsManager().sendRequest(request, new FeedRequestDelegate(this, (byte) 0));
        this.getConnectionsManager().bindRequestToGuid(requestId, classGuid);
    }

    public final void logImpression(FeedCell cell, boolean isChannel, String logInfo) {
        // The impression is reported together with whether a media viewer is currently covering
        // the feed.
        boolean mediaViewerOpen = PhotoViewer.hasInstance() && PhotoViewer.getInstance().isVisible();
        this.refreshHelper.onCellShown(cell, isChannel, mediaViewerOpen);
        NewsSourceUtils.trackImpression(this.currentAccount, cell, logInfo);
    }

    public final void refreshPage(int pageIndex, boolean force) {
        final FeedSectionState m = this.sections[pageIndex];
        // A page that FeedSettings reports as disabled is never loaded.
        if (this.destroyed || pageIndex == FeedSettings.getDisabledPage()) return;
        // A load is already running: remember a forced refresh for later
        if (m.loading) {
            // The flags are ORed, so a forced request arriving during a plain load is remembered,
            // and a later plain request cannot clear it.
            m.refreshPending |= force;
            return;
        }
        // Paging stops once the end is reached, but a forced refresh always goes ahead.
        if (!force && m.endReached) return;
        // The search page needs a non-empty query. A non-forced search load also needs
        // actionCallbacks to be null and the page to have loaded once, so a first call with
        // force=false and query "x" returns here.
        if (pageIndex == TAB_SEARCH && (TextUtils.isEmpty(this.searchQuery) || !force && (this.actionCallbacks != null || !m.hasLoaded))) {
            return;
        }
        // The query is captured at send time so the delegate receives the text that was actually
        // requested, even if searchQuery changes meanwhile.
        final String query = this.searchQuery;
        m.isRefreshing = force;
        // Both flags follow force, so the response handling knows whether this load replaces the
        // list or appends to it.
        m.clearOnLoad = force;
        if (force) {
            // Forced refresh: drop what was loaded before
            m.loadedIds.clear();
            m.hasNewPosts = false;
            if (pageIndex == TAB_FOR_YOU || pageIndex == TAB_UPDATES) {
                // Setting the load time here also pushes back the next staleness check in
                // loadPageIfStale.
                m.lastLoadTime = System.currentTimeMillis();
                setPageLoading(pageIndex, true);
            }
        } else if (!m.hasLoaded && (pageIndex == TAB_FOR_YOU || pageIndex == TAB_UPDATES)) {
            // First load starts the refresh timer
            m.lastLoadTime = System.currentTimeMillis();
        }
        if (force && m.refreshLayout != null) {
            m.refreshLayout.setRefreshing(true);
        }
        // loading is set before updatePageState so the page shows its loading state and later
        // calls take the refreshPending branch.
        m.loading = true;
        m.loadFailed = false;
        m.lastError = null;

        this.updatePageState(m);
        if (force) {
            // Sponsored messages are reloaded only on a forced refresh, not while paging.
            this.loadSponsoredMessages(pageIndex);
        }
        final TLMethod request;
        // Search reuses the For You request, adding the query field.
        if (pageIndex == TAB_FOR_YOU || pageIndex == TAB_SEARCH) {
            TL_feed.TL_feed_getForYou r = new TL_feed.TL_feed_getForYou();
            r.limit = 30;
            if (pageIndex == TAB_SEARCH) r.query = query;
            // refresh=true only for a forced refresh on the default page
            r.refresh = pageIndex == TAB_FOR_YOU && force && m.serverRefresh;
            m.serverRefresh = false;
            request = r;
        } else {
            TL_feed.TL_feed_getFeed r = new TL_feed.TL_feed_getFeed();
            r.limit = 30;
            // A forced Updates load starts from the top with a null offset. Paging continues from
            // the stored offsetPosition.
            r.offset_position = force ? null : m.offsetPosition;
            request = r;
        }
        // The delegate gets the page state, index, captured query and force flag, so it can match
        // the response to the load that started it.
        int sendRequest = this.getConnectionsManager().sendRequest(request, new FeedPageRequestDelegate(this, m, pageIndex, query, force));
        this.getConnectionsManager().bindRequestToGuid(sendRequest, this.classGuid);
    }

    @Override
    public final GlassTarget getGlassTarget() {
        return getBaseSimpleGlass().getTarget();
    }

    public final void putUsersAndChats(ArrayList users, ArrayList chats) {
        // Users and chats are cached in memory first, then written to local storage in one call.
        getMessagesController().putUsers(users, false);
        getMessagesController().putChats(chats, false);
        getMessagesStorage().putUsersAndChats(users, chats, true, true);
    }

    // Stores the newest visible message as the read position of the page
    public final void updateReadPosition(FeedSectionState m) {
        if (!this.destroyed) {
            PinnedHeaderRecyclerView listView = m.listView;
            if (listView != null) {
                int first = listView.layoutManager.K0();
                int last = m.listView.layoutManager.M0();
                if (first >= 0) {
                    TLRPC.Message newest = null;
                    // Picks the newest message by date, using id to break ties. For dates 100, 105
                    // and 105 with ids 7, 3 and 9, the result is date 105, id 9.
                    for (int i = first; i <= last; i++) {
                        ListItem item = m.listView.adapter.getItem(i);
                        if (item != null && item.object instanceof MessageItem) {
                            TLRPC.Message message = ((MessageItem) item.object).messageOwner;
                            if (newest == null || message.date > newest.date
                                    || message.date == newest.date && message.id > newest.id) {
                                newest = message;
                            }
                        }
                    }
                    if (newest != null) {
                        // The position combines date, peer and id, so the same ordering can be
                        // compared later and stored.
                        TL_feed.FeedPosition position = new TL_feed.FeedPosition();
                        position.date = newest.date;
                        position.peer = newest.peer_id;
                        position.id = newest.id;
                        // The stored read position changes only when isOlderPosition returns true
                        // for the new position against the current one.
                        if (isOlderPosition(position, m.readPosition)) {
                            m.readPosition = position;
                            MessagesStorage messagesStorage = getMessagesStorage();
                            TL_feed.FeedPosition offsetPosition = m.offsetPosition;
                            TL_feed.FeedPosition readPosition = m.readPosition;
                            // Persistence runs on the storage queue, off the UI thread, and saves
                            // the offset and read positions together.
                            messagesStorage.storageQueue.postRunnable(new StorageTask(messagesStorage, offsetPosition, readPosition, (byte) 8));
                            setPageLoading(1, true);
                            // Any pending runnable is cancelled before a new one is posted, so
                            // only the last position in a burst triggers the delayed work.
                            if (m.readPositionRunnable != null) {
                                AndroidUtilities.cancelRunOnUIThread(m.readPositionRunnable);
                            }
                            AndroidUtilities.runOnUIThread(m.readPositionRunnable = new FeedSectionRunnable(this, m, (byte) 1), BATCH_DELAY_MS);
                        }
                    }
                }
            }
        }
    }

    public final void cancelFileLoads(int index) {
        this.pageOffsets[index] = -1;
        FeedSectionState m = this.sections[index];
        // Cancel file loads for messages no longer in the page
        for (Iterator it = this.cellCache.entrySet().iterator(); it.hasNext();) {
            PendingRow pendingRow = (PendingRow) ((Map.Entry) it.next()).getValue();
            if (pendingRow.page == index) {
                ArrayList messages = m.messages;
                MessageItem message = pendingRow.message;
                int found = -1;
                for (int i = 0; i < messages.size(); i++) {
                    // The match uses reference identity: an equal but different MessageItem
                    // instance does not count as still present.
                    if (messages.get(i) == message) {
                        found = i;
                        break;
                    }
                }
                // Not in the page, cancel file load if pending
                if (found < 0) {
                    // The file load is cancelled and the cache entry dropped only for rows of this
                    // page whose message has left the page's list.
                    this.getFileLoader().cancelLoadFile(pendingRow.location);
                    it.remove();
                }
            }
        }
    }

    // Reloads a page if it is stale
    public final void loadPageIfStale(final int pageIndex) {
        // Only the two tab pages are checked for freshness; the search page is ignored.
        if (this.destroyed || (pageIndex != TAB_FOR_YOU && pageIndex != TAB_UPDATES)) return;
        FeedSectionState m = this.sections[pageIndex];
        // Page not shown yet
        if (!m.isShown) {
            m.needsUpdateCheck = true; // Reload on next tab view
            return;
        }
        if (!hasMessages(m)) { // Empty feed doesn't need to reload
            m.needsUpdateCheck = false;
            m.lastLoadTime = System.currentTimeMillis();
            return;
        }
        // Skip if a request is already running
        if (m.loading || m.checkingUpdates) { m.needsUpdateCheck = false; return; }
        final long now = System.currentTimeMillis();
        // Only For You: skip if under timeout
        if (pageIndex == TAB_FOR_YOU && m.lastLoadTime != 0 && now >= m.lastLoadTime && now - m.lastLoadTime < DESTROY_DELAY_MS) {
            m.needsUpdateCheck = false;
            return;
        }
        m.needsUpdateCheck = false;
        // The timestamp is updated before the disabled-page test, so a disabled page also restarts
        // its window.
        m.lastLoadTime = now;
        if (pageIndex == FeedSettings.getDisabledPage()) return;
        // checkingUpdates is kept apart from loading. refreshPage looks only at loading, so a user
        // refresh is not blocked by a background check.
        m.checkingUpdates = true;
        final TLMethod request;
        if (pageIndex == TAB_FOR_YOU) {
            TL_feed.TL_feed_getForYou r = new TL_feed.TL_feed_getForYou();
            r.limit = 30;
            request = r;
        } else {
            TL_feed.TL_feed_getFeed r = new TL_feed.TL_feed_getFeed();
            r.limit = 30;
            // An update check always asks for the newest items, never from the paging offset.
            r.offset_position = null;
            request = r;
        }
        // The byte argument tells the shared delegate class to treat the response as an update
        // check.
        int sendRequest = this.getConnectionsManager().sendRequest(request, new FeedSectionRequestDelegate(this, m, pageIndex, (byte) 14));
        this.getConnectionsManager().bindRequestToGuid(sendRequest, this.classGuid);
    }

    // Finds the item at the vertical center of the list to keep the scroll position
    public final PinnedHeaderState findScrollAnchor(int index) {
        PinnedHeaderRecyclerView listView = this.sections[index].listView;
        // Returns null when the list is empty or cannot scroll up, meaning it is at the top and
        // needs no anchor.
        if (listView != null && listView.getChildCount() != 0 && listView.canScrollVertically(-1)) {
            // The centre line ignores top padding but removes bottom padding. Height 1000 with
            // paddingBottom 200 gives 400.
            float centerY = (listView.getHeight() - listView.getPaddingBottom()) / 2.0F;
            for (int i = 0; i < listView.getChildCount(); i++) {
                View child = listView.getChildAt(i);
                // Picks the first child whose vertical span includes the centre line; touching
                // edges count.
                if (!(child.getTop() > centerY) && !(child.getBottom() < centerY)) {
                    int position = listView.getChildAdapterPosition(child);
                    if (position != -1) {
                        PinnedHeaderState anchor = new PinnedHeaderState();
                        anchor.position = position;
                        anchor.centerY = centerY;
                        int top = child.getTop();
                        // Offset is the child's centre minus the centre line. A child from 350 to
                        // 550 against centre 400 gives 450 - 400 = 50.
                        anchor.offset = (child.getBottom() + top) / 2.0F - centerY;
                        return anchor;
                    }
                }
            }
        }
        return null;
    }

    public final void refreshAllPages() {
        if (!this.destroyed) {
            this.recycleChildViews();
            // Nothing past the visibility pass runs while the filter animation is active.
            if (!this.currentFilter.isRunning()) {
                boolean keyset = false;
                Iterator udpateHeaderPosition = this.pendingLoads.values().iterator();

                while (udpateHeaderPosition.hasNext()) {
                    AnimationState m = (AnimationState) udpateHeaderPosition.next();
                    // A running pending animation blocks the refresh. Finished ones whose progress
                    // equals the current filter's are discarded.
                    if (m.isRunning()) {
                        keyset = true;
                    } else if (m.progress == this.currentFilter.progress) {
                        udpateHeaderPosition.remove();
                    }
                }
                Iterator folderIterator = this.folderProgress.values().iterator();

                while (folderIterator.hasNext()) {
                    AnimationState m = (AnimationState) folderIterator.next();
                    // Running folder animations also block the refresh, but none are removed.
                    keyset |= m.isRunning();
                }

                // Returning here leaves anchors and pinned headers untouched until a later call
                // finds every animation stopped.
                if (keyset) {
                    return;
                }

                // Saved scroll anchors are cleared before each page is realigned.
                Arrays.fill(this.anchors, null);
                FeedSectionState[] filtersRunning = this.sections;

                int i;
                for (i = 0; i < filtersRunning.length; ++i) {
                    FeedSectionState m = filtersRunning[i];
                    // Only lists currently attached get their pinned header updated.
                    if (SettingBuilders.isAttached(m.listView)) {
                        m.listView.updatePinnedHeader();
                    }
                }

                for (i = 0; i < this.sections.length; ++i) {
                    // Every page, attached or not, gets photo loading and scroll alignment.
                    this.loadVisiblePhotos(i);
                    this.alignPageScroll(i);
                }
            }
        }
    }

    public final void onTranslationOpened(int page, MessageItem cg) {
        NewsMessageHelper adsLoader = this.adsLoader;
        // Acts only for page 0, and only when adsLoader reports translation state 2 for the
        // message.
        if (page == 0 && cg != null && adsLoader.getTranslationState(cg.messageOwner) == 2) {
            String str2 = adsLoader.getDetectedLanguage(cg.messageOwner);
            // A null language, or the value "?", ends the method before any logging or caching.
            if (str2 != null && !"?".equals(str2)) {
                LanguageRepository languageRepository = this.getMessagesController().languageRepository;
                String str = NewsMessageHelper.getTargetLanguage(this.currentAccount);
                StringBuilder builder = new StringBuilder("opened ");
                // The message is identified in the log as dialogId_messageId, followed by the
                // detected source language.
                StringUtils.append(builder, cg == null ? null : MessageItem.getDialogId(cg.messageOwner) + "_" + cg.getId(), " ", str2, ">");
                Log.d(
                        "NEWSTR",
                        builder
                                .append(str)
                                .append(" text=")
                                .append(cg != null && cg.messageOwner.translatedText != null)
                                .append(" tlang=")
                                .append(cg != null ? cg.messageOwner.translatedToLanguage : null)
                                .append(" edit=")
                                .append(cg == null ? 0 : cg.messageOwner.edit_date)
                                .toString()
                );
                // Source and target languages must both be non-empty and different.
                if (cg != null && cg.messageOwner != null && !TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str) && !str2.equals(str)) {
                    TLRPC.Message m = cg.messageOwner;
                    TLRPC.TL_textWithEntities textWithEntities = m.translatedText;
                    // The cache is filled only when translated text exists and was produced for
                    // the current target language.
                    if (textWithEntities != null && !TextUtils.isEmpty(textWithEntities.text) && str.equals(m.translatedToLanguage)) {
                        long n = MessageItem.getDialogId(cg.messageOwner);
                        TranslationEntry tr = new TranslationEntry();
                        tr.editDate = m.edit_date;
                        tr.fromLanguage = str2;
                        tr.toLanguage = str;
                        tr.text = m.translatedText;
                        // Writes to translationCache are synchronized on the cache object itself.
                        synchronized (languageRepository.translationCache) {
                            // The cache key is the dialog id and message id joined by an
                            // underscore, the same form used in the log line above.
                            languageRepository.translationCache.put(n + "_" + m.id, tr);
                        }
                        Log.d(
                                "NEWSTR",
                                new StringBuilder()
                                        .append("premium=")
                                        .append(languageRepository.getUserConfig().isPremium())
                                        .append(" chatTr=")
                                        .append(languageRepository.isChatTranslateEnabled())
                                        .append(" avail=")
                                        .append(languageRepository.canTranslateDialog(n))
                                        .append(" hasSetting=")
                                        .append(languageRepository.dialogSettings.indexOfKey(n))
                                        .append(" hidden=")
                                        .append(languageRepository.isDialogHidden(n))
                                        .append(" restricted=")
                                        .append(languageRepository.isLanguageRestricted(str2))
                                        .append(" chatTo=")
                                        .append(languageRepository.getDialogTranslateTo(n))
                                        .toString()
                        );
                        // Translation is turned on for the whole dialog only for premium users
                        // with chat translation enabled. The dialog must also be translatable, not
                        // hidden, not language-restricted and have no existing setting, since
                        // indexOfKey < 0 means no entry.
                        if (languageRepository.getUserConfig().isPremium()
                                && languageRepository.isChatTranslateEnabled()
                                && languageRepository.canTranslateDialog(n)
                                && languageRepository.dialogSettings.indexOfKey(n) < 0
                                && !languageRepository.isDialogHidden(n)
                                && !languageRepository.isLanguageRestricted(str2)) {
                            // The dialog maps are updated together under the repository lock, so
                            // other code locking on it never sees a partial update.
                            synchronized (languageRepository) {
                                languageRepository.translatingDialogs.add(n);
                                languageRepository.dialogLanguages.put(n, str2);
                                // The target language is written only when it differs from what
                                // the dialog already uses.
                                if (!str.equals(languageRepository.getDialogTranslateTo(n))) {
                                    languageRepository.dialogTranslateTo.put(n, str);
                                }

                                languageRepository.dialogSettings.put(n, Boolean.TRUE);
                            }

                            // Settings are saved after the lock is released.
                            languageRepository.saveSettings();
                            ArrayList list = (ArrayList) languageRepository.messagesController.dialogMessages.get(n);
                            if (list != null) {
                                for (Object object: list) {
                                    MessageItem message = (MessageItem) object;
                                    if (message != null
                                            && languageRepository.shouldTranslate(message.messageOwner)
                                            && message.updateTranslation(false)) {
                                        NotificationCenter.getInstance(languageRepository.currentAccount).postNotificationName(2, 0);
                                    }
                                }
                            }

                            // A final notification carries the dialog id and TRUE once the dialog
                            // setting has been stored.
                            NotificationCenter.getInstance(languageRepository.currentAccount).postNotificationName(134, n, Boolean.TRUE);
                        }
                    }
                }
            }
        }
    }

    public final void recycleChildViews() {
        for (int i = 0; i < this.sections.length; i++) {
            ViewGroup recycler = this.sections[i].listView;
            if (recycler != null) {
                for (int j = 0; j < recycler.getChildCount(); j++) {
                    View child = recycler.getChildAt(j);
                    // Visible cells of the two known types recheck their visibility. Other
                    // children are left alone, and each attached list then updates its header
                    // position.
                    if (child instanceof ExpandableCell) {
                        ((ExpandableCell) child).checkVisibility();
                    } else if (child instanceof OverlayCell) {
                        ((OverlayCell) child).updateVisibility();
                    }
                }
                this.updateHeaderPosition(i);
            }
        }
    }

    @Override
    public final void onPageShown() {
        // Cells are refreshed first, then the current pager page gets its staleness check.
        refreshVisibleCells();
        if (this.pager != null) {
            loadPageIfStale(this.pager.getCurrentPosition());
        }
    }

    public final void refreshVisibleCells() {
        // Does nothing unless CellState.version changed since the last pass, so repeated calls are
        // cheap.
        if (this.initialTab != CellState.version) {
            this.initialTab = CellState.version;

            for (FeedSectionState feedSection : this.sections) {
                RecyclerView listView = feedSection.listView;
                if (listView != null) {
                    listView.getRecycledViewPool().a();
                    for (int sectionIndex = 0; sectionIndex < feedSection.listView.getChildCount(); ++sectionIndex) {
                        View childAt = feedSection.listView.getChildAt(sectionIndex);
                        if (childAt instanceof ExpandableCell) {
                            ExpandableCell expandableCell = (ExpandableCell) childAt;
                            // Only cells laid out under an older version are rebuilt.
                            if (expandableCell.layoutVersion != CellState.version) {
                                if (expandableCell.messageObject != null) {
                                    // A cell with a message is re-bound to the same message and
                                    // group, which rebuilds its layout. A cell without one
                                    // rebuilds its layout directly.
                                    expandableCell.setMessageObject(expandableCell.messageObject, expandableCell.currentGroup);
                                    continue;
                                }
                                expandableCell.rebuildLayout();
                            }
                        }
                    }
                }
            }
        }
    }

    public final void selectPage(int index) {
        if (index != TAB_FOR_YOU && index != TAB_UPDATES) {
            return;
        }
        FeedSectionState m = this.sections[index];
        // Selecting Updates with new posts starts a forced reload, so the scroll-to-top path is
        // skipped.
        if (index == TAB_UPDATES && m.hasNewPosts) {
            m.hasNewPosts = false;
            setPageLoading(TAB_UPDATES, true);
            refreshPage(TAB_UPDATES, true);
            return;
        }
        // Otherwise the loaded ids are cleared and the list scrolls to the top without a new
        // request.
        m.loadedIds.clear();
        setPageLoading(index, true);
        smoothScrollToTop(index);
    }

    public final void clearSearch() {
        View view = this.searchView;
        // Acts only when a search view exists and selection mode is on; otherwise the search state
        // is kept.
        if (view != null && this.inSelectionMode) {
            view.post(new ViewTask(view, (byte) 21));
            this.searchView.editText.getText().clear();
            AndroidUtilities.hideKeyboard(this.searchView.editText);
            this.searchView.editText.clearFocus();
            this.searchView.setCloseButtonVisible(false);
            this.setPanelOpen(false);
        }
    }

    public final void openSponsoredLink(SponsoredEntry entry) {
        if (!TextUtils.isEmpty(entry.url) && this.getParentActivity() != null) {
            PageLayout m = null;
            int p = this.sponsoredStates.length;

            for (int i = 0; i < p; ++i) {
                PageLayout pageLayout = this.sponsoredStates[i];
                // Finds the page state holding this ad in its loaded or visible list, so the click
                // is reported on that state's account.
                if (pageLayout != null && (pageLayout.loadedAds.contains(entry) || pageLayout.visibleAds.contains(entry))) {
                    m = pageLayout;
                    break;
                }
            }

            if (m != null) {
                TLRPC.TL_messages_clickSponsoredMessage req = new TLRPC.TL_messages_clickSponsoredMessage();
                req.random_id = entry.message.random_id;
                req.media = false;
                // The click is reported only when an owning page was found, with no callback. The
                // URL opens in either case.
                ConnectionsManager.getInstance(m.account).sendRequest(req, null);
            }

            // The in-app browser choice comes from the account's browser configuration.
            Browser.openUrl(this.getParentActivity(), Uri.parse(entry.url), true, false, false, null, null, false, this.getMessagesController().appConfig.browserConfig.inAppBrowser, false, false);
        }
    }

    public final void showErrorDialog(String error) {
        // The bulletin always shows one fixed localized string, not the error text; the error only
        // decides whether it is shown.
        if (AndroidUtilities.shouldShowError(error)) {
            BulletinFactory.of(this).createErrorBulletin(LocaleController.getString(2131741952, null)).show();
        }
    }

    public final FrameLayout createEmptyView(Context context, int page) {
        FrameLayout layout = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(AndroidUtilities.dp(24.0F), AndroidUtilities.dp(24.0F), AndroidUtilities.dp(24.0F), AndroidUtilities.dp(24.0F));
        // The content is centred in the frame, full width (-1) and wrapping its height (-2).
        layout.addView(content, LayoutHelper.createFrame(-1, -2, Gravity.CENTER));
        BackupImageView imageView = new BackupImageView(context);
        content.addView(imageView, LayoutHelper.createLinear(130, 130, Gravity.CENTER_HORIZONTAL));
        MediaDataController.getInstance(currentAccount).setPlaceholderImage(imageView, "UtyaDuck", "\ud83d\ude0e", "130_130");
        TextView title = new TextView(context);
        // Page 1 and page 2 get their own title, and any other page falls back to the third
        // string. The subtitle below follows the same choice.
        title.setText(LocaleController.getString(page == 1 ? 2131746800 : page == 2 ? 2131746801 : 2131746802, null));
        title.setTextSize(20.0F);
        title.setTypeface(AndroidUtilities.bold());
        ThemeUtils.setTextColor(title, Theme.key_chats_name, getResourceProvider());
        title.setGravity(Gravity.CENTER);
        TextView subtitle = ViewHelper.addAndCreateTextView(content, title, LayoutHelper.createLinearMargins(0.0F, 16.0F, 0.0F, 0.0F, -1, -2), context);
        subtitle.setText(LocaleController.getString(page == 1 ? 2131746803 : page == 2 ? 2131746804 : 2131746805, null));
        subtitle.setTextSize(14.0F);
        ThemeUtils.setTextColor(subtitle, Theme.key_windowBackgroundWhiteGrayText2, getResourceProvider());
        subtitle.setGravity(Gravity.CENTER);
        content.addView(subtitle, LayoutHelper.createLinearMargins(0.0F, 8.0F, 0.0F, 0.0F, -1, -2));
        return layout;
    }
}
