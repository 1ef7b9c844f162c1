/*
 * Routes an Animator's end callback to one of many cleanup routines, chosen by the kind byte fixed
 * at construction. target holds the object that routine casts to and changes. Each branch puts its
 * target into a resting state: it drops stored animator references, sets progress fields to their
 * end value of 1, hides views, swaps paired pages or tab items, and re-enables input that was
 * blocked during the animation. The dispatcher keeps no state beyond this pair, so one instance
 * serves one target and one routine. A target whose type does not match kind fails with
 * ClassCastException when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.video.VideoPlayerHolderBase;
import org.telegram.ui.Components.CheckBox;
import org.telegram.ui.Components.CheckBoxBase;
import org.telegram.ui.Components.Crop.CropAreaView;

public final class AnimationEndDispatcher extends AnimatorListenerAdapter {
    /**
     * Selects the switch branch in onAnimationEnd; any value not listed there, such as 29 or a
     * negative byte, falls through to the default overlay-removal branch.
     */
    public final byte kind;
    /**
     * Each branch casts this to the type it expects, so it must agree with kind; cases 8, 9, 11,
     * 13, 15, 20, 27 and the default reach the real object through a holder field.
     */
    public final Object target;

    public AnimationEndDispatcher(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    // kind selects which target's end-of-animation cleanup runs
    @Override
    public final void onAnimationEnd(Animator animator) {
        byte kind = this.kind;
        // zero is read only by case 12; index is the loop counter for cases 27 and 28 and starts
        // at 0 because only one branch runs per call.
        float zero = 0.0F;
        int index = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    CheckBox box = (CheckBox) target;
                    // The first field is cleared only when it equals the ended animator, so a
                    // different animator stored there in the meantime is left in place.
                    if (animator.equals(box.s)) {
                        box.s = null;
                    }
                    // The second field is dropped only while the boolean flag is false; when the
                    // flag is true it keeps its value.
                    if (!box.y) {
                        box.a0 = null;
                    }
                    return;
                }
            case 1:
                {
                    CheckBoxBase base = (CheckBoxBase) target;
                    // Same guarded clearing as case 0, applied to CheckBoxBase's fields.
                    if (animator.equals(base.o)) {
                        base.o = null;
                    }
                    if (!base.p) {
                        base.B = null;
                    }
                    return;
                }
            case 2:
                {
                    VideoTextureItem item = (VideoTextureItem) target;
                    // Progress snaps to 1 before the membership check, so an item already taken
                    // out of the container still ends at full progress.
                    item.progress = 1.0F;
                    VideoItemContainer container = item.container;
                    // Teardown runs only while the container still lists the item, so a second end
                    // callback for the same item does not detach it or release its player twice.
                    if (container.items.contains(item)) {
                        item.preview.detach();
                        VideoPlayerHolderBase player = item.player;
                        if (player != null) {
                            // The player is paused before release(null), and the field is nulled
                            // afterwards so later code finds no player.
                            player.pause();
                            item.player.release(null);
                            item.player = null;
                        }
                        TextureView textureView = item.textureView;
                        if (textureView != null) {
                            AndroidUtilities.removeFromParent(textureView);
                            item.textureView = null;
                        }
                        // The item is reset and removed from the list only after its player and
                        // texture view are gone.
                        item.prepared = false;
                        container.items.remove(item);
                    }
                    // Invalidation happens even when the item was no longer listed, so the
                    // container always redraws with the final state.
                    container.invalidate();
                    return;
                }
            case 3:
                {
                    FadingView view = (FadingView) target;
                    view.progress = 1.0F;
                    view.invalidate();
                    return;
                }
            case 4:
                ((Toolbar) target).setVisibility(8);
                return;
            case 5:
                {
                    ViewTransition transition = (ViewTransition) target;
                    // All transition values are reset. The target view is set to GONE only when
                    // state is 0 and hideWhenDone is true, and it is invalidated whenever it
                    // exists. currentIndex goes back to -1 in every case.
                    transition.progress = 1.0F;
                    transition.fromValue = null;
                    transition.toValue = null;
                    transition.animation = null;
                    View view = transition.targetView;
                    if (view != null) {
                        if (transition.state == 0 && transition.hideWhenDone) {
                            view.setVisibility(8);
                        }
                        transition.targetView.invalidate();
                    }
                    transition.currentIndex = -1;
                    return;
                }
            case 6:
                ((CropAreaView) target).t0 = null;
                return;
            case 7:
                {
                    AnimatorSet[] sets = (AnimatorSet[]) target;
                    // Only slot 0 of the array is used, and it is nulled only if it still holds
                    // the animator that ended.
                    if (animator.equals(sets[0])) {
                        sets[0] = null;
                    }
                    return;
                }
            case 8:
                {
                    AnimatorSet[] sets = ((AnimatorHolder) target).animatorSets;
                    if (animator.equals(sets[0])) {
                        sets[0] = null;
                    }
                    return;
                }
            case 9:
                {
                    TabsAnimHolder holder = (TabsAnimHolder) target;
                    TabSwitcher switcher = holder.switcher;
                    // If selected is true, the second tab item is just hidden. Otherwise the two
                    // items swap slots so the second becomes index 0, the old first is hidden,
                    // isFirstTab is recomputed against the tabs view's first id, and the tabs view
                    // scrolls fully (1.0) to the new first item. Both paths then clear the
                    // animating and drag flags and re-enable the header and the tabs view.
                    switcher.tabsAnimation = null;
                    boolean selected = switcher.selected;
                    TabItem[] tabItems = switcher.tabItems;
                    if (selected) {
                        tabItems[1].setVisibility(8);
                    } else {
                        TabItem swap = tabItems[0];
                        tabItems[0] = tabItems[1];
                        tabItems[1] = swap;
                        swap.setVisibility(8);
                        switcher.isFirstTab = switcher.tabItems[0].tabId == switcher.tabsView.getFirstTabId();
                        switcher.tabsView.scrollToTab(1.0F, switcher.tabItems[0].tabId);
                    }
                    switcher.animating = false;
                    holder.dragging = false;
                    holder.dragStarted = false;
                    TabSwitcher.getHeaderView(switcher).setEnabled(true);
                    switcher.tabsView.setEnabled(true);
                    return;
                }
            case 10:
                // Cases 10, 14, 21 and 23 call the adapter's empty super method before clearing
                // their flags.
                super.onAnimationEnd(animator);
                ((SheetHost) target).state.animating = false;
                return;
            case 11:
                {
                    FragmentHolder holder = (FragmentHolder) target;
                    PagedFragment fragment = holder.fragment;
                    RecyclerHelper helper = holder.page;
                    int ignored = PagedFragment.counter;
                    // Sets the given page's offset back to 0.
                    fragment.setPageOffset(helper, 0.0F);
                    return;
                }
            case 12:
                {
                    PagedFragment fragment = (PagedFragment) target;
                    boolean visible = fragment.overlayVisible;
                    // overlayProgress ends at 1 when overlayVisible is true. Otherwise it ends at
                    // 0 and the overlay view is set to GONE. The fragment view redraws only if it
                    // exists.
                    fragment.overlayProgress = visible ? 1.0F : zero;
                    if (!visible) {
                        fragment.overlayView.setVisibility(8);
                    }
                    View fragmentView = fragment.fragmentView;
                    if (fragmentView != null) {
                        fragmentView.invalidate();
                    }
                    return;
                }
            case 13:
                {
                    PagedFragment fragment = ((FragmentOwner) target).fragment;
                    // pageAnimator is dropped first. Only an animation that was not canceled swaps
                    // pages 0 and 1 and selects the new first page's tab, so pages [A, B] become
                    // [B, A] and tab B is selected. Everything after the if runs in both cases:
                    // pages[1] is hidden, swiping, the header and the tabs are re-enabled, and
                    // onPageSelected reports pages[0].
                    fragment.pageAnimator = null;
                    if (!fragment.animationCanceled) {
                        RecyclerHelper[] helpers = fragment.pages;
                        RecyclerHelper helper = helpers[0];
                        RecyclerHelper other = helpers[0] = helpers[1];
                        helpers[1] = helper;
                        fragment.tabsView.selectTab(1.0F, other.tabId);
                        fragment.updateEmptyView(false);
                        fragment.updateSelection(-1, true);
                        fragment.pages[0].listView.getClass();
                        fragment.pages[1].listView.getClass();
                    }
                    fragment.updateTabs();
                    fragment.pages[1].setVisibility(8);
                    fragment.setSwipeEnabled(true);
                    fragment.animatingPages = false;
                    fragment.tracking = false;
                    PagedFragment.getHeader(fragment).setEnabled(true);
                    fragment.tabsView.setEnabled(true);
                    fragment.onPageSelected(fragment.pages[0]);
                    return;
                }
            case 14:
                super.onAnimationEnd(animator);
                ((PagerView) target).setScrollEnabled(true);
                return;
            case 15:
                {
                    // The wrapper is unwrapped to its TaskRunner2 before complete() is called.
                    TaskRunner2 runner = (TaskRunner2) ((Wrapper) target).target;
                    int ignored = TaskRunner2.counter;
                    runner.complete();
                    return;
                }
            case 16:
                {
                    TaskRunner2 runner = (TaskRunner2) target;
                    // The animator is nulled before onAnimationDone, so that callback already sees
                    // no running animator.
                    runner.animator = null;
                    runner.onAnimationDone();
                    return;
                }
            case 17:
                {
                    DecorationHolder holder = (DecorationHolder) target;
                    // The decoration is removed only when it has faded to alpha 0 or below, a list
                    // is attached, and the ended animator is the holder's current one. A fade that
                    // ends above 0 leaves it attached.
                    if (holder.decorationAlpha <= 0.0F) {
                        RecyclerView recyclerView = holder.attachedList;
                        if (recyclerView != null && holder.decorationAnimator == animator) {
                            recyclerView.removeItemDecoration(holder.decoration);
                            holder.attachedList = null;
                        }
                    }
                    return;
                }
            case 18:
                {
                    CheckAnimator checker = (CheckAnimator) target;
                    // Applies the final checked state first and then starts the next animator, so
                    // the two animations run one after the other.
                    checker.checkView.setChecked(checker.checked);
                    checker.nextAnimator.start();
                    return;
                }
            case 19:
                {
                    SlideView slide = (SlideView) target;
                    // Content goes back to translation 0 and alpha 0 before onHidden. offset is
                    // cleared before updateLayout, so the layout pass uses the reset value.
                    slide.animating = false;
                    slide.contentView.setTranslationY(0.0F);
                    slide.contentView.setAlpha(0.0F);
                    slide.onHidden();
                    slide.offset = 0.0F;
                    slide.updateLayout();
                    return;
                }
            case 20:
                ((ListHolder) target).owner.animating = false;
                return;
            case 21:
                super.onAnimationEnd(animator);
                ((AnimHost) target).animator = null;
                return;
            case 22:
                ((PendingHost) target).animator = null;
                return;
            case 23:
                super.onAnimationEnd(animator);
                ((AnimState) target).animator = null;
                return;
            case 24:
                {
                    AnimatedPanel panel = (AnimatedPanel) target;
                    // The reference comparison clears the field only for the animator that ended.
                    if (panel.animator == animator) {
                        panel.animator = null;
                    }
                    return;
                }
            case 25:
                {
                    ExpandableCell cell = (ExpandableCell) target;
                    // Only the cell's current animator finalizes it: progress goes to 1, both
                    // direction flags go to false, then the layout state is updated, layout is
                    // requested and the cell is invalidated, in that order.
                    if (cell.animator == animator) {
                        cell.animator = null;
                        cell.progress = 1.0F;
                        cell.expanding = false;
                        cell.collapsing = false;
                        cell.updateLayoutState();
                        cell.requestLayout();
                        cell.invalidate();
                    }
                    return;
                }
            case 26:
                ((DispatchTask2) target).run();
                return;
            case 27:
                {
                    ListLayout layout = (ListLayout) ((LayoutWrapper) target).owner;
                    // The removal ends with removingIndex -1 and progress 1. Every child view gets
                    // alpha 1 and translation 0 back before layout is requested.
                    layout.removingIndex = -1;
                    layout.progress = 1.0F;
                    for (; index < layout.getChildCount(); index++) {
                        layout.getChildAt(index).setAlpha(1.0F);
                        layout.getChildAt(index).setTranslationY(0.0F);
                    }
                    layout.requestLayout();
                    return;
                }
            case 28:
                {
                    ListLayout layout = (ListLayout) target;
                    layout.removingIndex = -1;
                    layout.progress = 1.0F;
                    // Walks the layout's own children list rather than its child views, and
                    // restores only alpha.
                    ArrayList children = layout.children;
                    int size = children.size();
                    while (index < size) {
                        Object child = children.get(index);
                        index++;
                        ((ChildView) child).setAlpha(1.0F);
                    }
                    layout.requestLayout();
                    return;
                }
            default:
                {
                    // The overlay is removed only while it still has a parent, which avoids a
                    // second removal. The pre-draw listener is unregistered in either case.
                    OverlayHolder holder = (OverlayHolder) target;
                    FrameLayout parent = holder.container;
                    View overlay = (OverlayView) holder.overlay;
                    if (overlay.getParent() != null) {
                        parent.removeView(overlay);
                    }
                    parent.getViewTreeObserver().removeOnPreDrawListener((PreDrawListener) holder.preDrawListener);
                    return;
                }
        }
    }
}
