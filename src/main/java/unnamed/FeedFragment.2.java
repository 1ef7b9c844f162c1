/*
 * Runs a feed screen with three pages in `pages`. Indices 0 and 1 are the feed lists, and index 2
 * is the search results list that setSearchQuery resets and shows in place of the viewPager.
 * Layout values build on each other: getActionBarHeight feeds getHeaderBottom, which subtracts
 * getHeaderOffset, and getFirstVisiblePosition uses that bottom to skip rows still under the
 * header. getBannerType picks the bottom banner, and getBottomPadding adds room for it, for
 * bottomInset and, on the search page, for the keyboard height that onApplyInsets records. Shared
 * flags such as searchMode, expanded and the "news_pinch_done" preference decide when banners,
 * animations and page refreshes run.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class FeedFragment extends BaseFragment implements FragmentViewProvider, ChatPageHost, ThemeAware {
    public boolean sourcesLoaded;
    public boolean hintAvailable;
    public boolean hintDismissed;
    public FeedHelper primaryHelper;
    public FeedHelper secondaryHelper;
    public boolean pinchHintShown;
    public boolean pinchHintExpanded;
    public float searchProgress;
    public ValueAnimator searchAnimator;
    public int bottomInset;
    public boolean searchMode;
    public boolean searchResultsVisible;
    public boolean forceApplyBanner;
    public int keyboardHeight;
    public boolean sponsoredDisabled;
    public FeedRunnable searchRunnable;
    public boolean opened;
    public boolean started;
    public String lastQuery;
    public boolean scrollPending;
    public FeedPager viewPager;
    /**
     * Read only by getBannerType, where the source-changes banner needs this to be 0.
     */
    public byte sourcesState;
    /**
     * Indices 0 and 1 are feed pages and 2 is the search page; several methods accept only 0 and 1
     * and return early or do nothing for 2.
     */
    public final FeedPage[] pages = {new FeedPage(), new FeedPage(), new FeedPage()};
    /**
     * getBannerType offers the apply banner on page 0 only when this list is non-empty and
     * selectedIds is non-empty and differs from initialIds.
     */
    public final ArrayList pendingChanges = new ArrayList<>();
    public final HashSet selectedIds = new HashSet<>();
    public final HashSet initialIds = new HashSet<>();
    public String searchQuery = "";
    public boolean expanded;
    public final ExpandProgress expandProgress;
    /**
     * Every value here is animated to the same target as expandProgress whenever setExpanded
     * changes state.
     */
    public final HashMap cardExpandProgress;
    /**
     * One slot per page. scrollToTop clears its slot, and setExpanded either refills every slot or
     * deactivates what is in it.
     */
    public final ScrollAnchor[] anchors;
    public final ViewTracker viewTracker;
    public final HashSet selectedSources;
    public final HashSet savedSources;
    public final SourcesAdapter sourcesAdapter;
    public final HashSet hiddenIds;
    public final SponsoredState[] sponsoredStates;
    public final SourcesController sourcesController;
    public final EmptyStateController emptyStateController;
    public int pendingScrollPosition;
    public int lastFirstVisible;
    /**
     * Refilled with -1 by setExpanded each time the expanded state flips.
     */
    public final int[] pageOffsets;

    /**
     * Builds a horizontal row of two equal buttons; i is the top corner radius in dp. The first
     * button rounds only its top-left corner and the second only its top-right, so together the
     * row reads as one card with rounded top edges. Each button's listener gets its index flag and
     * both runnables.
     */
    public final LinearLayout createButtonsLayout(int i, Runnable runnable, Runnable runnable2) {
        LinearLayout linearLayout = new LinearLayout(getParentActivity());
        linearLayout.setOrientation(0);
        linearLayout.setMinimumWidth(AndroidUtilities.dp(220.0f));
        linearLayout.setMinimumHeight(AndroidUtilities.dp(64.0f));
        int themedColor = getThemedColor(Theme.key_feedbackIcon);
        int themedColor2 = getThemedColor(Theme.key_feedbackText);
        int themedColor3 = getThemedColor(Theme.key_listSelector);
        for (int i2 = 0; i2 < 2; i2++) {
            final boolean z = i2 == 0;
            LinearLayout linearLayout2 = new LinearLayout(getParentActivity());
            linearLayout2.setOrientation(1);
            linearLayout2.setGravity(17);
            ImageView imageView = new ImageView(getParentActivity());
            imageView.setImageResource(z ? 2131232661 : 2131232660);
            imageView.setColorFilter(new PorterDuffColorFilter(themedColor, PorterDuff.Mode.SRC_IN));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout2.addView(imageView, LayoutHelper.createLinear(30, 30, 1));
            TextView textView = new TextView(getParentActivity());
            textView.setText(LocaleStrings.getString(z ? 2131746792 : 2131746783, null));
            textView.setTextSize(12.0f);
            textView.setTextColor(themedColor2);
            textView.setSingleLine(true);
            linearLayout2.addView(textView, LayoutHelper.createLinearMargins(-2, -2, 1, 0, 3, 0, 0));
            // Corner radii are given in GradientDrawable's pairs order: top-left, top-right,
            // bottom-right, bottom-left. For example, i = 12 rounds only the first pair or only
            // the second pair by 12dp.
            float fN = AndroidUtilities.dp(i);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The drawable only serves as the ripple mask, so its opaque color matters only for
            // the shape it covers.
            gradientDrawable.setColor(-1);
            if (z) {
                gradientDrawable.setCornerRadii(new float[]{fN, fN, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
            } else {
                gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, fN, fN, 0.0f, 0.0f, 0.0f, 0.0f});
            }
            linearLayout2.setBackground(new RippleDrawable(ColorStateList.valueOf(themedColor3), null, gradientDrawable));
            linearLayout2.setOnClickListener(new FeedbackClickListener(z, runnable, runnable2, (byte) 2));
            // Zero width with weight 1 splits the row's width evenly between the two buttons.
            linearLayout.addView(linearLayout2, LayoutHelper.createWeighted(1.0f, 0, -1));
        }
        return linearLayout;
    }

    /**
     * Flushes the view tracker before queuing the event. The event is posted to the stats queue
     * only when it reports it should be sent and the account has a session id; otherwise it is
     * dropped without notice.
     */
    public final void postAdInfoAction(FeedEvent event) {
        viewTracker.flush();
        String sessionId = FeedStats.getSessionId(currentAccount);
        if (event.shouldSend() && sessionId != null) {
            FeedStats.statsQueue.postRunnable(new FeedStatsTask(sessionId, event, (byte) 0));
        }
    }

    /**
     * Returns the smallest adapter position among children whose bottom reaches more than 1dp past
     * the header bottom, or -1 when the list is missing, empty or every row is hidden. Example:
     * header bottom 200px and 1dp = 3px, so a child ending at 203 is skipped and one ending at 204
     * counts.
     */
    public final int getFirstVisiblePosition(int i) {
        FeedPage page = pages[i];
        ViewGroup listView = page.listView;
        int position = -1;
        if (listView != null && listView.getChildCount() != 0) {
            int top = Math.round(getHeaderBottom(i));
            for (int i2 = 0; i2 < page.listView.getChildCount(); i2++) {
                View child = page.listView.getChildAt(i2);
                int adapterPosition = page.listView.getChildAdapterPosition(child);
                // Children with a negative adapter position, such as views not bound to an item,
                // are ignored.
                if (adapterPosition >= 0 && child.getBottom() > AndroidUtilities.dp(1.0F) + top
                        && (position < 0 || adapterPosition < position)) {
                    position = adapterPosition;
                }
            }
        }
        return position;
    }

    /**
     * Sends at most one request per sponsored state. It requires a state, sponsored loading not
     * disabled, and a state that is neither loading nor loaded and still has no messages.
     */
    public final void loadSponsoredMessages(int i) {
        SponsoredState state = getSponsoredState(i);
        if (state != null && !sponsoredDisabled) {
            int classGuid = this.classGuid;
            SponsoredLoadedCallback callback = new SponsoredLoadedCallback(this, i, (byte) 1);
            if (!state.loading && !state.loaded && state.messages.isEmpty()) {
                // Set before sending, so a second call made while the request is in flight passes
                // the guard and returns.
                state.loading = true;
                TL_feed.TL_feed_getSponsoredMessages request = new TL_feed.TL_feed_getSponsoredMessages();
                request.for_you = state.forYou;
                ConnectionsManager instance = ConnectionsManager.getInstance(state.account);
                int requestId = instance.sendRequestTyped(request, new SponsoredResponseParser((byte) 0),
                        new SponsoredRequestCallback(state, callback, (byte) 3));
                // Binding to the fragment guid ties the request to this fragment; a zero guid
                // leaves it unbound.
                if (classGuid != 0) {
                    instance.bindRequestToGuid(requestId, classGuid);
                }
            }
        }
    }

    /**
     * Runs once per account. After the preference is stored, later calls return at once. It notes
     * whether the layout was more than half expanded at that moment and refreshes the two feed
     * pages so they can react to pinchHintShown.
     */
    public final void onPinchDone() {
        if (MessagesController.getInstance(currentAccount).mainPreferences.getBoolean("news_pinch_done", false)) {
            return;
        }
        UiHelper.putBoolean(MessagesController.getInstance(currentAccount).mainPreferences, "news_pinch_done", true);
        pinchHintShown = true;
        pinchHintExpanded = expandProgress.value > 0.5F;
        FeedPage[] pages = this.pages;
        updatePage(pages[0]);
        updatePage(pages[1]);
    }

    /**
     * Caches only feed pages 0 and 1. It writes the stored messages of the listed posts, together
     * with the page's top and bottom positions, on the storage queue instead of the calling
     * thread.
     */
    public final void saveFeedToCache(int i) {
        if (i != 0 && i != 1) {
            return;
        }
        FeedPage page = pages[i];
        MessagesStorage messagesStorage = getMessagesStorage();
        ArrayList list = new ArrayList<>();
        ArrayList items = page.items;
        int size = items.size();
        int count = 0;
        int i2 = 0;
        while (i2 < size) {
            Object item = items.get(i2);
            i2++;
            // Non-message entries are skipped before counting, so they never use up the 300-post
            // limit, and a whole group counts as a single post.
            if (!(item instanceof FeedMessage)) {
                continue;
            }
            // only the first 300 posts are cached
            if (++count > 300) {
                break;
            }
            FeedMessage message = (FeedMessage) item;
            // A message keyed to a non-empty group adds every member's stored message in place of
            // its own. Example: items [header, A with a group of 3, B] give count 2 and four
            // stored messages. Null members and null owners are skipped.
            ArrayList group = (ArrayList) page.groups.get(message);
            if (group != null && !group.isEmpty()) {
                int groupSize = group.size();
                int i3 = 0;
                while (i3 < groupSize) {
                    Object groupItem = group.get(i3);
                    i3++;
                    FeedMessage groupMessage = (FeedMessage) groupItem;
                    if (groupMessage != null) {
                        TLRPC.Message owner = groupMessage.messageOwner;
                        if (owner != null) {
                            list.add(owner);
                        }
                    }
                }
                continue;
            }
            TLRPC.Message owner = message.messageOwner;
            if (owner != null) {
                list.add(owner);
            }
        }
        TL_feed.FeedPosition position = page.topPosition;
        TL_feed.FeedPosition position1 = page.bottomPosition;
        // A fresh list is handed to the storage task, so later changes to the local list cannot
        // reach it.
        ArrayList messages = new ArrayList<>(list);
        messagesStorage.storageQueue.post(new SaveFeedTask(messagesStorage, i, messages, position, position1, (byte) 23));
    }

    // 0: no banner, 1: apply selected changes, 2: apply source changes, 3: hint
    public final int getBannerType() {
        // Search mode always yields 0, and a missing pager counts as page 0. On page 0,
        // forceApplyBanner gives 1 at once; otherwise the selection test comes first and the
        // undismissed hint only after it. Page 1 gives 2 only when sourcesState is 0, sources are
        // loaded, getSourcesMode() is 2 and the selected sources differ from the saved ones.
        if (!searchMode) {
            BasePager pager = this.viewPager;
            int currentPosition;
            if (pager != null) {
                currentPosition = pager.getCurrentPosition();
            } else {
                currentPosition = 0;
            }
            if (currentPosition == 0) {
                if (!forceApplyBanner) {
                    if (isPageReady(pages[0]) && !pendingChanges.isEmpty()) {
                        HashSet selected = selectedIds;
                        if (!selected.isEmpty() && !selected.equals(initialIds)) {
                            return 1;
                        }
                    }
                    if (hintAvailable && !hintDismissed) {
                        return 3;
                    }
                    return 0;
                }
                return 1;
            }
            if (currentPosition == 1 && sourcesState == 0 && sourcesLoaded && getSourcesMode() == 2
                    && !selectedSources.equals(savedSources)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Indexes outside pages are ignored, and so is a page with no list.
     */
    public final void scrollToTop(int i) {
        if (i >= 0) {
            FeedPage[] pages = this.pages;
            if (i < pages.length) {
                FeedPage page = pages[i];
                RecyclerListView listView = page.listView;
                if (listView != null) {
                    // Near the top, with the first visible position at 0 or 1, a plain smooth
                    // scroll is enough. Farther down, the saved anchor is cleared and the page's
                    // AnimatedScroller runs the scroll.
                    if (listView.layoutManager.getFirstVisiblePosition() < 2) {
                        page.listView.smoothScrollToPosition(0);
                        return;
                    }
                    anchors[i] = null;
                    AnimatedScroller scroller = page.scroller;
                    // The scroller is created on first use and cached in the page, so its
                    // callbacks are attached only once per page.
                    if (scroller == null) {
                        RecyclerListView pageList;
                        scroller = new AnimatedScroller(pageList = page.listView, pageList.layoutManager);
                        page.scroller = scroller;
                        scroller.animationCallback = new ScrollAnimationCallback(this);
                        scroller.scrollListener = new ScrollFinishedAction(this, (byte) 1);
                    }
                    scroller.setScrollDirection(1);
                    page.scroller.scrollToPosition(0, 0, false, false);
                }
            }
        }
    }

    @Override
    public final void onApplyInsets(WindowInsetsState insets) {
        // Takes the bottom of the type 8 insets as keyboardHeight. Only a change refreshes the
        // banner, without animation, which lets getBottomPadding lift the search list above it.
        int bottom = insets.impl.getInsets(8).bottom;
        if (keyboardHeight == bottom) {
            return;
        }
        keyboardHeight = bottom;
        updateBanner(false);
    }

    public final void showShareDialog(int i, FeedMessage message, ArrayList list) {
        // Channel dialog ids are negative, so negating the dialog id gives the chat id.
        TLRPC.Chat chat = getMessagesController().getChat(-FeedMessage.getDialogId(message.messageOwner));
        String link;
        if (TextUtils.isEmpty(ChatHelper.getPublicUsername(chat, false))) {
            link = null;
        } else {
            String username = ChatHelper.getPublicUsername(getMessagesController().getChat(-FeedMessage.getDialogId(message.messageOwner)), false);
            String prefix = StringHelper.join(new StringBuilder("https://"), getMessagesController().linkPrefix, "/");
            // The c/<chat id> form is reachable only if the second username lookup comes back
            // empty after the first one did not.
            link = !TextUtils.isEmpty(username) ? StringBuilders.builder(prefix, username, "/").append(message.getId()).toString()
                    : StringHelper.builder(prefix, "c/").append(-FeedMessage.getDialogId(message.messageOwner)).append("/").append(message.getId()).toString();
        }
        ShareAlert shareAlert = new ShareAlert(getParentActivity(), list, null, ChatHelper.isChannel(chat), link, false, resourceProvider);
        shareAlert.delegate = new ShareDelegate(this, i, message, (byte) 12);
        showDialog(shareAlert);
    }

    /**
     * Does nothing when the query is unchanged. Otherwise it cancels any pending delayed search
     * and resets the search page: items, ids, groups, paging offset and load flags are cleared,
     * and its running load is cancelled.
     */
    public final void setSearchQuery(String searchQuery) {
        if (!searchQuery.equals(this.searchQuery)) {
            this.searchQuery = searchQuery;
            FeedPage[] pages = this.pages;
            FeedPage page = pages[2];
            FeedRunnable searchRunnable = this.searchRunnable;
            if (searchRunnable != null) {
                AndroidUtilities.cancelRunOnUIThread(searchRunnable);
            }
            this.searchRunnable = null;
            page.items.clear();
            page.itemIds.clear();
            page.groups.clear();
            page.loadedIds.clear();
            cancelLoading(2);
            page.pendingIds.clear();
            page.nextOffset = null;
            page.loading = false;
            page.endReached = false;
            page.loadingMore = false;
            page.loadFailed = false;
            updatePage(page);
            // Results show only in search mode with a non-empty query. When visibility flips, the
            // pager and the results list swap and a 240ms animator drives the transition; showing
            // results also jumps the list back to its first row.
            boolean z = searchMode && !TextUtils.isEmpty(this.searchQuery);
            if (searchResultsVisible != z) {
                searchResultsVisible = z;
                RecyclerView listView = pages[2].listView;
                setViewVisible(viewPager, !z);
                setViewVisible(listView, z);
                if (z) {
                    listView.scrollToPosition(0);
                }
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(240L);
                animator.addUpdateListener(new AnimatorUpdater(this, (byte) 1));
                animator.start();
            }
            // Only a non-empty query schedules a new search, so clearing the text leaves the
            // search page empty.
            if (!TextUtils.isEmpty(searchQuery)) {
                // search starts after a short pause in typing
                AndroidUtilities.runOnUIThread(this.searchRunnable = new FeedRunnable(this, (byte) 1), 500L);
            }
        }
    }

    /**
     * Without a SimpleActionBar this is the plain action bar height. With one, it adds the status
     * bar when the bar occupies it, plus the bar's extra height.
     */
    public final int getActionBarHeight() {
        SimpleActionBar simpleActionBar = this.simpleActionBar;
        if (simpleActionBar == null) {
            return ActionBar.getCurrentActionBarHeight();
        }
        int statusBar = simpleActionBar.getOccupyStatusBar() ? AndroidUtilities.statusBarHeight : 0;
        int height = ActionBar.getCurrentActionBarHeight() + statusBar;
        return this.simpleActionBar.getExtraHeight() + height;
    }

    /**
     * Gives how far the header has scrolled away, from 0 to 48dp. It returns 0 for the search page
     * or an empty list, and the full 48dp once the first item has left the top. Example: padding
     * top 300 and first child y 280 give 20px.
     */
    public final float getHeaderOffset(int i) {
        int maxOffset = AndroidUtilities.dp(48.0F);
        if (i >= 0 && i < 2) {
            FeedListView listView = pages[i].listView;
            if (listView != null && listView.getChildCount() != 0) {
                if (listView.layoutManager.getFirstVisiblePosition() <= 0) {
                    View view = listView.layoutManager.getViewAt(0);
                    // A sticky header that is not translated counts as fully scrolled and falls
                    // through to the 48dp result.
                    if (view != null && (!listView.stickyHeader || view.getTranslationY() != 0.0F)) {
                        return Math.max(0.0F, Math.min(maxOffset, listView.getPaddingTop() - view.getY()));
                    }
                }
                return maxOffset;
            }
        }
        return 0.0F;
    }

    @Override
    public final void onInsetsAnimationEnd() {}

    /**
     * The base is 72dp, plus 60dp while any banner is shown, plus bottomInset. Example at density
     * 2 with a banner and an inset of 40px: 132dp = 264px, total 304px. On the search page a 600px
     * keyboard would win instead.
     */
    public final int getBottomPadding(int i) {
        int inset = bottomInset;
        int height;
        if (getBannerType() != 0) {
            height = 60;
        } else {
            height = 0;
        }
        height += 72;
        int padding = AndroidUtilities.dp(height) + inset;
        if (i == 2) {
            return Math.max(padding, keyboardHeight);
        }
        return padding;
    }

    /**
     * Logs a like or dislike stats event first. A like only shows a bulletin. A dislike also hides
     * the channel, and it drops the post and its group from the page, refreshing only if the post
     * was actually in the list.
     */
    public final void ratePost(int i, FeedMessage message, boolean like) {
        postAdInfoAction(createPostEvent(i, message, like ? "feed.likePost" : "feed.dislikePost", null));
        if (like) {
            UiHelper.showBulletin(null, 2131746791, BulletinTarget.of(this), 2131820718, 36);
            return;
        }
        ChannelFeedback.hideChannel(currentAccount, -FeedMessage.getDialogId(message.messageOwner), new ChannelHiddenCallback(this, (byte) 4), true);
        FeedPage page = pages[i];
        if (page.items.remove(message)) {
            page.groups.remove(message);
            updatePage(page);
        }
        UiHelper.showBulletin(null, 2131746782, BulletinTarget.of(this), 2131820717, 36);
    }

    /**
     * Computed as action bar height minus 9dp plus 48dp minus 4dp minus the header offset, never
     * less than the action bar height. Example with 1dp = 1px and bar 80: offset 0 gives 115,
     * while offset 48 gives 67, clamped to 80.
     */
    public final float getHeaderBottom(int i) {
        float offset = getHeaderOffset(i);
        int top = getActionBarHeight() - AndroidUtilities.dp(9.0F);
        float bottom = AndroidUtilities.dp(48.0F) + top - AndroidUtilities.dp(4.0F) - offset;
        return Math.max(getActionBarHeight(), bottom);
    }

    /**
     * Does nothing if the state is unchanged. Otherwise it resets page offsets, lays out again and
     * stores the choice in global settings before animating.
     */
    public final void setExpanded(boolean expanded, boolean resetAnchors) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            Arrays.fill(pageOffsets, -1);
            updateLayout(true);
            MessagesController.getGlobalMainSettings().edit().putBoolean("news_expanded", expanded).apply();
            // A haptic failure is swallowed so it cannot stop the toggle.
            try {
                View fragmentView = this.fragmentView;
                if (fragmentView != null) {
                    fragmentView.performHapticFeedback(3, 2);
                }
            } catch (Exception e1) {}
            FeedPage[] pages = this.pages;
            for (int i1 = 0; i1 < pages.length; i1++) {
                ScrollAnchor[] anchors = this.anchors;
                // When anchors are not reset, each page's current position is captured so it can
                // be kept through the layout change; otherwise any existing anchor is only
                // deactivated.
                if (!resetAnchors) {
                    anchors[i1] = captureAnchor(i1);
                } else {
                    ScrollAnchor anchor = anchors[i1];
                    if (anchor != null) {
                        anchor.active = false;
                    }
                }
            }
            float progress;
            if (expanded) {
                progress = 1.0F;
            } else {
                progress = 0.0F;
            }
            for (ExpandProgress cardProgress : (Collection<ExpandProgress>) cardExpandProgress.values()) {
                cardProgress.animateTo(progress);
            }
            expandProgress.animateTo(progress);
            // Feed pages are refreshed only while the pinch hint is neither completed nor already
            // shown this session.
            if (!MessagesController.getInstance(currentAccount).mainPreferences.getBoolean("news_pinch_done", false) && !pinchHintShown) {
                for (int i = 0; i < 2; i++) {
                    updatePage(pages[i]);
                }
            }
        }
    }

    /**
     * Centers a 48dp button vertically in the action bar, below the status bar when the bar
     * occupies it. Example: a 56dp bar gives (56 - 48) / 2 = 4dp plus the status bar height.
     */
    public final int getHeaderButtonTop() {
        SimpleActionBar simpleActionBar = this.simpleActionBar;
        int statusBar = simpleActionBar != null && simpleActionBar.getOccupyStatusBar() ? AndroidUtilities.statusBarHeight : 0;
        return (ActionBar.getCurrentActionBarHeight() - AndroidUtilities.dp(48.0F)) / 2 + statusBar;
    }

    /**
     * Applies to every MainTabsFragment in the parent stack, not just the first one found.
     */
    public final void setBottomTabsVisible(boolean visible) {
        if (getParentLayout() != null) {
            for (BaseFragment fragment : (List<BaseFragment>) getParentLayout().getFragmentStack()) {
                if (fragment instanceof MainTabsFragment) {
                    ((MainTabsFragment) fragment).bottomTabs.setVisible(visible, true);
                }
            }
        }
    }

    /**
     * Leaving search clears the query first, which hides results and cancels pending searches.
     */
    public final void setSearchMode(boolean searchMode) {
        if (this.searchMode == searchMode) {
            return;
        }
        this.searchMode = searchMode;
        if (!searchMode) {
            setSearchQuery("");
        }
        // Cancelling the running animator and starting from the current searchProgress lets a
        // quick toggle reverse from where it is instead of jumping.
        ValueAnimator animator = searchAnimator;
        if (animator != null) {
            animator.cancel();
        }
        (searchAnimator = ValueAnimator.ofFloat(searchProgress, searchMode ? 1.0F : 0.0F)).addUpdateListener(new AnimatorUpdater(this, (byte) 0));
        searchAnimator.setDuration(350L);
        searchAnimator.setInterpolator(Easings.standard);
        searchAnimator.start();
        // Padding and banner are refreshed after the mode changes because getBannerType returns 0
        // during search and the padding depends on it.
        updatePagePadding(0, true);
        updatePagePadding(1, true);
        updateBanner(true);
    }

    /**
     * Builds a two-level menu. A submenu lists the ad's link and its info entries, and the main
     * menu holds the entry that opens it, two fixed actions and an optional report action. The
     * menu shows over a scaled-down preview of the ad view, and the code works out the scale so
     * the preview and menu fit between the action bar and the bottom area.
     */
    public final void showAdOptions(SponsoredAdView adView) {
        SponsoredAd ad = adView.getAd();
        if (ad != null) {
            TLRPC.TL_sponsoredMessage message = ad.message;
            String url = ad.url;
            if (this.fragmentView != null) {
                ItemOptions options = ItemOptions.makeOptions(this, adView);
                ItemOptions swipeback = options.makeSwipeback();
                ActionItemCell firstItem = null;
                swipeback.add(2131232289, LocaleStrings.getString(2131753576, null), new OptionsBackAction(options, (byte) 0), false);
                swipeback.addGap();
                if (!TextUtils.isEmpty(url)) {
                    String displayUrl = "";
                    if (url != null) {
                        // The host is rebuilt in ASCII form for display. If parsing fails, the raw
                        // URL is kept, and in both cases a leading http or https scheme is removed
                        // regardless of case.
                        try {
                            Uri uri = Uri.parse(url);
                            if (uri.getHost() != null) {
                                url = UriHelper.rebuild(uri, null, null, UriHelper.toAsciiHost(uri.getHost()), null);
                            }
                        } catch (Exception e1) {}
                        displayUrl = url.replaceFirst("(?i)^https?://", "");
                    }
                    swipeback.add(2131232509, displayUrl, new AdOptionAction(this, options, ad, (byte) 0), false);
                    View view = swipeback.getLastItem();
                    if (view instanceof ActionItemCell) {
                        ActionItemCell cell = (ActionItemCell) view;
                        // Keeps the link on one line, at most 260dp wide, with an ellipsis at the
                        // end.
                        cell.setMultiline(false);
                        TextView textView = cell.getTextView();
                        textView.setMaxWidth(AndroidUtilities.dp(260.0F));
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    if (view != null) {
                        view.setOnLongClickListener(new AdLongClickListener(this, ad, (byte) 7));
                    }
                }
                String additionalInfo = ad.additionalInfo;
                if (additionalInfo != null) {
                    swipeback.add(2131232324, additionalInfo, new AdInfoAction(this, ad, (byte) 0), false);
                }
                String sponsorInfo = ad.sponsorInfo;
                if (sponsorInfo != null) {
                    swipeback.add(2131232486, sponsorInfo, new AdInfoAction(this, ad, (byte) 1), false);
                }
                options.add(2131232324, LocaleStrings.getString(2131743069, null), new SwipebackOpenAction(options, swipeback, (byte) 6), false);
                options.addGap();
                options.add(2131232357, LocaleStrings.getString(2131751274, null), new AdInfoAction(this, ad, (byte) 2), false);
                String text = LocaleStrings.getString(2131754939, null);
                // The main menu has four rows when reporting is allowed and three otherwise, and
                // this count feeds the height estimate below.
                int itemCount = 4;
                options.add(2131232486, text, new FeedRunnable(this, (byte) 4), false);
                if (message.can_report) {
                    options.add(2131232300, LocaleStrings.getString(2131744382, null), new AdOptionAction(this, options, ad, (byte) 1), false);
                }
                ViewGroup layout = swipeback.layout;
                if (layout != null) {
                    ActionItemCell lastItem = null;
                    // Finds the first and last ActionItemCell in the submenu and rounds them by
                    // 12. A lone cell gets both ends rounded.
                    for (int i1 = 0; i1 < layout.getChildCount(); i1++) {
                        if (layout.getChildAt(i1) instanceof ActionItemCell) {
                            if (firstItem == null) {
                                firstItem = (ActionItemCell) layout.getChildAt(i1);
                            }
                            lastItem = (ActionItemCell) layout.getChildAt(i1);
                        }
                    }
                    if (firstItem != null) {
                        firstItem.setCorners(12, true, firstItem == lastItem);
                    }
                    if (lastItem != null && lastItem != firstItem) {
                        lastItem.setCorners(12, false, true);
                    }
                }
                // The menu space is estimated as 48dp per row, plus 8dp of padding and a 16dp
                // margin. Example with four rows at 1dp = 1px: 192 + 8 + 16 = 216.
                int menuHeight = AndroidUtilities.dp(48.0F) * (!message.can_report ? 3 : itemCount);
                int paddedMenuHeight = AndroidUtilities.dp(8.0F) + menuHeight;
                int menuSpace = AndroidUtilities.dp(16.0F) + paddedMenuHeight;
                int[] location = new int[2];
                this.fragmentView.getLocationInWindow(location);
                int viewTop = location[1];
                int top = getActionBarHeight() + viewTop;
                // Space left below the fragment view in the root view, plus bottomInset. 72dp is
                // then added on top of that to keep the bottom area clear.
                int belowView = this.fragmentView.getRootView().getHeight() - location[1] - this.fragmentView.getHeight() + bottomInset;
                int bottom = AndroidUtilities.dp(72.0F) + belowView;
                int available = this.fragmentView.getRootView().getHeight() - top - bottom;
                int width = adView.getWidth();
                int height = adView.getHeight();
                float scaledWidth = width - AndroidUtilities.dp(16.0F);
                float fullWidth = width;
                // The scale is fitted from the space left after the menu and a 16dp margin, the
                // ad's height, the ad width after a 16dp inset relative to its full width, and
                // 0.3.
                float scale = MathHelper.fitScale(available - menuSpace - AndroidUtilities.dp(16.0F), height, scaledWidth / fullWidth, 0.3F);
                // Dividing by the scale makes the preview's corners look like 22dp once the
                // preview is shrunk.
                float radius = AndroidUtilities.dp(22.0F) / scale;
                try {
                    View fragmentView = this.fragmentView;
                    if (fragmentView != null) {
                        fragmentView.performHapticFeedback(3, 2);
                    }
                } catch (Exception e1) {}
                options.setBackground(new AdPreviewBackground(radius, scale, getThemedColor(Theme.key_dialogBackground)));
                options.blurBackground = true;
                options.dimBehind = true;
                options.dimAlpha = 0.5F;
                options.cornerRadius = (int) radius;
                options.horizontalOffset = 0;
                options.drawScrim = true;
                options.animateScrim = true;
                options.scaleScrim = true;
                options.scrimScale = scale;
                options.keepScrimScale = true;
                options.minTop = top;
                options.minBottom = bottom;
                options.fixedPosition = true;
                options.hideAnchor = true;
                options.gravity = 3;
                // Shifts right by half the width lost to scaling so the preview stays centered.
                // Example: scale 0.8 and width 1000 give 100px.
                options.translate((1.0F - scale) * fullWidth / 2.0F, 0.0F);
                options.show();
            }
        }
    }

    /**
     * Compact shimmers use thinner strokes and tighter spacing, 1.75dp and 0.6dp against 2.667dp
     * and 0.85dp. Both kinds use the same fixed colors and a 0.4dp inset on each axis.
     */
    public final ShimmerDrawable createShimmer(boolean compact) {
        ShimmerDrawable shimmer = new ShimmerDrawable(resourceProvider);
        shimmer.colorProvider = new ShimmerColorProvider((byte) 0);
        shimmer.setBackgroundColors(285212672, 117440511);
        shimmer.setLineColors(536870912, 301989887);
        shimmer.setAccentColors(536870912, 83886079);
        float strokeWidth = AndroidUtilities.dpf(compact ? 1.75F : 2.667F);
        float strokeSpacing = AndroidUtilities.dpf(compact ? 0.6F : 0.85F);
        shimmer.strokeWidth = strokeWidth;
        shimmer.strokeSpacing = strokeSpacing;
        float insetX = AndroidUtilities.dpf(0.4F);
        float insetY = AndroidUtilities.dpf(0.4F);
        shimmer.insetX = insetX;
        shimmer.insetY = insetY;
        return shimmer;
    }
}
