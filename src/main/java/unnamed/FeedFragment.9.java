/*
 * Hosts a paged feed of message lists, with one FeedSectionState per page and a
 * PinnedHeaderRecyclerView for each page built by createPageList. alignPageScroll places a
 * layout's pending rows among a page's messages, using row heights that were measured or averaged,
 * and asks for sponsored messages once nothing is left pending. saveHiddenPage stores which page
 * is hidden, moves the pager off that page, rebuilds the filter panel in place and refreshes pages
 * that are not visible.
 */
package unnamed;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BaseFragment;

public final class FeedFragment extends BaseFragment implements FragmentViewProvider, ChatPageHost, ThemeAware {
    public HintView hintView;
    public ThemeDelegate theme;
    public boolean loading;
    public boolean destroyed;
    public boolean interestsLoading;
    public boolean interestsFailed;
    public PagerContainer pager;
    public HeaderView callbacks;
    /**
     * Indexed by page number; alignPageScroll and createPageList both read sections[i] for the
     * page index they are given.
     */
    public final FeedSectionState[] sections = {new FeedSectionState(), new FeedSectionState(), new FeedSectionState()};

    public final ArrayList pendingItems = new ArrayList<>();
    public final HashSet archivedIds = new HashSet<>();
    public String searchQuery = "";
    public final HashSet interestCategoryIds;

    public int selectedPage;
    public final ScrollHelper headerAnimator;

    public final void alignPageScroll(int i) {
        PageLayout layout = getTabContent(i);
        FeedSectionState section = sections[i];
        // Rows are placed only when the page is laid out, idle and current; a stale loaded
        // section, a busy one or any pending load leaves the work for a later call.
        if (layout == null || destroyed || section.recycler == null || !section.visible || section.loaded && section.stale || section.busy || hasPendingLoads())
            return;

        PinnedHeaderRecyclerView rv = section.recycler;
        HashMap heights = section.heights;
        int height = rv.getHeight();
        if (height <= 0)
            return;

        // Pending rows are anchored to messages below the viewport.
        // Measured heights are used where known; unseen rows use the average height.
        HashMap measured = new HashMap<>();
        // Heights of on-screen cells are recorded into section.heights, so later passes can still
        // size those rows after they scroll away.
        for (int child = 0; child < rv.getChildCount(); child++) {
            View view = rv.getChildAt(child);
            if (view instanceof ExpandableCell && ((ExpandableCell) view).getMessage() != null) {
                String key = messageKey(((ExpandableCell) view).getMessage().message);
                measured.put(key, view);
                heights.put(key, view.getHeight());
            }
        }

        ArrayList slots = new ArrayList<>();
        ArrayList pending = layout.pendingRows, placed = layout.placedRows;
        for (Object item : section.messages) {
            if (item instanceof MessageItem)
                slots.add(messageKey(((MessageItem) item).message));
        }
        if (slots.isEmpty())
            return;

        int reference = -1;
        // reference is the last slot currently on screen, and slots after it count as below the
        // viewport; it stays -1 when no message cell is visible.
        for (int index = slots.size() - 1; index >= 0 && reference < 0; index--) {
            if (measured.containsKey(slots.get(index)))
                reference = index;
        }
        float average = 0f;
        for (Integer sample : (Collection<Integer>) heights.values())
            average += sample;
        // With no recorded heights, each row is guessed at a quarter of the list height, for
        // example 250 for a 1000-pixel list.
        average = heights.isEmpty() ? height / 4f : average / heights.size();

        boolean aligned = false;
        while (!pending.isEmpty()) {
            PendingRow next = placed.isEmpty() ? null : (PendingRow) ListUtils.fromEnd(1, placed);
            int current = next == null ? -1 : slots.indexOf(next.anchorKey);
            if (next != null && current < 0)
                break;

            // The conditional is parenthesised, so with nothing placed current is -1 and an
            // initialOffset of 3 gives target 2; after a row at slot 5, a followingOffset of 4
            // gives target 9.
            int target = (next == null ? layout.initialOffset : layout.followingOffset) + current;
            boolean trailing = next != null && section.trailingFixed;
            float offset = 0f;
            int move = -1;
            // When trailingFixed is set, rows after the first never anchor to the last slot.
            int end = trailing ? slots.size() - 1 : slots.size();
            for (int scan = current + 1; scan < end; scan++) {
                View sized = (View) measured.get(slots.get(scan));
                boolean unloaded = sized == null && scan > reference;
                // Only the first row may anchor beyond the last visible slot using estimated
                // heights; later rows stop scanning there.
                if (unloaded && next != null)
                    break;
                Integer sampled = sized != null ? sized.getHeight() : (Integer) heights.get(slots.get(scan));
                offset += sampled != null ? sampled : average;
                // A slot qualifies when it is at or past target and, for rows after the first, at
                // least twice the list height has been accumulated (2000 for a 1000-pixel list).
                // It must also reach the bottom edge: either an on-screen cell whose bottom is at
                // or below the list height, or an unseen slot below the viewport.
                if (scan >= target && (next == null || !(offset < height << 1)) && (sized != null ? sized.getBottom() >= height : unloaded)) {
                    move = scan;
                    break;
                }
            }
            // With trailingFixed set, the first row always lands somewhere, clamped to the last
            // slot.
            if (move < 0 && next == null && section.trailingFixed)
                move = Math.min(target, slots.size() - 1);
            if (move < 0)
                break;
            // Pending rows are consumed from the front in order, and the last placed row becomes
            // the anchor for the next scan.
            PendingRow row = (PendingRow) pending.remove(0);
            row.anchorKey = (String) slots.get(move);
            placed.add(row);
            aligned = true;
        }
        if (aligned)
            notifyPageRowsChanged(section);
        PendingRow top = placed.isEmpty() ? null : (PendingRow) ListUtils.fromEnd(1, placed);
        // Sponsored messages are requested only when nothing is pending and either no row was
        // placed, or the newest anchor is not below the viewport and trailingFixed is off.
        if (pending.isEmpty() && (top == null || slots.indexOf(top.anchorKey) <= reference && !section.trailingFixed))
            loadSponsoredMessages(i);
    }

