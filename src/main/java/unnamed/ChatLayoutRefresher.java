/*
 * Runnable whose kind byte picks one of five actions on a FeedFragment: clearing its
 * searchRunnable and calling loadFeed(2, true), applying a pending navigation bar height, a
 * periodic visibility refresh, hiding the floating button, or closing search. The refresh kind
 * finds the enclosing DividerHost in the parent's fragment stack and works out whether the
 * fragment is visible and in front. It feeds that state to the shared scroll-state holder and to
 * each feed page's tracker, then reposts the fragment's refreshRunnable on the UI thread. Any kind
 * above 3 closes search.
 */
package unnamed;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;

public final class ChatLayoutRefresher implements Runnable {
    public final byte kind;
    public final FeedFragment chatLayout;

    public ChatLayoutRefresher(FeedFragment chatLayout, byte kind) {
        super();
        this.kind = kind;
        this.chatLayout = chatLayout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The field is nulled before loading so that later code does not see this
                // already-fired runnable as still pending.
                this.chatLayout.searchRunnable = null;
                this.chatLayout.loadFeed(2, true);
                break;
            case 1:
                LaunchActivity launcher = LaunchActivity.instance;
                InsetsHelper util = launcher != null ? launcher.insetsHelper : null;
                // The height is applied only when there is no LaunchActivity or helper, or when
                // the helper counts no running inset animations. Otherwise pendingNavBarHeight is
                // left for a later run.
                if (util == null || util.animatingCount <= 0) {
                    int newNavBarHeight = this.chatLayout.pendingNavBarHeight;
                    // The floating button is repositioned only on a real change, so repeated runs
                    // with the same height do nothing.
                    if (this.chatLayout.navBarHeight != newNavBarHeight) {
                        this.chatLayout.navBarHeight = newNavBarHeight;
                        this.chatLayout.updateFloatingButton(false);
                    }
                }
                break;
            case 2:
                FeedFragment chat = this.chatLayout;
                ScrollStateHolder feedCache = chat.feedCache;
                ListAdapterHolder[] feedAdapters = chat.feedStores;
                DividerHost searchFragment = null;
                if (this.chatLayout.getParentLayout() != null) {
                    List fragments = this.chatLayout.getParentLayout().getFragmentStack();

                    // The loop does not break, so when the stack holds several DividerHost
                    // fragments, the last one wins.
                    for (BaseFragment frag : (List<BaseFragment>) fragments) {
                        if (frag instanceof DividerHost) {
                            searchFragment = (DividerHost) frag;
                        }
                    }
                }

                // For example, if the last DividerHost's current fragment is this fragment, the
                // result is true. If no DividerHost is found, it is false.
                boolean isSearchForeground = searchFragment != null && searchFragment.getCurrentFragment() == this.chatLayout;

                boolean isRootFragmentVisible = VisibilityChecker.isActive(searchFragment) && !VisibilityChecker.isCovered(this.chatLayout);
                boolean isVisibleInUI = isSearchForeground && isRootFragmentVisible;
                boolean isUiMaximized = PhotoViewer.hasInstance() && PhotoViewer.getInstance().isVisible();
                feedCache.update(isRootFragmentVisible, isVisibleInUI, isUiMaximized, VisibilityChecker.stateOf(this.chatLayout));
                // The cache is reset once, on the tick where the fragment stops being in front
                // (wasSearching true, now false). Updating wasSearching right after keeps the
                // reset from repeating on later ticks.
                if (!isSearchForeground && this.chatLayout.wasSearching) {
                    feedCache.reset();
                }
                this.chatLayout.wasSearching = isSearchForeground;

                boolean needFrequentUpdates = false;

                for (int i = 0; i < feedAdapters.length; ++i) {
                    // A page counts as visible only when the root is visible and that page's
                    // content view is shown. Any visible page switches the reschedule to the
                    // shorter delay.
                    boolean isTabAdapterVisible = isRootFragmentVisible && VisibilityChecker.isShown(this.chatLayout.feedPages[i].content);

                    needFrequentUpdates |= isTabAdapterVisible;

                    // collectVisibleCards runs for every page, visible or not, before that page's
                    // tracker gets its active state and is ticked.
                    this.chatLayout.collectVisibleCards(i);
                    feedAdapters[i].tracker.setActive(isTabAdapterVisible);
                    feedAdapters[i].tracker.tick();
                }

                // Reschedule: more often while any tab or the search screen is visible.
                AndroidUtilities.runOnUIThread(
                        this.chatLayout.refreshRunnable,
                        (long) (!needFrequentUpdates && !isVisibleInUI ? 400 : 100));
                break;
            case 3:
                this.chatLayout.floatingButton.setVisibility(8);
                break;
            default:
                // Every kind other than 0 to 3 ends up here.
                this.chatLayout.closeSearch();
                break;
        }
    }
}
