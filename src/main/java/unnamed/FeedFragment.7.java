/*
 * Shows a three-section news feed (sections 0, 1 and 2, backed by loaders tagged "feed", "added"
 * and "search"), merges server responses into each section's item list, and keeps the visible row
 * still while rows are inserted above it. Server replies enter through onFeedLoaded and
 * onInterestCategoriesSaved, and both return early once `destroyed` is set. Every message goes
 * through insertMessage, which removes duplicates by dialog and message id and folds album parts
 * into a single row. Source and archive prompts record the user's answer in preferences and in
 * NewsFolderStore, and guard flags make each prompt act only once. onFragmentCreate registers
 * observers and schedules work, and onFragmentDestroy must undo all of it, because async callbacks
 * can still arrive afterwards.
 */
package unnamed;
import org.telegram.messenger.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

public final class FeedFragment extends BaseFragment implements FragmentViewProvider, ChatPageHost, ThemeAware {
    public boolean foldersLoaded;
    /**
     * Stays null until the first setArchiveState call, which fills it once from collectActiveIds;
     * later calls keep that first snapshot.
     */
    public HashSet hiddenMessageKeys;
    public boolean isLoading;
    /**
     * Set by answerSourcesPrompt; once true, both answerSourcesPrompt and resetSelectedSources
     * return immediately, so the sources prompt can be answered only once.
     */
    public boolean archiveCommitted;
    public boolean interestsLoading;
    public TooltipView tooltipView;
    public EmptyView emptyView;
    public boolean inSelectionMode;
    public boolean loading;
    public boolean destroyed;
    public FeedRunnable actionCallbacks;
    public FragmentHost fragmentHost;
    public boolean isFirstLoad;
    public boolean dataChanged;
    public boolean hasSearchFocus;
    public int selectedPosition;
    public boolean isFirstLayout;
    public PagerContainer pager;
    /**
     * Any non-zero value makes setArchiveState a no-op; setArchiveState sets it to 1 unless
     * getNextStep() returns 2.
     */
    public byte archiveHintMode;
    /**
     * One state per section: index 0 takes For You pages, index 1 takes page-1 feed messages and
     * source changes, and index 2 gets search-query highlighting in insertMessage.
     */
    public final FeedSectionState[] sections = { new FeedSectionState(), new FeedSectionState(), new FeedSectionState() };
    public final ArrayList pendingItems = new ArrayList<>();
    public final HashSet interestCategoryIds = new HashSet<>();
    public String searchQuery = "";
    /**
     * Its progress drives the header clamping in updateHeaderPosition, and its animator is
     * cancelled on destroy.
     */
    public final AnimationState currentFilter;
    public final HashMap pendingLoads;
    public final HashMap folderProgress;
    /**
     * Per-tab header placement data read by updateHeaderPosition; a null entry means that tab has
     * no pinned header.
     */
    public final PinnedHeaderState[] anchors;
    /**
     * Empty slots until onFragmentCreate fills all three; onFragmentDestroy deactivates and
     * releases them.
     */
    public final StateAnimator[] feedLoaders;
    public final FeedRunnable delayedUpdate;
    public final RefreshTracker refreshHelper;
    /**
     * Working set of toggled sources; the pinned source is always removed or ignored, so it never
     * enters through the methods shown.
     */
    public final HashSet folderIds;
    /**
     * Filled lazily by getTabContent, so entries stay null until their tab is first requested.
     */
    public final PageLayout[] sponsoredStates;
    public final MediaCache fileCache;
    public final NativeAdPool headerAnimator;
    /**
     * Each value's file location is cancelled on the file loader in onFragmentDestroy before the
     * map is cleared.
     */
    public final HashMap cellCache;

