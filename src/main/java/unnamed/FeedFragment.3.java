/*
 * Runs a three-page feed screen: each page's list, items and loading flags live in `sections`,
 * indexed the same way as the pager position. Page 2 is the search page and depends on
 * `searchQuery`. `updateVisibilityState` is the periodic driver: it reschedules itself through
 * `delayedUpdate`, tracks per-page view time, reports sponsored cells as viewed and toggles each
 * page loader. The other methods keep the floating action button and its counter, the hint and
 * tooltip, trimming of unseen-item keys, message prefetching and the collapse icon in step with
 * that shared state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.Components.LayoutHelper;

public final class FeedFragment extends BaseFragment implements FragmentViewProvider, ChatPageHost, ThemeAware {

    /**
     * Values `getNextStep` can return. 0 means no hint is due.
     */
    private static final byte ARCHIVE_HINT_STEPS = 1;
    private static final byte ARCHIVE_HINT_FOLDERS = 2;
    private static final String PREF_ARCHIVE_HINT_ANSWERED = "news_src_archive_answered";

    public static final FeedSource EMPTY_SOURCE = new FeedSource(null, 0, null);

    /**
     * Fixed at three pages. Page 1 is the list that `collectActiveIds` and `revealPage` work on,
     * and page 2 is the one used in archive mode and for search.
     */
    public final FeedSectionState[] sections = {
            new FeedSectionState(), new FeedSectionState(), new FeedSectionState()
    };

    public PagerContainer pager;

    public final AnimationState currentFilter;
    public final int[] pageOffsets;
    public final StateAnimator[] feedLoaders;
    public final NewsMessageHelper adsLoader;
    public final ViewTimeTracker fileCache;
    public final HashMap pendingLoads;
    public final HashMap cellCache;
    public final HashMap folderProgress;

    /**
     * The badge counts one of these three sets, chosen by `selectedPage`: 2 picks `archivedIds`, 3
     * picks `folderIds`, anything else picks `selectedIds`.
     */
    public final HashSet selectedIds = new HashSet<>();
    public final HashSet archivedIds;
    public final HashSet folderIds;
    public final HashSet interestCategoryIds = new HashSet<>();

    public ActionButton fab;
    public ButtonCounterView badgeView;
    public ActionBarIconView actionButton;
    public AnimatedIconDrawable iconOff;
    public AnimatedIconDrawable hiddenTab;
    /**
     * Stays null until the first `updateFooter`, so that first call always counts as a change.
     */
    public Boolean expandedFlag;
    public TooltipView filterCallback;

    public final PageLayout[] sponsoredStates;

    public final DelayedRunnable delayedUpdate;
    public final NewsModeController refreshHelper;
    public HeaderView callbacks;
    /**
     * The last nonzero value of `getVisibleState`, kept so the badge still shows the same set
     * while the button fades out.
     */
    public int selectedPage;
    /**
     * When nonzero, `getNextStep` returns this value without reading preferences.
     */
    public byte archiveHintMode;
    public HintView hintView;

    public int bottomInset;
    public boolean loading;
    public boolean inSelectionMode;
    public boolean collapsed;
    public boolean destroyed;
    public boolean dataChanged;
    public boolean archiveMode;
    /**
     * Holds whether this fragment was the current tab at the previous `updateVisibilityState` run;
     * that run compares it with the new value to detect transitions.
     */
    public boolean hasSearchFocus;
    public String searchQuery = "";
    public HashSet hiddenMessageKeys;

    /**
     * Shows a self-hiding two-line tooltip whose arrow points at the action bar back button. It
     * does nothing after destroy, when the root is not a FrameLayout, or when the button is not
     * visible and attached, because its position can't be measured then.
     */
    public final void showTooltip() {
        if (destroyed || !(fragmentView instanceof FrameLayout)) return;
        View back = simpleActionBar != null ? simpleActionBar.getBackButton() : null;
        if (back == null || back.getVisibility() != View.VISIBLE || !back.isAttachedToWindow()) return;
        // Any tooltip already shown is hidden first, so only one is ever on screen.
        if (filterCallback != null) filterCallback.hide(true);
        final TooltipView tt = new TooltipView(getParentActivity(), 1);
        tt.setMultiline(true);
        tt.duration = 3500L;
        tt.dismissOnTouch = true;
        tt.autoHide = true;
        tt.setCornerRadius(12f);
        tt.setTextPadding(11f, 7.15f, 11f, 6.85f);
        tt.setTextSize(14f);
        tt.arrowWidth = AndroidUtilities.dpf(16f);
        tt.arrowHeight = AndroidUtilities.dpf(7f);
        tt.arrowMargin = AndroidUtilities.dpf(6f);
        tt.arrowRadius = AndroidUtilities.dpf(2.5f);
        tt.shadowRadius = AndroidUtilities.dpf(4f);
        filterCallback = tt;
        int btnLeft = back.getLeft();
        // The left padding lines the tooltip's content up with the back button's left edge,
        // measured in the fragment's coordinates.
        tt.setPadding(Math.round(btnLeft + simpleActionBar.getLeft()), 0, AndroidUtilities.dp(8f), 0);
        // The blur source is the list of the current pager page, or page 0 when there is no pager.
        int tabForArrow = pager != null ? pager.getCurrentPosition() : 0;
        FeedSectionState section = sections[tabForArrow];
        // Newer platforms blur the list behind the tooltip, older ones get a plain color.
        if (Build.VERSION.SDK_INT >= 31 && section.listView != null) {
            tt.blurSource = section.listView;
            tt.invalidate();
        } else {
            tt.setColor(getBaseSimpleGlass().color);
        }
        // The first string is set in bold over its whole length, then the second string follows on
        // a new line in normal weight.
        SpannableStringBuilder txt = new SpannableStringBuilder(LocaleController.getString(2131746767, null));
        txt.setSpan(new FontSpan(AndroidUtilities.getBoldTypeface()), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.append('\n').append(LocaleController.getString(2131746766, null));
        tt.setText(txt);
        tt.dismissListener = new TooltipDismissListener(this, tt, (byte) 1);
        ((FrameLayout) fragmentView).addView(tt, LayoutHelper.createFrame(-1, 150, Gravity.TOP | Gravity.FILL_HORIZONTAL));
        // Both positions are taken in window coordinates so that offsets of any parents cancel
        // out. For example, a button at window x 40 inside a container at x 0, 48 px wide with
        // scale 1, gives cx = 40 + 24 = 64.
        int[] btnLoc = new int[2];
        int[] containerLoc = new int[2];
        back.getLocationInWindow(btnLoc);
        fragmentView.getLocationInWindow(containerLoc);
        float cx = btnLoc[0] - containerLoc[0] + back.getWidth() * back.getScaleX() / 2f;
        float cy = btnLoc[1] - containerLoc[1] + back.getHeight();
        // The arrow offset is measured from the tooltip's left padding, so that padding is
        // subtracted from the button centre.
        tt.setArrowPosition(0, cx - tt.getPaddingLeft());
        // Places the tooltip just under the button's bottom edge: 1.67dp up, then 4dp down.
        tt.setTranslationY((cy - AndroidUtilities.dpf(1.67f)) + AndroidUtilities.dp(4f));
        tt.show();
    }

    /**
     * Order matters: the archive hint is offered before the folders hint. Each is offered only
     * while its preference flag is unset and there is something to show (archived sources, or at
     * least one folder). Preferences are read on every call.
     */
    public final int getNextStep() {
        if (archiveHintMode != 0) return archiveHintMode;
        boolean archiveDone = AccountController.getInstance(currentAccount).preferences.getBoolean(PREF_ARCHIVE_HINT_ANSWERED, false);
        if (!archiveDone && NewsFolderStore.getArchivedCount(currentAccount) > 0) return ARCHIVE_HINT_STEPS;
        boolean foldersDone = AccountController.getInstance(currentAccount).preferences.getBoolean("news_src_folders_answered", false);
        if (!foldersDone && !NewsFolderStore.getFolders(currentAccount).isEmpty()) return ARCHIVE_HINT_FOLDERS;
        return 0;
    }

    /**
     * Acts only when the hint is visible, so repeated calls don't make other fragments visible
     * again.
     */
    public final void hideHint() {
        if (hintView != null && hintView.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.GONE);
            hintView.setBackground(null);
            setOtherFragmentsVisible(true);
        }
    }

    /**
     * Walks page 1's items and collects the dialog ids of message items that `NewsFolderStore`
     * reports as active. `seen` makes sure each id is checked only once. The result is empty when
     * page 1 has no message items.
     */
    public final HashSet collectActiveIds() {
        HashSet ids = new HashSet<>();
        HashSet seen = new HashSet<>();
        ArrayList list = sections[1].items;
        for (Object item : list) {
            if (!(item instanceof MessageItem)) continue;
            long id = MessageItem.getDialogId(((MessageItem) item).message);
            if (seen.add(id) && NewsFolderStore.isActive(currentAccount, id)) ids.add(id);
        }
        return ids;
    }

    @Override
    public final View getContentView() {
        return fragmentView;
    }

    /**
     * True only when the page has settled with an empty item list. Pages 0 and 1 also need
     * `initialized` and must not be refreshing. The search page needs a non-empty query instead.
     * Every page also needs `endReached` or no `loadingMore`. For example, page 0 that is
     * initialized, empty and not refreshing, but has `loadingMore` true and `endReached` false,
     * gives false.
     */
    public final boolean isPageReady(int pos) {
        if (pos == 2 && TextUtils.isEmpty(searchQuery)) return false;
        FeedSectionState s = sections[pos];
        return (pos == 2 || s.initialized)
                && s.items.isEmpty()
                && (pos == 2 || !s.refreshing)
                && (s.endReached || !s.loadingMore);
    }

    public final void updateVisibilityState() {
        MainTabsFragment tabs = null;
        if (getParentLayout() != null) {
            // If the stack holds several MainTabsFragments, the last one found decides visibility.
            for (BaseFragment f : (List<BaseFragment>) getParentLayout().getFragmentStack()) {
                if (f instanceof MainTabsFragment) tabs = (MainTabsFragment) f;
            }
        }
        boolean visible = tabs != null && tabs.getCurrentFragment() == this;
        boolean active = NewsSourceUtils.isTabsVisible(tabs) && !NewsSourceUtils.isBlocked(this);
        boolean search = visible && active;
        boolean keyboard = PhotoViewer.hasInstance() && PhotoViewer.getInstance().isVisible();
        boolean selection = NewsSourceUtils.isInSelection(this);
        refreshHelper.update(active, search, keyboard, selection);
        // Transitions: `onHidden` fires only when going from visible to hidden, and the `seen`
        // flags of the page layouts reset only when going from hidden to visible.
        if (!visible && hasSearchFocus) refreshHelper.onHidden();
        if (visible && !hasSearchFocus) {
            for (PageLayout s : sponsoredStates) if (s != null) s.seen = false;
        }
        hasSearchFocus = visible;
        ViewTimeTracker vt = fileCache;
        vt.account = currentAccount;
        long currentTime = SystemClock.elapsedRealtime();
        boolean shouldTrack = visible && !org.telegram.messenger.a.y;
        // Tracking starts fresh each time it turns on, so per-page times, seen items and seen ads
        // from an earlier session are discarded.
        if (shouldTrack) {
            if (!vt.tracking) {
                vt.tracking = true;
                vt.startTime = currentTime;
                for (int t = 0; t < 3; t++) {
                    vt.visibleTimes[t] = 0;
                    vt.seenItems[t].clear();
                }
                vt.seenAds.clear();
            }
        } else if (vt.tracking) {
            vt.stop();
        }
        // The interval since the previous run is capped at 1000 ms, so a long pause adds at most
        // one second. A gap of 5000 ms adds 1000, and a gap of 120 ms adds 120.
        vt.frameDelta = vt.tracking ? Math.min(currentTime - vt.lastUpdateTime, 1000L) : 0;
        vt.lastUpdateTime = currentTime;
        boolean needsFastUpdate = false;
        for (int i = 0; i < feedLoaders.length; i++) {
            // A page counts as active only when the whole fragment is active and that page's list
            // is visible. Any such page makes the next run come sooner.
            boolean isActive = active && NewsSourceUtils.isListVisible(sections[i].listView);
            needsFastUpdate |= isActive;
            // The tracker arrays have three slots, so only indices 0 to 2 are recorded.
            if (i >= 0 && i < 3) {
                vt.pageVisible[i] = isActive;
                if (vt.tracking && isActive) vt.visibleTimes[i] += vt.frameDelta;
            }
            if (isActive) {
                PageLayout cache = getTabContent(i);
                PinnedHeaderRecyclerView feed = sections[i].listView;
                if (cache != null && feed != null) {
                    int top = feed.getPaddingTop();
                    int bottom = feed.getHeight() - feed.getPaddingBottom();
                    for (int c = 0; c < feed.getChildCount(); c++) {
                        View child = feed.getChildAt(c);
                        if (!(child instanceof OverlayCell) || child.getHeight() <= 0 || ((OverlayCell) child).hidden)
                            continue;
                        // A sponsored cell counts as seen once at least half of it is on screen.
                        int intersection = Math.min(bottom, child.getBottom()) - Math.max(top, child.getTop());
                        // Doubling the intersection avoids a division. A 200 px cell with 100 px
                        // on screen gives 200 >= 200 and counts, while 99 px gives 198 and
                        // doesn't.
                        if (intersection << 1 >= child.getHeight()) {
                            PendingRow nativeAd = ((OverlayCell) child).getAd();
                            if (vt.tracking && nativeAd != null) vt.seenAds.add(nativeAd);
                        }
                        if (intersection << 1 >= child.getHeight()) {
                            PendingRow nativeAd2 = ((OverlayCell) child).getAd();
                            // The `viewed` flag makes the view request go out at most once per ad
                            // object. The null callback means the response is ignored.
                            if (nativeAd2 != null && !nativeAd2.viewed) {
                                nativeAd2.viewed = true;
                                TLRPC.TL_messages_viewSponsoredMessage req = new TLRPC.TL_messages_viewSponsoredMessage();
                                req.random_id = nativeAd2.sponsoredMessage.random_id;
                                ConnectionsManager.getInstance(cache.currentAccount).sendRequest(req, null);
                            }
                        }
                    }
                }
            }
            // Every page is updated on each run, and its loader is switched on or off to match its
            // activity.
            updatePageState(i);
            feedLoaders[i].state.setActive(isActive);
            feedLoaders[i].state.update();
        }
        // Reschedules itself: after 100 ms while any page is active or search is on, otherwise
        // after 400 ms.
        AndroidUtilities.runOnUiThread(delayedUpdate, needsFastUpdate || search ? 100 : 400);
    }

    /**
     * True while any reveal animation is still running: the global filter, a per-item state in
     * `pendingLoads`, or a per-folder state in `folderProgress`.
     */
    public final boolean hasPendingLoads() {
        if (currentFilter.isRunning()) return true;
        for (Object s : pendingLoads.values())
            if (((AnimationState) s).isRunning()) return true;
        for (Object s : folderProgress.values())
            if (((AnimationState) s).isRunning()) return true;
        return false;
    }

    /**
     * Shrinks a page's set of new-item keys down to those still above the first fully visible row.
     * It applies only to pages 0 and 1, only when that page is the current one, and not during
     * selection mode.
     */
    public final void trimStaleIds(int pageIndex) {
        if (destroyed || inSelectionMode) return;
        if (pageIndex != 0 && pageIndex != 1) return;
        if (pager != null && pager.getCurrentPosition() != pageIndex) return;
        FeedSectionState page = sections[pageIndex];
        HashSet targetIds = page.newItemKeys;
        if (targetIds.isEmpty()) return;
        if (page.listView == null || page.listView.getChildCount() == 0) return;

        PinnedHeaderRecyclerView feed = page.listView;
        // The top edge comes from the tab offset, not the list padding. Both edges allow a 1dp
        // tolerance so rounding does not exclude a row that fits.
        int padTop = Math.round(getTabOffset(pageIndex));
        int padBottom = feed.getHeight() - feed.getPaddingBottom();
        // The list is back at its top: nothing is left above.
        View first = feed.layoutManager.m(0);
        // The list is back at its top, or can't scroll up: nothing is left above, so every key is
        // cleared.
        if (first != null && first.getTop() >= padTop - AndroidUtilities.dp(1.0f)) {
            targetIds.clear();
            return;
        }
        if (!feed.canScrollVertically(-1)) {
            targetIds.clear();
            return;
        }
        // Takes the smallest adapter position among children that fit fully between the edges. It
        // does not rely on child order.
        int firstVis = -1;
        for (int c = 0; c < feed.getChildCount(); c++) {
            View child = feed.getChildAt(c);
            int adapterPosition = feed.getChildAdapterPosition(child);
            if (adapterPosition >= 0
                    && child.getTop() >= padTop - AndroidUtilities.dp(1.0f)
                    && child.getBottom() <= padBottom + AndroidUtilities.dp(1.0f)
                    && (firstVis < 0 || adapterPosition < firstVis)) {
                firstVis = adapterPosition;
            }
        }
        // With no fully visible row the set is left as it is, because the boundary is unknown.
        if (firstVis < 0) return;
        HashSet aboveIds = new HashSet<>();
        for (int pos = 0; pos < firstVis; pos++) {
            ItemView v = feed.adapter.getItem(pos);
            if (v != null && v.data instanceof MessageItem) {
                String trimKey = messageKey(((MessageItem) v.data).message);
                if (targetIds.contains(trimKey)) aboveIds.add(trimKey);
            }
        }
        // Keys at or below the boundary, or not found above it, are dropped. For example, with
        // targets {a, b, c}, a at position 2, b at position 7 and the first visible row at 5, the
        // result is {a}.
        targetIds.retainAll(aboveIds);
    }

    /**
     * Works only on page 0 and only when the helper is enabled for the account. Messages in the
     * range from `K0()` to `M0()` are queued with mode 1 and no duplicate check. Then up to 12
     * message rows after that range are queued with mode 0, skipping keys already loading or
     * loaded.
     */
    public final void prefetchSponsored(int pageIndex) {
        if (pageIndex != 0 || !NewsMessageHelper.isEnabled(currentAccount)) return;
        FeedSectionState page = sections[pageIndex];
        if (page.listView == null || page.listView.adapter == null) return;
        int firstCompleted = page.listView.layoutManager.K0();
        int lastCompleted = page.listView.layoutManager.M0();
        // A negative first position means nothing is laid out yet.
        if (firstCompleted < 0) return;
        int count = page.listView.adapter.rows.size();
        for (int pos = firstCompleted; pos <= lastCompleted && pos < count; pos++) {
            ItemView v = page.listView.adapter.getItem(pos);
            if (v != null && v.data instanceof MessageItem) {
                TLRPC.Message sporMessage = ((MessageItem) v.data).message;
                int account = adsLoader.account;
                if (NewsMessageHelper.isSupported(sporMessage) && NewsMessageHelper.isEnabled(account) && !adsLoader.paused) {
                    RequestQueue.getInstance(account).enqueue(new MessageLoadTask(adsLoader, sporMessage, (byte) 1));
                }
            }
        }
        // Preload up to 12 messages below the visible range.
        int prefetched = 0;
        for (int pos = lastCompleted + 1; pos < count && prefetched < 12; pos++) {
            ItemView v = page.listView.adapter.getItem(pos);
            if (v != null && v.data instanceof MessageItem) {
                TLRPC.Message nearMessage = ((MessageItem) v.data).message;
                int account = adsLoader.account;
                if (NewsMessageHelper.isSupported(nearMessage) && NewsMessageHelper.isEnabled(account) && !adsLoader.paused) {
                    String key = NewsMessageHelper.getKey(nearMessage);
                    if (!adsLoader.loadingKeys.containsKey(key) && !adsLoader.loadedKeys.containsKey(key)) {
                        RequestQueue.getInstance(account).enqueue(new MessageLoadTask(adsLoader, nearMessage, (byte) 0));
                    }
                }
                // The counter counts every message row, including unsupported ones, so the
                // look-ahead covers 12 message rows rather than 12 requests. Non-message rows are
                // not counted.
                prefetched++;
            }
        }
    }

    /**
     * True if any page's list reports that it is scrolling.
     */
    public final boolean isAnyPageScrolling() {
        for (FeedSectionState s : sections) {
            if (s.listView != null && s.listView.scrolling) return true;
        }
        return false;
    }

    /**
     * Uses the item's own animation state when there is one, otherwise the global filter. The item
     * counts as revealed past the midpoint: 0.6 gives true and exactly 0.5 gives false.
     */
    public final boolean isRevealed(int pageIndex, MessageItem item) {
        AnimationState state = (AnimationState) pendingLoads.get(cacheKey(pageIndex, item));
        return (state != null ? state.progress : currentFilter.progress) > 0.5f;
    }

    /**
     * Refreshes the adapter, then finds the page's index by identity. A page that is not in
     * `sections` gets no scroll task. Posting to the list runs the task after the pending layout
     * pass.
     */
    public final void refreshPage(FeedSectionState page) {
        if (page.listView != null) page.listView.adapter.refresh(true);
        if (page.listView == null || !NewsMessageHelper.isEnabled(currentAccount)) return;
        int pageIndex = -1;
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] == page) {
                pageIndex = i;
                break;
            }
        }
        if (pageIndex >= 0) page.listView.post(new ScrollRunnable(this, pageIndex, (byte) 0));
    }

    /**
     * Answers only when `forward` equals `LocaleController.isRtl`, so in left-to-right layouts
     * only `forward == false` can return true. In archive mode it checks page 2's list, otherwise
     * the current pager page, and gives false when there is no pager.
     */
    public final boolean isScrollAtEnd(boolean forward) {
        if (LocaleController.isRtl != forward) return false;
        PinnedHeaderRecyclerView f = archiveMode ? sections[2].listView :
                pager == null ? null : sections[pager.getCurrentPosition()].listView;
        return ViewUtils.isPresent(f) && f.scrolledToEnd;
    }

    /**
     * The button is shown while `getVisibleState` is nonzero. It animates only on a real change;
     * otherwise it snaps to the target pose when its visibility does not match or when animation
     * is off. Every page's bottom padding is then matched to `getPreferredHeight`.
     */
    public final void updateFooter(boolean animate) {
        boolean visible = getVisibleState() != 0;
        if (fab != null) {
            boolean changed = expandedFlag == null || expandedFlag != visible;
            if (changed || (!animate && fab.getVisibility() != (visible ? View.VISIBLE : View.GONE))) {
                expandedFlag = visible;
                // Cancelling first stops a running show or hide from carrying on against the new
                // target.
                fab.animate().cancel();
                if (animate && changed) {
                    if (visible) {
                        // The start pose is set only when the button is not visible, so a partly
                        // hidden button grows from where it is.
                        if (fab.getVisibility() != View.VISIBLE) {
                            fab.setAlpha(0f);
                            fab.setScaleX(0.7f);
                            fab.setScaleY(0.7f);
                            fab.setTranslationY(AndroidUtilities.dp(10f));
                        }
                        fab.setVisibility(View.VISIBLE);
                        fab.animate().alpha(1f).scaleX(1f).scaleY(1f)
                                .translationY(0)
                                .setDuration(320)
                                .setInterpolator(Interpolators.EASE_OUT)
                                .withEndAction(null)
                                .start();
                    } else {
                        fab.animate().alpha(0f).scaleX(0.7f).scaleY(0.7f)
                                .translationY(AndroidUtilities.dp(10f))
                                .setDuration(320)
                                .setInterpolator(Interpolators.EASE_OUT)
                                .withEndAction(new DelayedRunnable(this, (byte) 19))
                                .start();
                    }
                } else {
                    fab.setAlpha(visible ? 1f : 0f);
                    fab.setScaleX(visible ? 1f : 0.7f);
                    fab.setScaleY(visible ? 1f : 0.7f);
                    fab.setTranslationY(visible ? 0 : AndroidUtilities.dp(10f));
                    fab.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
            // Tapping is disabled while loading, even when the button is shown.
            fab.setEnabled(visible && !loading);
            badgeView.setLoading(loading);
            int tabDisplay = getVisibleState();
            // `selectedPage` keeps its last nonzero value, so when the state drops to 0 the badge
            // keeps the set it showed before.
            if (tabDisplay != 0) selectedPage = tabDisplay;
            int displayId = selectedPage;
            HashSet count = displayId == 2 ? archivedIds : displayId == 3 ? folderIds : selectedIds;
            String label = LocaleController.getString(
                    displayId == 2 || displayId == 3
                            ? 2131746754
                            : 2131746778, null);
            badgeView.setText(label, animate, true);
            badgeView.setCount(count.size(), animate);
            // Content description is the label, a comma, then the count, for example "label, 3".
            fab.setContentDescription(new StringBuilder(label).append(", ").append(count.size()).toString());
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) fab.getLayoutParams();
            // The button sits 72dp above whatever bottom inset was last stored.
            fl.bottomMargin = bottomInset + AndroidUtilities.dp(72.0f);
            fab.setLayoutParams(fl);
        }
        for (int i = 0; i < sections.length; i++) {
            FeedSectionState feedState = sections[i];
            if (feedState.listView == null) continue;
            int targetPadding = getPreferredHeight(i);
            // The padding is changed, and the empty view laid out again, only when the value
            // differs, which avoids extra layout passes.
            if (feedState.listView.getPaddingBottom() != targetPadding) {
                feedState.listView.setPadding(0, feedState.listView.getPaddingTop(), 0, targetPadding);
                if (feedState.emptyView != null) feedState.emptyView.requestLayout();
            }
        }
    }

    /**
     * Clears `hiddenMessageKeys` for any list, but only page 1's list is refreshed, scrolled to
     * its top and animated in: it slides up from 12dp to 0 and its alpha goes to 1 over 320 ms.
     */
    public final void revealPage(PinnedHeaderRecyclerView feed) {
        hiddenMessageKeys = null;
        if (sections[1].listView != feed) return;
        feed.adapter.refresh(false);
        feed.scrollToPosition(0);
        feed.setTranslationY(AndroidUtilities.dp(12f));
        feed.animate().alpha(1f).translationY(0).setDuration(320)
                .setInterpolator(Interpolators.EASE_OUT).withEndAction(null).start();
        glassEngine.update();
    }

    /**
     * Sets the collapse button's description and icon from `collapsed`. Both drawables are created
     * once, on the first call that finds an icon view, and reused after that.
     */
    public final void updateIcon(boolean animated) {
        if (actionButton == null) return;
        actionButton.setContentDescription(LocaleController.getString(
                collapsed ? 2131746798 : 2131746795, null));
        ImageView iv = actionButton.getIconView();
        if (iv == null) return;
        if (iconOff == null) {
            iconOff = new AnimatedIconDrawable(2131820699,
                    AndroidUtilities.dp(24f), AndroidUtilities.dp(24f));
            iconOff.setParentView(iv);
            iconOff.setLoop(true);
            iconOff.autoStart = true;
            iconOff.setRepeatCount(0);
            hiddenTab = new AnimatedIconDrawable(2131820696,
                    AndroidUtilities.dp(24f), AndroidUtilities.dp(24f));
            hiddenTab.setParentView(iv);
            hiddenTab.setLoop(true);
            hiddenTab.autoStart = true;
            hiddenTab.setRepeatCount(0);
        }
        AnimatedIconDrawable icon = collapsed ?
                hiddenTab : iconOff;
        // Before API 26 the animator check does not exist, so animation is allowed there. Both
        // start frames are reset so either icon plays from its beginning.
        if (animated && (Build.VERSION.SDK_INT < 26 || ValueAnimator.areAnimatorsEnabled())) {
            iconOff.setStartFrame(0);
            hiddenTab.setStartFrame(0);
            iv.setImageDrawable(icon);
            icon.start();
        } else {
            // Without animation, jump straight to the last frame.
            icon.stop();
            icon.setCurrentFrame(icon.metadata[0] - 1, false, false);
            iv.setImageDrawable(icon);
        }
    }

}
