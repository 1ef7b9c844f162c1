/*
 * Lays out user chips in wrapping rows for a UserPickerActivity and animates the host's header
 * height, scroll position and list as chips are added or removed. addChip and removeChip update
 * the host's selectedIds, finish any running host animation and prepare a new AnimatorSet plus
 * scale and alpha entries in the shared animators list. The layout work happens later in
 * onMeasure, triggered by addView or requestLayout. onMeasure places chips twice, with and without
 * the chip being removed, queues translation and height animators, and starts
 * host.currentAnimation once. onLayout puts every child at the origin, so the visible positions
 * come only from translations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class ReactionsLayout extends ViewGroup {
    /**
     * Set by addChip and cleared by removeChip; onMeasure reads it to choose which of the two
     * scroll adjustments to post.
     */
    public boolean adding;
    /**
     * Animators for the next host set: addChip and removeChip clear it and add scale and alpha
     * animators, onMeasure appends translation and height animators, and all of them are played
     * together.
     */
    public final ArrayList<Animator> animators = new ArrayList<>();
    public final UserPickerActivity host;
    /**
     * True once onMeasure has started the host set; while it is true, chip translations are left
     * alone and the set is not started again. addChip and removeChip reset it to false.
     */
    public boolean inAnimation;
    /**
     * Chip currently shrinking out: the final flow in onMeasure skips it, but it keeps its place
     * in the pre-removal flow.
     */
    public UserChipView removingView;

    /**
     * Passes the chip and its uid to selectedIds.k. It then jumps any running host animation to
     * its end values and cancels it. When animated is true, it prepares a 150 ms set that scales
     * and fades the chip in from near zero; that set only starts in the measure pass that addView
     * triggers.
     */
    public final void addChip(UserChipView chip, boolean animated) {
        adding = true;
        UserPickerActivity mediaActivity = host;
        mediaActivity.selectedIds.k(chip.getUid(), chip);
        if (mediaActivity.currentAnimation != null) {
            // Applying the end values before cancelling leaves views at their target scale, alpha
            // and position rather than frozen part way.
            mediaActivity.currentAnimation.setupEndValues();
            mediaActivity.currentAnimation.cancel();
        }
        // Cleared so that the next onMeasure may set translations again and start the newly
        // prepared set.
        inAnimation = false;
        if (animated) {
            mediaActivity.currentAnimation = new AnimatorSet();
            mediaActivity.currentAnimation.addListener(new ViewAnimatorListener(this, (byte)1));
            mediaActivity.currentAnimation.setDuration(150);
            mediaActivity.currentAnimation.setInterpolator(Interpolators2.DEFAULT);
            animators.clear();
            animators.add(ObjectAnimator.ofFloat(chip, View.SCALE_X, 0.01f, 1.0f));
            animators.add(ObjectAnimator.ofFloat(chip, View.SCALE_Y, 0.01f, 1.0f));
            animators.add(ObjectAnimator.ofFloat(chip, View.ALPHA, 0.0f, 1.0f));
        }
        // addView requests a layout, so onMeasure runs next, places the new chip and starts the
        // queued animators.
        addView(chip);
    }

    /**
     * Passes the chip's uid to selectedIds.l and detaches the chip's click listener so it cannot
     * be tapped while it fades. Unlike addChip, this method always builds a 150 ms shrink-and-fade
     * set, with a CellHolder listener that holds this chip. The chip is not removed from the
     * layout here.
     */
    public final void removeChip(UserChipView chip) {
        adding = false;
        UserPickerActivity mediaActivity = host;
        mediaActivity.selectedIds.l(chip.getUid());
        chip.setOnClickListener(null);
        if (mediaActivity.currentAnimation != null) {
            mediaActivity.currentAnimation.setupEndValues();
            mediaActivity.currentAnimation.cancel();
        }
        inAnimation = false;
        mediaActivity.currentAnimation = new AnimatorSet();
        mediaActivity.currentAnimation.addListener(new CellHolder(this, chip, (byte)27));
        mediaActivity.currentAnimation.setDuration(150);
        // Recorded before requestLayout, so that onMeasure can flow the other chips as if this one
        // were gone while keeping it where it was.
        removingView = chip;
        animators.clear();
        animators.add(ObjectAnimator.ofFloat(removingView, View.SCALE_X, 1.0f, 0.01f));
        animators.add(ObjectAnimator.ofFloat(removingView, View.SCALE_Y, 1.0f, 0.01f));
        animators.add(ObjectAnimator.ofFloat(removingView, View.ALPHA, 1.0f, 0.0f));
        // The measure pass this requests adds translation animators for the chips that move and
        // then starts the set.
        requestLayout();
    }

    /**
     * Each child is placed at the origin with its measured size; onMeasure sets or animates
     * translationX and translationY, which is how chips move without another layout pass.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int a = 0; a < count; ++a) {
            View child = getChildAt(a);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /**
     * Flows the chips across rows whose usable width is the spec width minus 26dp. Each row starts
     * 13dp from the left, and the first row sits 10dp from the top. row1 and top give the final
     * flow, which leaves out removingView; row2 and width2 give the flow before removal, which
     * includes it. Offsets advance through MathUtils.computeOffset with the chip's measured width
     * or height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        UserPickerActivity mediaActivity = host;
        View fragmentContextView = mediaActivity.scrollView;
        KindTaggedView recyclerListView = mediaActivity.listView;
        int count = getChildCount();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = width - AndroidUtilities.dp(26);
        int top = AndroidUtilities.dp(10);
        int width2 = AndroidUtilities.dp(10);
        int row1 = 0;
        int row2 = 0;
        // row1/top lay out without the chip being removed, row2/width2 with it
        for (int a = 0; a < count; ++a) {
            View child = getChildAt(a);
            if (child instanceof UserChipView) {
                // Each chip is measured against the full width and a fixed 32dp height.
                child.measure(View.MeasureSpec.makeMeasureSpec(width, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(32), 1073741824));
                int childWidth = child.getMeasuredWidth();
                // The leaving chip never makes the final flow wrap, because it takes no space
                // there.
                if (child != removingView && row1 + childWidth > maxWidth) {
                    row1 = 0;
                    top = MathUtils.computeOffset(8, child.getMeasuredHeight(), top);
                }
                if (row2 + childWidth > maxWidth) {
                    row2 = 0;
                    width2 = MathUtils.computeOffset(8, child.getMeasuredHeight(), width2);
                }
                int childLeft = AndroidUtilities.dp(13) + row1;
                // While the set is running, translations belong to the animators and are not
                // touched.
                if (!inAnimation) {
                    // The leaving chip is pinned at its pre-removal spot, so it shrinks in place.
                    if (child == removingView) {
                        child.setTranslationX(AndroidUtilities.dp(13) + row2);
                        child.setTranslationY(width2);
                    }
                    else if (removingView != null) {
                        if (child.getTranslationX() != childLeft) {
                            animators.add(ObjectAnimator.ofFloat(child, View.TRANSLATION_X, (float)childLeft));
                        }
                        if (child.getTranslationY() != top) {
                            animators.add(ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, (float)top));
                        }
                    }
                    else {
                        // With no removal pending, chips are placed directly, so a newly added
                        // chip appears at its spot and only scales in.
                        child.setTranslationX(childLeft);
                        child.setTranslationY(top);
                    }
                }
                if (child != removingView) {
                    row1 = MathUtils.computeOffset(9, child.getMeasuredWidth(), row1);
                }
                row2 = MathUtils.computeOffset(9, child.getMeasuredWidth(), row2);
            }
        }
        // Content height is the last row's top plus 42dp. With a single row, top stays at dp(10),
        // so row1Height is dp(52).
        int row1Height = top + AndroidUtilities.dp(42);
        int row2Height = width2 + AndroidUtilities.dp(42);
        int actionMode;
        // When a search overlay is present, the header takes the capped chip height only while
        // searchExpanded is true and is 0 otherwise. Without an overlay, the capped height goes
        // through AlertPresenter.clampMin together with 52 and 0.
        if (mediaActivity.searchOverlay != null) {
            if (mediaActivity.searchExpanded) {
                actionMode = Math.min(mediaActivity.maxHeight, row1Height);
            }
            else {
                actionMode = 0;
            }
        }
        else {
            actionMode = AlertPresenter.clampMin(52, Math.min(mediaActivity.maxHeight, row1Height), 0);
        }
        int oldContextViewTop = mediaActivity.bottomInset;
        // bottomInset is 56dp only when there is no search overlay and selectedIds.m() is
        // positive; otherwise it is 0.
        mediaActivity.bottomInset = mediaActivity.searchOverlay == null && mediaActivity.selectedIds.m() > 0 ? AndroidUtilities.dp(56) : 0;
        // When the header height or the inset changed and the first adapter position has a view
        // holder, g is called on the adapter with 0, and g1 is called on the layout manager with 0
        // and that view's top minus the list's top padding. If the list has an item animator, a
        // 0-to-1 animator lasting its i() is also started.
        if (actionMode != mediaActivity.headerHeight || oldContextViewTop != mediaActivity.bottomInset) {
            mediaActivity.headerHeight = actionMode;
            if (recyclerListView.getAdapter() != null && recyclerListView.getAdapter().b() > 0) {
                RecyclerView.ViewHolder holder = recyclerListView.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    recyclerListView.getAdapter().g(0);
                    int n = holder.itemView.getTop() - recyclerListView.getPaddingTop();
                    mediaActivity.layoutManager.g1(0, n);
                    if (recyclerListView.getItemAnimator() != null) {
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.addUpdateListener(new ProgressUpdateListener(this, (byte)10));
                        animator.setDuration(recyclerListView.getItemAnimator().i());
                        animator.start();
                    }
                }
            }
        }
        // The target height is the final chip height capped at maxHeight. A change adds an int
        // animator from currentHeight, which is driven through HeightUpdateListener and played
        // with the chip animators.
        int row1Paddings = Math.min(mediaActivity.maxHeight, row1Height);
        if (mediaActivity.currentHeight != row1Paddings) {
            ValueAnimator animator = ValueAnimator.ofInt(mediaActivity.currentHeight, row1Paddings);
            HeightUpdateListener heightListener = new HeightUpdateListener(this, (byte)15);
            animator.addUpdateListener(heightListener);
            animators.add(animator);
        }
        // After an add, a scroll adjustment is posted only when the content is taller than
        // maxHeight. After a removal, one is posted only when scrollView's height plus its scrollY
        // extends past the new content height. Both go through runOnUIThread with row1Height.
        if (adding) {
            if (row1Height > mediaActivity.maxHeight) {
                ScrollAdjustRunnable runnable = new ScrollAdjustRunnable(this, row1Height, (byte)0);
                AndroidUtilities.runOnUIThread(runnable);
            }
        }
        else {
            int scrollY = fragmentContextView.getScrollY();
            if (fragmentContextView.getMeasuredHeight() + scrollY > row1Height) {
                ScrollAdjustRunnable runnable = new ScrollAdjustRunnable(this, row1Height, (byte)1);
                AndroidUtilities.runOnUIThread(runnable);
            }
        }
        // Plays all collected animators together; setting inAnimation keeps later measure passes
        // during the same set from starting it again.
        if (!inAnimation && mediaActivity.currentAnimation != null) {
            mediaActivity.currentAnimation.playTogether(animators);
            mediaActivity.currentAnimation.addListener(new ViewAnimatorListener(this, (byte)0));
            mediaActivity.currentAnimation.start();
            inAnimation = true;
        }
        // Without a set, the new height is applied immediately and contentView is redrawn.
        if (mediaActivity.currentAnimation == null) {
            mediaActivity.currentHeight = row1Paddings;
            mediaActivity.contentView.invalidate();
        }
        // The measured height is the taller of the two flows, so the leaving chip stays inside the
        // bounds while it animates out.
        setMeasuredDimension(width, Math.max(row1Height, row2Height));
        recyclerListView.setTranslationY(0.0f);
    }

    /**
     * The host is kept for the whole life of the view, because every method reads or writes its
     * fields.
     */
    public ReactionsLayout(UserPickerActivity host, Context context) {
        super(context);
        this.host = host;
    }
}