    /**
     * Merges a response into a section: page 0 accepts only a ForYouFeed and page 1 only feed
     * messages, and any other pairing is ignored apart from the message caching at the top. When
     * the list shows and new rows land above the first visible row, the list is scrolled by the
     * number of inserted rows so the content does not jump.
     */
    public final void onFeedLoaded(TLObject response, FeedSectionState section, int page) {
        if (!destroyed) {
            if (response instanceof TL_feed.FeedMessages) {
                NewsFolderStore.cacheMessages(currentAccount, NewsFolderStore.extractMessages((TL_feed.FeedMessages) response));
            }
            // The loading flag is cleared for every response, even one that ends up not being
            // merged.
            section.loading = false;
            AbstractCollection pendingKeys = section.pendingKeys;
            ArrayList items = section.items;
            // A section is left untouched only when it is both exhausted and frozen.
            if (!section.exhausted || !section.frozen) {
                boolean listShown = isListShown(section);
                Long recommendationId = null;
                int firstPosition;
                int firstOffset;
                // Remember the first visible row so it stays in place after rows are inserted above it.
                if (listShown) {
                    // When the list is shown but has no children, position 0 is used; when it is
                    // not shown, -1 turns off the scroll restore below.
                    ViewGroup listView = section.listView;
                    if (listView != null) {
                        if (listView.getChildCount() > 0) {
                            firstPosition = section.listView.layoutManager.findFirstVisibleItemPosition();
                            View view;
                            if (firstPosition >= 0) {
                                view = section.listView.layoutManager.findViewByPosition(firstPosition);
                            } else {
                                view = null;
                            }
                            if (view != null) {
                                firstOffset = view.getTop() - section.listView.getPaddingTop();
                            } else {
                                firstOffset = 0;
                            }
                        } else {
                            firstPosition = 0;
                            firstOffset = 0;
                        }
                    } else {
                        firstPosition = -1;
                        firstOffset = 0;
                    }
                } else {
                    firstPosition = -1;
                    firstOffset = 0;
                }
                // recommendationId stays null unless bit 1 of the flags is set, and each
                // FeedSource then gets a 1-based rank in response order.
                if (page == 0 && response instanceof TL_feed.ForYouFeed) {
                    TL_feed.ForYouFeed feed = (TL_feed.ForYouFeed) response;
                    if ((feed.flags & 1) != 0) {
                        recommendationId = feed.recommendation_id;
                    }
                    putUsersAndChats(feed.users, feed.chats);
                    ArrayList keys = new ArrayList<>();
                    ArrayList<TL_feed.FeedItem> feedItems = feed.items;
                    int size = feedItems.size();
                    // Counts rows actually added and doubles as the insert index, so new rows keep
                    // the server's order at the top: the first goes to 0, the next to 1, and so
                    // on.
                    int inserted = 0;
                    int rank = 0;
                    int index = 0;
                    while (index < size) {
                        Object o = feedItems.get(index);
                        index++;
                        TL_feed.FeedItem item = (TL_feed.FeedItem) o;
                        if (item instanceof TL_feed.TL_feedItemMessage) {
                            TLRPC.Message message = ((TL_feed.TL_feedItemMessage) item).message;
                            trackMessages(section, Collections.singletonList(message), new FeedSource(recommendationId, ++rank, "preview"));
                            int sizeBefore = items.size();
                            // insertMessage also returns true when it merges an album part into an
                            // existing row, so only a growth in items.size() counts as an inserted
                            // row.
                            if (insertMessage(section, message, inserted)) {
                                if (items.size() > sizeBefore) {
                                    inserted++;
                                }
                                keys.add(peerKey(message));
                            }
                        } else if (item instanceof TL_feed.TL_feedItemMessageGroup) {
                            ArrayList<TLRPC.Message> messages = ((TL_feed.TL_feedItemMessageGroup) item).messages;
                            if (messages != null) {
                                trackMessages(section, messages, new FeedSource(recommendationId, ++rank, "preview"));
                            }
                            // The group's main message goes in first so it creates or claims the
                            // row; the remaining members are then inserted and fold into that
                            // row's album.
                            TLRPC.Message message = mainMessageOf(messages);
                            int sizeBefore = items.size();
                            if (insertMessage(section, message, inserted)) {
                                if (items.size() > sizeBefore) {
                                    inserted++;
                                }
                                if (message != null) {
                                    keys.add(peerKey(message));
                                }
                            }
                            if (messages != null) {
                                int groupSize = messages.size();
                                int groupIndex = 0;
                                while (groupIndex < groupSize) {
                                    Object groupEntry = messages.get(groupIndex);
                                    groupIndex++;
                                    TLRPC.Message groupMessage = (TLRPC.Message) groupEntry;
                                    // The main message is skipped by reference; inserting it again
                                    // would fail anyway because its key is already in messageKeys.
                                    if (groupMessage != message) {
                                        insertMessage(section, groupMessage, inserted);
                                    }
                                }
                            }
                        }
                    }
                    if (inserted > 0) {
                        if (listShown) {
                            // pendingKeys gets the new peers only while the list is visible.
                            pendingKeys.addAll(keys);
                        }
                        updateSectionRows(section);
                        onPageUpdated(0);
                        FeedRecyclerBase listView = section.listView;
                        if (listView != null) {
                            listView.pullToRefresh.setRefreshing(false);
                            if (listShown && firstPosition >= 0) {
                                // Example: first visible row 4, 20px below the padding, with 3
                                // rows inserted on top: the list scrolls to position 7 with offset
                                // 20, so the same row stays in place.
                                section.listView.layoutManager.scrollToPositionWithOffset(firstPosition + inserted, firstOffset);
                            }
                            // The early return skips the page-1 branch; when listView is null the
                            // method simply falls through to the end.
                            section.listView.post(new FeedRunnable(this, (byte) 5));
                            return;
                        }
                    }
                } else if (page == 1 && response instanceof TL_feed.TL_feedMessages) {
                    TL_feed.TL_feedMessages feedMessages = (TL_feed.TL_feedMessages) response;
                    putUsersAndChats(feedMessages.users, feedMessages.chats);
                    TL_feed.FeedPosition readMaxPosition = feedMessages.read_max_position;
                    // readMaxPosition only moves forward, since an older or equal position from
                    // the server is ignored.
                    if (readMaxPosition != null && isNewerPosition(readMaxPosition, section.readMaxPosition)) {
                        section.readMaxPosition = feedMessages.read_max_position;
                    }
                    ArrayList<TLRPC.Message> received = feedMessages.messages;
                    int size = received.size();
                    int index = 0;
                    int alreadyLoaded;
                    // Check whether the response reaches messages that are already in the list.
                    while (true) {
                        // alreadyLoaded stays 0 only if no received message matches a
                        // "dialogId:id" key already in the section.
                        if (index >= size) {
                            alreadyLoaded = 0;
                            break;
                        }
                        Object o = received.get(index);
                        index++;
                        TLRPC.Message message = (TLRPC.Message) o;
                        if (message != null && message.peer_id != null
                                && section.messageKeys.contains(MessageItem.getDialogId(message) + ":" + message.id)) {
                            alreadyLoaded = 1;
                            break;
                        }
                    }
                    // A full response of 30 or more messages that matches none of the loaded rows
                    // is not merged; the section is marked for reset and page 1 is reloaded.
                    if (listShown && alreadyLoaded == 0 && feedMessages.messages.size() >= 30) {
                        section.needsReset = true;
                        loadPage(1, true);
                        return;
                    }
                    ArrayList keys = new ArrayList<>();
                    ArrayList<TLRPC.Message> toInsert = feedMessages.messages;
                    int insertCount = toInsert.size();
                    int inserted = 0;
                    int insertIndex = 0;
                    while (insertIndex < insertCount) {
                        Object o = toInsert.get(insertIndex);
                        insertIndex++;
                        TLRPC.Message message = (TLRPC.Message) o;
                        int sizeBefore = items.size();
                        if (insertMessage(section, message, inserted)) {
                            if (items.size() > sizeBefore) {
                                inserted++;
                            }
                            keys.add(peerKey(message));
                        }
                    }
                    if (inserted > 0) {
                        // New keys go into pendingKeys only while the section has no read position
                        // yet.
                        if (listShown && section.readMaxPosition == null) {
                            pendingKeys.addAll(keys);
                        }
                        updateSectionRows(section);
                        onPageUpdated(1);
                        FeedRecyclerBase listView = section.listView;
                        if (listView != null) {
                            listView.pullToRefresh.setRefreshing(false);
                            if (listShown && firstPosition >= 0) {
                                section.listView.layoutManager.scrollToPositionWithOffset(firstPosition + inserted, firstOffset);
                            }
                            section.listView.post(new FeedRunnable(this, (byte) 6));
                            return;
                        }
                        return;
                    }
                    // Reached when nothing new was inserted, for example when every message was a
                    // duplicate, and it requests page 1 again.
                    loadPage(1, true);
                    return;
                }
            }
        }
    }

