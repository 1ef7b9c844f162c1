/*
 * TaggedPager is one PagerController subclass shared by many screens. The final `kind` byte picks
 * which owner type `target` is cast to in each callback, such as a chat fragment, bottom sheets, a
 * feed, a category panel or a wallet screen. Scroll and state callbacks push the pager's position
 * into the owner's views, for example tab progress, footer indicators, header gradients and action
 * buttons. Touch callbacks let the owner veto swipes or claim touches. In onPageScrolled, any kind
 * outside 0 to 9 is handled as a WalletFragment, and onPositionChanged acts only for kind 10.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

// One pager class for several owners: `kind` selects what each callback does
// and `target` holds the object it works on.
public final class TaggedPager extends PagerController {

    /**
     * As in the other tagged classes, each case casts target to a fixed type, so kind and target
     * must be created as a matching pair.
     */
    public final byte kind;
    public final Object target;

    /**
     * This constructor gives the pager no resource provider.
     */
    public TaggedPager(byte kind, Context context, Object target) {
        super(context, null);
        this.kind = kind;
        this.target = target;
    }

    /**
     * The parent fragment becomes the target, and the resource provider goes to PagerController.
     */
    public TaggedPager(BaseFragment parent, Context context, RenderHost resProvider, byte kind) {
        super(context, resProvider);
        this.kind = kind;
        this.target = parent;
    }

    @Override
    public final void onStateChanged(int state) {
        switch (kind) {
            case 0: {
                // For kind 0, reaching state 0 clears the chat's page cache once and resets the
                // dirty flag, so repeated state-0 callbacks do not clear it again.
                if (state == 0) {
                    ChatFragment3 chat = (ChatFragment3) target;
                    if (chat.cacheDirty) {
                        chat.cacheDirty = false;
                        chat.pageCache.entries.clear();
                    }
                }
                return;
            }
            default: return;
        }
    }

    @Override
    public final int getTabSpacing() {
        switch (kind) {
            // Kind 10 uses a fixed spacing of 12; every other kind keeps the default.
            case 10: return 12;
            default: return super.getTabSpacing();
        }
    }

    @Override
    public final boolean interceptTouch(MotionEvent event) {
        switch (kind) {
            case 0: {
                AnimatedTabFrameLayout c = ((ChatFragment3) target).tabLayout;
                // Kind 0 claims the touch once the tab layout's progress passes half. A missing
                // layout counts as 0, so the touch is never claimed then; a progress of 0.6 claims
                // it.
                float progress = c != null ? c.progress : 0.0f;
                return progress > 0.5f;
            }
            case 8: {
                CategoryPanel view = (CategoryPanel) target;
                View current = view.pager.getCurrentView();
                // When the current page is not a CategoryPage, or the pager is past position 0,
                // the touch is claimed; past position 0 the panel is also hidden.
                if (current instanceof CategoryPage) {
                    if (getCurrentPosition() > 0) {
                        view.hide();
                    } else {
                        CategoryPage cell = (CategoryPage) current;
                        ArrayList items = cell.items;
                        RecyclerListView recycler = cell.listView;
                        // A value of -1 means no section was picked. Only mode 0 with a non-null
                        // event can pick one.
                        byte action = -1;
                        if (cell.mode == 0 && event != null) {
                            // The touch y is shifted up by the header's top padding before
                            // searching the list for the child under the finger.
                            View touched = recycler.findChildViewUnder(event.getX(), event.getY() - cell.header.getPaddingTop());
                            if (touched != null) {
                                int pos = recycler.getChildAdapterPosition(touched);
                                // This check discards adapter positions of -1 and any position
                                // beyond the items list.
                                if (pos >= 0 && pos < items.size()) {
                                    CategoryItem item = (CategoryItem) items.get(pos);
                                    if (item.type == 3 && !item.disabled) {
                                        boolean rtl = LocaleController.isRTL;
                                        float x = event.getX();
                                        // Only touches away from the leading 100dp edge pick the section.
                                        boolean match = rtl ? x < cell.getWidth() - AndroidUtilities.dp(100.0f)
                                                : x > AndroidUtilities.dp(100.0f);
                                        if (match) {
                                            action = item.section;
                                        }
                                    }
                                }
                            }
                        }

                        if (action != -1) {
                            // The touched section is always recorded. Sections 3 and 4 become
                            // selected only when both of their lists are non-empty, and any other
                            // section is selected unconditionally.
                            view.touchedSection = action;
                            if (action == 3) {
                                if (!view.sectionThreeItems.isEmpty() && !view.sectionThreeExtras.isEmpty()) {
                                    view.selectedSection = action;
                                }
                            } else if (action == 4) {
                                if (!view.sectionFourItems.isEmpty() && !view.sectionFourExtras.isEmpty()) {
                                    view.selectedSection = action;
                                }
                            } else {
                                view.selectedSection = action;
                            }
                            cell.updateSelection(true);
                            cell.updateHeader(true);
                        }
                        if (action == -1) {
                            // No pick leaves the panel open and lets the touch through; a pick
                            // hides the panel and claims it.
                            return false;
                        }
                        view.hide();
                    }
                }
                return true;
            }
            default: return super.interceptTouch(event);
        }
    }

    @Override
    public final boolean canScrollForward(MotionEvent event) {
        switch (kind) {
            // Kind 4 blocks swiping while the feed reports scrolling in that direction. Kind 1
            // cannot move forward from position 2.
            case 4: return !((FeedFragment) target).isScrolling(false);
            case 1: return getCurrentPosition() != 2;
            default: return super.canScrollForward(event);
        }
    }

    @Override
    public final boolean canScrollBackward(MotionEvent event) {
        switch (kind) {
            case 4: return !((FeedFragment) target).isScrolling(true);
            // Kinds 1 and 7 never allow a backward swipe.
            case 1: return false;
            case 7: return false;
            default: return super.canScrollBackward(event);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (kind) {
            // Kind 0 never handles pager touches itself.
            case 0: return false;
            default: return super.onTouchEvent(ev);
        }
    }

    @Override
    public final void onPagesChanged(View view, View callingView, int position, int type) {
        switch (kind) {
            case 8: {
                CategoryPanel view2 = (CategoryPanel) target;
                // For kind 8, a page change hides the category panel only if it is expanded.
                if (view2.expanded) {
                    view2.hide();
                }
                return;
            }
            default: return;
        }
    }

    @Override
    public final void onPageSelected() {
        switch (kind) {
            case 1: {
                // Kind 1 removes the tab selector highlight only when the pager lands on position
                // 1.
                if (getCurrentPosition() == 1) {
                    ((TabbedSheet) target).header.tabsView.selector.setHighlighted(false);
                }
                return;
            }
            default: return;
        }
    }

    @Override
    public final void onScrollEnd() {
        switch (kind) {
            case 4: {
                // Close the search when it has no text.
                FeedFragment feed = (FeedFragment) target;
                if (feed.searchActive && TextUtils.isEmpty(feed.searchText)) {
                    feed.closeSearch();
                }
                return;
            }
            case 7: {
                // Kind 7 refreshes the engine view of the current page only if that page is an
                // EnginePageView with an engine attached.
                if (getCurrentView() instanceof EnginePageView) {
                    EngineView engine = ((EnginePageView) getCurrentView()).engineView;
                    if (engine != null) {
                        AndroidUtilities.refreshView(engine);
                    }
                }
                return;
            }
            default: return;
        }
    }

    @Override
    public final void onPageScrolled(boolean backward) {
        switch (kind) {
            case 0: {
                ChatFragment3 chat = (ChatFragment3) target;
                chat.updateTabState();
                return;
            }
            case 1: {
                ((TabbedSheet) target).container.invalidate();
                return;
            }
            case 2: {
                PagedBottomSheet sheet = (PagedBottomSheet) target;
                PagerController pager = sheet.pagerView;
                PageIndicatorView footer = sheet.footerView;
                if (footer != null) {
                    // The footer indicator follows the animated position, so it moves during a
                    // drag. The settled position is also saved in the static defaultPageMode,
                    // which is shared by every PagedBottomSheet.
                    footer.progress = pager.getPositionAnimated();
                    footer.invalidate();
                }
                sheet.containerView.invalidate();
                invalidate();
                PagedBottomSheet.defaultPageMode = pager.getCurrentPosition();
                return;
            }
            case 3: {
                ((PagedBottomSheet2) target).containerView.invalidate();
                return;
            }
            case 4: {
                FeedFragment feed = (FeedFragment) target;
                if (feed.interestsView != null && feed.viewPager != null) {
                    InterestsView interestsView = feed.interestsView;
                    if (interestsView == null || !interestsView.animating) {
                        int currentPosition = feed.viewPager.getCurrentPosition();
                        float positionAnimated = feed.viewPager.getPositionAnimated();
                        float q;
                        int i2;
                        // Within 0.001 of the settled page, progress is 1 on that page. Otherwise
                        // the neighbour in the drag direction gets the distance as progress: at
                        // position 2 and an animated position of 1.7, q is 0.3 and i2 is 1.
                        if (Math.abs(positionAnimated - currentPosition) < 0.001f) {
                            i2 = currentPosition;
                            q = 1.0f;
                        } else {
                            q = Math.abs(positionAnimated - currentPosition);
                            i2 = (((float) currentPosition) >= positionAnimated) ? currentPosition - 1 : currentPosition + 1;
                        }
                        feed.interestsView.setProgress(q, i2);
                    }
                }
                // The header position is updated on every scroll, even when the interests view or
                // pager is missing or the interests view is animating.
                feed.updateHeaderPosition();
                return;
            }
            case 5: {
                FeedTabsFragment fragment = (FeedTabsFragment) target;
                float x = fragment.pager.getPositionAnimated();
                fragment.tabsView.setSelected(x);
                // The gradient fades across the middle third of the first page step. At x 0.5,
                // progress is (0.5 − 0.333) / 0.333, about 0.5, so the gradient is 0.5; x of 0.333
                // or less gives 1, and x of 0.667 or more gives 0.
                float progress = MathUtil.clamp((x - 0.333333f) / 0.333333f, 0.0f, 1.0f);
                fragment.header.setProgressToGradient(1.0f - progress);
                fragment.updateButtons();

                // Update the action button once the shown page changes.
                PageConfig button = fragment.currentPage();
                ActionButton actionButton = fragment.actionButton;
                // shownPage is compared by reference, so the button's text and subtext are reset
                // once per change of page object, not on every scroll frame.
                if (actionButton != null && button != null && button != fragment.shownPage) {
                    fragment.shownPage = button;
                    Callback8 config = button.config;
                    // The config's second and third values are cast to CharSequence and
                    // SpannableStringBuilder, so configs built for this button must hold those
                    // types.
                    actionButton.setText((CharSequence) config.second, true, true);
                    actionButton.setSubtext((SpannableStringBuilder) config.third, true);
                }
                return;
            }
            case 6: {
                ((StatusBadgeViewController) target).update();
                return;
            }
            case 7: {
                ((CallLauncher) target).container.invalidate();
                return;
            }
            case 8: {
                ((CategoryPanel) target).container.invalidate();
                return;
            }
            case 9: {
                ((ReactionsPopupDialog) target).applyTranslations();
                return;
            }
            default: {
                // Any kind not listed above lands here and is treated as a WalletFragment. Each
                // scroll hides the card sheet and schedules a redraw of the glass menu while it
                // shows its hint.
                WalletFragment wallet = (WalletFragment) target;
                wallet.hideCardSheet();

                CardStickerView cardContainer = wallet.glassMenu;
                if (cardContainer != null && cardContainer.showHint) {
                    cardContainer.scheduleInvalidate();
                }
                return;
            }
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        switch (kind) {
            case 10: {
                WalletFragment wallet = (WalletFragment) target;
                // The position is stored on every change. Leaving position 1 collapses the bottom
                // sheet if one exists, and arriving at position 1 posts a runnable to the card
                // pager so it runs later on the view's message queue.
                wallet.pendingPosition = position;
                if (position != 1 && wallet.bottomSheetView != null) {
                    wallet.bottomSheetView.setExpanded(false);
                }
                if (position == 1) {
                    wallet.cardPager.post(new ChatActionRunnable2(wallet, (byte) 3));
                }
                return;
            }
            default: return;
        }
    }
}