    public final PinnedHeaderRecyclerView createPageList(Context context, int i) {
        FeedSectionState section = sections[i];
        PinnedHeaderRecyclerView list = new PinnedHeaderRecyclerView(this, context, i,
                new PageBindListener(this, i, section, context, (byte) 7), new PageHeightListener(this, i, section, (byte) 12),
                new PageScrollSource(this, i, (byte) 20));
        // Content draws under the padding, which reserves room for the action bar at the top and
        // the page's preferred height at the bottom.
        list.setClipToPadding(false);
        list.setPadding(0, getActionBarTotalHeight(), 0, getPreferredHeight(i));
        list.addOnScrollListener(new PageScrollListener(this, i, list, section));
        glassEngine.attach(list);
        return list;
    }

    // A negative page means no page is hidden; pages not yet shown are then refreshed.
    public final void saveHiddenPage(int page) {
        ApplicationLoader.applicationContext.getSharedPreferences("plusnews", 0).edit().putInt("hiddenPage", page).apply();
        // Only pages 0 and 1 are handled here, so hiding the page being shown switches the pager
        // to the other one.
        if (page >= 0 && pager != null && pager.getCurrentPosition() == page)
            pager.setPosition(1 - page);
        if (callbacks != null && callbacks.getParent() instanceof ViewGroup && getParentActivity() != null) {
            ViewGroup parent = (ViewGroup) callbacks.getParent();
            int position = parent.indexOfChild(callbacks);
            ViewGroup.LayoutParams params = callbacks.getLayoutParams();
            // The panel is replaced at the same child index with the same layout params, which
            // keeps sibling order and sizing; its tab indicator is then restored to the pager's
            // current position.
            parent.removeView(callbacks);
            parent.addView(callbacks = createFilterPanel(getParentActivity()), position, params);
            if (pager != null) callbacks.setTabPosition(1f, pager.getCurrentPosition());
        }
        if (page < 0)
            for (int i = 0; i < 2; i++)
                if (!sections[i].visible) refreshPage(i, true);
    }
}