    @Override
    public final GlassTheme getGlassTheme() {
        return getBaseSimpleGlass().getTheme();
    }

    /**
     * Returns null for an out-of-range index; otherwise it creates the page on first use, and only
     * position 0 gets true as its second argument.
     */
    public final PageLayout getTabContent(int position) {
        if (position < 0 || position >= sponsoredStates.length) return null;
        if (sponsoredStates[position] == null) {
            sponsoredStates[position] = new PageLayout(currentAccount, position == 0);
        }
        return sponsoredStates[position];
    }

    public final FeedAdapter createFeedAdapter(Context context, boolean isMain) {
        // The adapter's flag is the inverse of isMain.
        return new FeedAdapter(resourceProvider, context, !isMain);
    }

    /**
     * Handles the reply to saving interest categories: only TL_boolTrue counts as success; any
     * other reply, null included, shows the failure message. The footer is refreshed in both
     * cases.
     */
    public final void onInterestCategoriesSaved(TLObject response, TL_feed.TL_feed_setInterestCategories request) {
        if (destroyed) return;
        loading = false;
        if (response instanceof TLRPC.TL_boolTrue) {
            // The local set is replaced rather than merged, so it mirrors exactly the ids that
            // were sent.
            interestCategoryIds.clear();
            interestCategoryIds.addAll(request.category_ids);
            int currentAccount = this.currentAccount;
            ArrayList categoryIds = request.category_ids;
            TL_feed.TL_interestCategories categories = NewsFolderStore.getInterestCategories(currentAccount);
            // The cached selection is updated and saved only when categories are already cached.
            if (categories != null) {
                categories.selected = new ArrayList<>(categoryIds);
                NewsFolderStore.getInstance(currentAccount).saveInterests(currentAccount);
            }
            dataChanged = true;
            FeedSectionState forYou = sections[0];
            // The loop runs backwards so a removal does not shift the indices still to be checked;
            // this drops every interest-category prompt from the For You items.
            for (int i = forYou.items.size() - 1; i >= 0; --i) {
                if (forYou.items.get(i) instanceof TL_feed.TL_feedItemInterestCategories) {
                    forYou.items.remove(i);
                }
            }
            refreshPage(sections[0]);
            Snackbar banner = SnackbarBuilder.of(this).createSimple(R.raw.modern_tick, 36, Strings.getString(R.string.NewsInterestToastSubsection, null));
            SnackbarLayout modern = banner.layout;
            // Marked persistent, with the standard style applied, before the icon animation starts
            // and before it is shown.
            banner.persistent = true;
            SnackbarLayout.applyStyle(modern);
            modern.startIconAnimation();
            if (modern instanceof IconSnackbarLayout) {
                int accent = getThemedColor(ThemeColors.snackbarIconKey);
                ImageView icon = ((IconSnackbarLayout) modern).imageView;
                float r = Color.red(accent);
                float g = Color.green(accent);
                float b = Color.blue(accent);
                // Tints the icon with the accent color, using its brightness as alpha.
                icon.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0, 0, 0, 0, r,
                        0, 0, 0, 0, g,
                        0, 0, 0, 0, b,
                        0.33333334f, 0.33333334f, 0.33333334f, 0, 0
                }));
            }
            banner.show();
        } else {
            FormatMerger.showError(null, R.string.NewsInterestToastSubsectionFailed, SnackbarBuilder.of(this), null);
        }
        updateFooter(true);
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }

    /**
     * Adds a message to a section and returns true if it created a row or joined an album. It
     * returns false for a null message, a TL_messageEmpty, a message without a peer, or a
     * "dialogId:id" key that is already present. A negative index appends; otherwise the row is
     * inserted at that index.
     */
    public final boolean insertMessage(FeedSectionState section, TLRPC.Message message, int index) {
        int position = 0;
        if (message != null && !(message instanceof TLRPC.TL_messageEmpty) && message.peer_id != null) {
            String key = MessageItem.getDialogId(message) + ":" + message.id;
            HashSet keys = section.messageKeys;
            ArrayList items = section.items;
            // HashSet.add returns false for a duplicate key, so a message that was already seen
            // changes nothing.
            if (keys.add(key)) {
                MessageItem item = new MessageItem(currentAccount, message, false, false);
                if (section == this.sections[2]) {
                    item.highlightQuery(searchQuery, true);
                }
                HashMap minIds = section.minIdsByPeer;
                String groupKey = peerKey(message);
                int id = message.id;
                Integer existing = (Integer) minIds.get(groupKey);
                // Keeps the lowest message id seen for each peer key; for example, ids 50 and then
                // 42 leave 42.
                if (existing == null || id < existing.intValue()) {
                    minIds.put(groupKey, id);
                }
                // Albums are shown as one row; the part with a caption becomes the row's item.
                if (message.grouped_id != 0L) {
                    // The search for a matching album is a linear scan from the first row, so its
                    // cost grows with the section size.
                    long dialogId = MessageItem.getDialogId(item.messageOwner);
                    long groupedId = item.messageOwner.grouped_id;
                    while (true) {
                        IdentityHashMap groups = section.groups;
                        if (position >= items.size()) {
                            break;
                        }
                        Object o = items.get(position);
                        if (o instanceof MessageItem) {
                            MessageItem other = (MessageItem) o;
                            TLRPC.Message otherMessage = other.messageOwner;
                            // Rows belong to the same album only when both grouped_id and dialog
                            // id match.
                            if (otherMessage.grouped_id == groupedId && MessageItem.getDialogId(otherMessage) == dialogId) {
                                // A row with no group entry yet starts a new list that contains
                                // the row itself.
                                ArrayList group = (ArrayList) groups.get(other);
                                if (group == null) {
                                    group = ListUtils.listOf(other);
                                }
                                group.add(item);
                                // The group is kept sorted after every addition, whatever order
                                // the parts arrive in.
                                Collections.sort(group, new ItemComparator((byte) 9));
                                // A captioned part replaces an uncaptioned row in place and takes
                                // over the group entry; otherwise the existing row stays and keeps
                                // its group.
                                if (TextUtils.isEmpty(other.messageOwner.message) && !TextUtils.isEmpty(item.messageOwner.message)) {
                                    groups.remove(other);
                                    items.set(position, item);
                                } else {
                                    item = other;
                                }
                                // The identity map is keyed by the object that is now the row, so
                                // lookups must use that exact object.
                                groups.put(item, group);
                                return true;
                            }
                        }
                        position++;
                    }
                }
                if (index < 0) {
                    items.add(item);
                    return true;
                }
                items.add(index, item);
                return true;
            }
        }
        return false;
    }

    public final void openSettings() {
        FeedSettingsSheet.show(getParentActivity(), this, resourceProvider, null);
    }

    /**
     * Reports a sponsored message: the sheet is dismissed first, then the report request carries
     * the message's random id and an empty option. SponsoredReportHandler receives the reply along
     * with the options callback, the snackbar builder and the callback to run once reporting
     * finishes.
     */
    public final void reportSponsoredMessage(ListSettings view, PendingRow item) {
        view.dismiss();
        if (getParentActivity() == null) return;
        int currentAccount = this.currentAccount;
        Activity parentActivity = getParentActivity();
        TLRPC.TL_sponsoredMessage spon = item.sponsoredMessage;
        SnackbarBuilder banner = SnackbarBuilder.of(this);
        ColorProvider resourceProvider = this.resourceProvider;
        FeedRunnable onReported = new FeedRunnable(this, (byte) 7);
        SponsoredReportCallback onOptions = new SponsoredReportCallback(this, item, (byte) 3);
        int reportMode = SponsoredMessages.reportMode;
        if (parentActivity != null) {
            TLRPC.TL_messages_reportSponsoredMessage request = new TLRPC.TL_messages_reportSponsoredMessage();
            byte[] randomId = request.random_id = spon.random_id;
            request.option = new byte[0];
            ConnectionsManager.getInstance(currentAccount)
                    .sendRequest(request,
                    new SponsoredReportHandler(parentActivity, resourceProvider, 0L, randomId, onOptions, banner, onReported, currentAccount));
        }
    }

    /**
     * Records the user's archive choice: only the first call acts while archiveHintMode is 0. The
     * answered flag is written only if it is not set yet, the choice is saved in the store, and
     * then section 1 is refreshed and sources are reloaded with a delayed callback.
     */
    public final void setArchiveState(boolean archive) {
        if (archiveHintMode != 0) return;
        if (hiddenMessageKeys == null) hiddenMessageKeys = collectActiveIds();
        int currentAccount = this.currentAccount;
        NewsFolderStore[] stores = NewsFolderStore.instances;
        if (!AccountController.getInstance(currentAccount).mainPreferences.getBoolean("news_src_archive_answered", false)) {
            PrefsUtils.putBoolean(AccountController.getInstance(currentAccount).mainPreferences, "news_src_archive_answered", true);
        }
        NewsFolderStore store = NewsFolderStore.getInstance(currentAccount);
        store.archiveAccepted = archive;
        store.saveSettings(currentAccount);
        if (getNextStep() != 2) archiveHintMode = 1;
        foldersLoaded = false;
        refreshPage(sections[1]);
        NewsFolderStore.loadSources(this.currentAccount,
                new DelayedRunnable(this, (byte) 1));
    }

    /**
     * Rebuilds folderIds from the saved selection, or from the defaults when none is saved,
     * without the pinned source. It then refreshes the For You section and the footer.
     */
    public final void resetSelectedSources() {
        if (archiveCommitted) return;
        isLoading = true;
        folderIds.clear();
        HashSet active = NewsFolderStore.getSelectedSources(currentAccount);
        folderIds.addAll(active == null ? NewsFolderStore.getDefaultSources(currentAccount) : active);
        folderIds.remove(NewsMessageHelper.getPinnedSource(currentAccount));
        refreshPage(sections[0]);
        updateFooter(true);
    }

    /**
     * Saves the selection only when it was accepted, but records the answer either way. A yes
     * applies the sources asynchronously, while a no schedules a FeedRunnable after 420 ms.
     */
    public final void answerSourcesPrompt(boolean accepted) {
        if (archiveCommitted) return;
        if (accepted) {
            NewsFolderStore.setSelectedSources(this.currentAccount, folderIds);
        }
        int currentAccount = this.currentAccount;
        NewsFolderStore[] stores = NewsFolderStore.instances;
        if (!AccountController.getInstance(currentAccount).mainPreferences.getBoolean("news_tr_answered", false)) {
            PrefsUtils.putBoolean(AccountController.getInstance(currentAccount).mainPreferences, "news_tr_answered", true);
        }
        NewsFolderStore store = NewsFolderStore.getInstance(currentAccount);
        store.sourcesAccepted = accepted;
        store.saveSettings(currentAccount);
        archiveCommitted = true;
        refreshPage(sections[0]);
        updateFooter(true);
        if (accepted) {
            NewsFolderStore.applySources(this.currentAccount, new DelayedRunnable(this, (byte) 0));
        } else {
            UiThread.runDelayed(new FeedRunnable(this, (byte) 3), 420L);
        }
        refreshVisibleItems();
    }

    /**
     * The pinned source can't be toggled, and "more" opens a picker with a copy of folderIds, so
     * the picker can't change the live set directly. Any other key is toggled: remove returns
     * false when the key is absent, and the key is then added.
     */
    public final void onSourceClicked(String folderKey) {
        if (folderKey.equals(NewsMessageHelper.getPinnedSource(currentAccount))) return;
        if ("more".equals(folderKey)) {
            ListLayout.show(this, SourcesBar.moreButton,
                    NewsMessageHelper.getPinnedSource(currentAccount), new HashSet<>(folderIds),
                    null, new DelayedRunnable(this, (byte) 7));
            return;
        }
        if (!folderIds.remove(folderKey)) folderIds.add(folderKey);
        refreshPage(sections[0]);
        updateFooter(true);
    }

    /**
     * Moves a tab's pinned header by scrolling its layout manager. It returns early when the tab
     * has no anchor or list, or when the header row is not laid out.
     */
    public final void updateHeaderPosition(int tab) {
        PinnedHeaderState info = anchors[tab];
        NewsRecycler rv = sections[tab].listView;
        if (info == null || rv == null) return;

        View header = rv.layoutManager.findViewByPosition(info.adapterPosition);
        if (header == null) return;

        float y;
        float p = currentFilter.progress;

        if (!info.followsScroll) {
            // Centre the header on its anchor; the rounding offset is computed once.
            if (!info.offsetReady) {
                float footerH = measureViewHeight(header, currentFilter.expandedProgress);
                float centeredTarget = info.anchorY + info.anchorOffset - footerH / 2f;
                info.roundingOffset = Math.round(centeredTarget) - centeredTarget;
                info.offsetReady = true;
            }

            float footerH = measureViewHeight(header, -1f);
            y = info.anchorY + info.anchorOffset - footerH / 2f + info.roundingOffset;
        } else {
            // The scroll-following position is the base y lifted by scrollFactor times the header
            // height.
            float hiddenY = info.baseY;
            float footerH = measureViewHeight(header, -1f);
            float scrollY = hiddenY - info.scrollFactor * footerH;
            float separator = footerH + scrollY;

            // t maps progress from expandThreshold..1 onto 0..1, and a threshold of 1 or more pins
            // t at 0. Example: threshold 0.5 and progress 0.75 give t = 0.5.
            float t = info.expandThreshold >= 1f ? 0f : Math.max(0f, Math.min(1f, (p - info.expandThreshold) / (1f - info.expandThreshold)));

            // Clamp between bounds interpolated from the collapsed to the expanded state.
            float dyBase = info.expandedMinY - Math.max(0f, info.expandedMinY - info.collapsedMinY) * (1f - t);
            float dySep = info.expandedMaxY + Math.max(0f, info.collapsedMaxY - info.expandedMaxY) * (1f - t);
            // The bottom edge is clamped first and the top last, so when the bounds conflict the
            // top bound wins.
            if (separator > dySep) {
                scrollY = dySep - footerH;
            }
            if (scrollY < dyBase) {
                scrollY = dyBase;
            }
            y = scrollY;
        }

        info.currentY = y;
        info.positioned = true;
        // currentY stores the unrounded value, while the scroll uses the rounded value minus the
        // list's top padding.
        rv.layoutManager.scrollToPositionWithOffset(info.adapterPosition, Math.round(y) - rv.getPaddingTop());
    }

    public final void clearGlassEngine() {
        glassEngine.clear();
    }

    /**
     * Refreshes every ExpandableCell currently attached in any section, then prefetches sponsored
     * content for position 0.
     */
    public final void refreshVisibleItems() {
        for (FeedSectionState state : sections) {
            if (state.listView == null) continue;
            for (int i = 0; i < state.listView.getChildCount(); ++i) {
                View child = state.listView.getChildAt(i);
                if (child instanceof ExpandableCell) {
                    ((ExpandableCell) child).refresh(true);
                }
            }
        }
        prefetchSponsored(0);
    }

    /**
     * Loads 100 more entries of dialog list 1 for the archive prompt. It does nothing once the
     * prompt is answered, while that list is loading, when it already holds 1000 dialogs, or when
     * both end-reached flags are set.
     */
    public final void loadArchiveMessages() {
        if (destroyed || AccountController.getInstance(currentAccount).mainPreferences.getBoolean("news_src_archive_answered", false)) return;
        AccountController mc = getMessagesController();
        if (mc.loadingDialogs.get(1)) return;
        if (mc.getDialogs(1).size() >= 1000) return;
        boolean endReached = mc.dialogsEndReached.get(1);
        boolean loadFromBeginning = !endReached;
        if (!endReached || !mc.serverDialogsEndReached.get(1)) {
            mc.loadDialogs(1, -1, 100, loadFromBeginning, null);
        }
    }

    @Override
    public final boolean onBackPressed(boolean fully) {
        if (inSelectionMode) {
            if (fully) clearSearch();
            return false;
        }
        return super.onBackPressed(fully);
    }

    @Override
    public final void onBecomeFullyHidden() {
        super.onBecomeFullyHidden();
        // The hint is kept while the action bar layout is in a transition.
        if (parentLayout == null || !((ActionBarLayout) parentLayout).isTransitioning()) hideHint();
    }

    @Override
    public final boolean onFragmentCreate() {
        // Every observer registered here is removed in onFragmentDestroy, and the two lists must
        // stay in step.
        if (!super.onFragmentCreate()) return false;
        getNotificationCenter().addObserver(this, NotificationHub.EVENT_PAGE_TRANSFORMED);
        getNotificationCenter().addObserver(this, 1);
        getNotificationCenter().addObserver(this, NotificationHub.EVENT_PAGE_SELECTED);
        getNotificationCenter().addObserver(this, NotificationHub.EVENT_STATE_EMPTY);
        getNotificationCenter().addObserver(this, NotificationHub.EVENT_STATE_CONTENT);
        loadArchiveMessages();
        selectedPosition = NewsFolderStore.getInstance(currentAccount).startOnAdded ? 1 : 0;
        // When the preferred start tab is locked, the other of tabs 0 and 1 is chosen instead.
        if (selectedPosition == FeedTabs.lockedTab()) selectedPosition = 1 - selectedPosition;
        int account = currentAccount;
        ConnectionsManager.getInstance(account).sendRequest(
                new TL_feed.TL_feed_getSettings(),
                new FeedSettingsHandler(account, (byte) 4));
        for (int i = 0; i < feedLoaders.length; ++i) {
            // Loader tags follow the section index: 2 is "search", 1 is "added", and everything
            // else is "feed".
            feedLoaders[i] = new StateAnimator(currentAccount,
                    i == 2 ? "search" : (i == 1 ? "added" : "feed"));
        }
        // The update runs after 100 ms and is cancelled in onFragmentDestroy if it has not run
        // yet.
        UiThread.runDelayed(delayedUpdate, 100L);
        String name = FeedLog.pendingUpload(currentAccount);
        if (name != null) FeedLog.queue.postRunnable(new FeedLogTask(name, (byte) 2));
        return true;
    }

    @Override
    public final void onFragmentDestroy() {
        // Unfinished file loads for cached cells are cancelled before the cache is dropped.
        for (MediaRequest capture : (Collection<MediaRequest>) cellCache.values()) getFileLoader().cancelLoadFile(capture.location);
        cellCache.clear();
        hideHint();
        // Set before the cleanup below, so any async reply that arrives afterwards is dropped by
        // the destroyed checks.
        destroyed = true;
        UiThread.cancel(delayedUpdate);
        fileCache.release();
        headerAnimator.destroyed = true;
        // Every queued native ad is destroyed and each queue is emptied, so none outlives the
        // fragment.
        for (ArrayList<NativeAd> bucket : headerAnimator.adQueues) {
            for (NativeAd ad : bucket) ad.destroy();
            bucket.clear();
        }
        // Only the bits in keepMask survive, and apply() then commits the reduced state.
        refreshHelper.state &= refreshHelper.keepMask;
        refreshHelper.apply();
        for (StateAnimator tracker : feedLoaders) {
            tracker.handler.setActive(false);
            tracker.release();
        }
        if (currentFilter.animator != null) currentFilter.animator.cancel();
        for (AnimationState s : (Collection<AnimationState>) pendingLoads.values()) {
            if (s.animator != null) s.animator.cancel();
        }
        for (AnimationState s : (Collection<AnimationState>) folderProgress.values()) {
            if (s.animator != null) s.animator.cancel();
        }
        LaunchActivity activity = LaunchActivity.instance;
        if (activity != null) activity.listenerRegistry.listeners.remove(this);
        if (actionCallbacks != null) UiThread.cancel(actionCallbacks);
        getNotificationCenter().removeObserver(this, NotificationHub.EVENT_PAGE_TRANSFORMED);
        getNotificationCenter().removeObserver(this, 1);
        getNotificationCenter().removeObserver(this, NotificationHub.EVENT_PAGE_SELECTED);
        getNotificationCenter().removeObserver(this, NotificationHub.EVENT_STATE_EMPTY);
        getNotificationCenter().removeObserver(this, NotificationHub.EVENT_STATE_CONTENT);
        setBulletinDelegate(null);
        super.onFragmentDestroy();
        for (FeedSectionState state : sections) {
            // A pending section task is taken off the queue and run right away, so its work
            // happens exactly once, now, instead of after teardown.
            if (state.pendingTask != null) {
                UiThread.cancel(state.pendingTask);
                state.pendingTask.run();
            }
            // The view references are cleared after super.onFragmentDestroy so the section states
            // no longer hold onto the views.
            state.listView = null;
            state.adapter = null;
            state.layoutManager = null;
            state.itemDecoration = null;
            state.headerView = null;
            state.footerView = null;
            state.progressView = null;
            state.emptyView = null;
            state.itemAnimator = null;
            state.tooltipView = null;
            state.imagePreloader = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The same transition check as onBecomeFullyHidden.
        if (parentLayout == null || !((ActionBarLayout) parentLayout).isTransitioning()) hideHint();
        refreshVisibleCells();
        // With search focus, only the pager's current page is reloaded, and only if it is stale.
        if (hasSearchFocus) {
            PagerView currentPager = this.pager;
            if (currentPager != null) loadPageIfStale(currentPager.getCurrentPosition());
        }
    }
}
