/*
 * Lays out user chips in wrapping rows with the search field after them, and writes the results
 * into its UsersSelectActivity: the selection lists, the count, the field position and the
 * container height. addUser and removeUser update that state, cancel an earlier set, and, when
 * animating, fill the shared list with scale and alpha animators. The next onMeasure appends move
 * and height animators and starts the set. layoutPending then stops later passes from
 * repositioning until another add or remove resets it.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.UsersSelectActivity;

public final class UserChipLayout extends ViewGroup {
    public final UsersSelectActivity activity;
    /**
     * removedChip is left out of the current row positions, so the other chips close its gap while
     * it shrinks.
     */
    public UserChipView addedChip, removedChip;
    public AnimatorSet animatorSet;
    /**
     * Shared by add, remove and onMeasure; it is cleared when a new set is built and played
     * together once measuring ends.
     */
    public final ArrayList animators = new ArrayList();
    /**
     * True once onMeasure has started the current set; add and remove reset it.
     */
    public boolean layoutPending;

    public UserChipLayout(UsersSelectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public final void addUser(UserChipView chip, boolean animated) {
        UsersSelectActivity activity = this.activity;
        activity.selectedChips.add(chip);
        long uid = chip.getUid();
        // uids at the very bottom of the long range are not counted
        if (uid > -9223372036854775801L) {
            activity.selectedCount++;
        }
        activity.selectedIds.put(uid, chip);
        SearchEditText searchField = activity.searchField;
        searchField.setHintVisible(false, TextUtils.isEmpty(searchField.getText()));
        AnimatorSet animatorSet = this.animatorSet;
        // A running set is first jumped to its end values, so chips are not left half-scaled or
        // half-moved after cancel.
        if (animatorSet != null && animatorSet.isRunning()) {
            this.animatorSet.setupEndValues();
            this.animatorSet.cancel();
        }
        // Lets the next measure pass position the chips and start any new set.
        layoutPending = false;
        if (animated) {
            this.animatorSet = new AnimatorSet();
            this.animatorSet.addListener(new LayoutAnimatorListener(this, (byte) 17));
            this.animatorSet.setDuration(150L);
            addedChip = chip;
            ArrayList animators = this.animators;
            animators.clear();
            // The new chip grows from 1% scale and fades in over 150 ms once onMeasure starts the
            // set.
            animators.add(ObjectAnimator.ofFloat(addedChip, View.SCALE_X, new float[]{0.01F, 1.0F}));
            animators.add(ObjectAnimator.ofFloat(addedChip, View.SCALE_Y, new float[]{0.01F, 1.0F}));
            animators.add(ObjectAnimator.ofFloat(addedChip, View.ALPHA, new float[]{0.0F, 1.0F}));
        }
        addView(chip);
    }

    public final void removeUser(UserChipView chip) {
        UsersSelectActivity activity = this.activity;
        activity.chipRemoved = true;
        long uid = chip.getUid();
        if (uid > -9223372036854775801L) {
            activity.selectedCount--;
        }
        activity.selectedIds.remove(uid);
        activity.selectedChips.remove(chip);
        // The chip stays a child during the animation; clearing its click listener makes taps on
        // it do nothing in the meantime.
        chip.setOnClickListener(null);
        AnimatorSet animatorSet = this.animatorSet;
        // Unlike addUser, this ends and cancels any existing set, whether it is running or not.
        if (animatorSet != null) {
            animatorSet.setupEndValues();
            this.animatorSet.cancel();
        }
        layoutPending = false;
        this.animatorSet = new AnimatorSet();
        this.animatorSet.addListener(new ChipRemovalListener(this, chip, (byte) 20));
        this.animatorSet.setDuration(150L);
        removedChip = chip;
        ArrayList animators = this.animators;
        animators.clear();
        animators.add(ObjectAnimator.ofFloat(removedChip, View.SCALE_X, new float[]{1.0F, 0.01F}));
        animators.add(ObjectAnimator.ofFloat(removedChip, View.SCALE_Y, new float[]{1.0F, 0.01F}));
        animators.add(ObjectAnimator.ofFloat(removedChip, View.ALPHA, new float[]{1.0F, 0.0F}));
        // Removal is always animated: the measure pass adds the other chips' moves to this set and
        // starts it.
        requestLayout();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child, the search field included, is laid out at 0,0 with its measured size;
            // position comes only from translation.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, a 400-pixel width at density 1 leaves 374 for chips, and a 120-wide chip at
        // x 300 would wrap, since 420 exceeds 374.
        int maxWidth = width - AndroidUtilities.dp(26.0F);
        // current* positions skip the chip being removed, all* positions include it
        int currentY = AndroidUtilities.dp(10.0F);
        int allY = AndroidUtilities.dp(10.0F);
        int currentX = 0;
        int allX = 0;
        Property<View, Float> translationY = View.TRANSLATION_Y;
        Property<View, Float> translationX = View.TRANSLATION_X;
        ArrayList animators = this.animators;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (!(child instanceof UserChipView)) {
                continue;
            }
            child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(32.0F), View.MeasureSpec.EXACTLY));
            // The current row wraps only for visible chips; the removed chip never forces a wrap
            // there.
            if (child != removedChip && child.getMeasuredWidth() + currentX > maxWidth) {
                currentY = MeasureMath.accumulate(8.0F, child.getMeasuredHeight(), currentY);
                currentX = 0;
            }
            if (child.getMeasuredWidth() + allX > maxWidth) {
                allY = MeasureMath.accumulate(8.0F, child.getMeasuredHeight(), allY);
                allX = 0;
            }
            int x = AndroidUtilities.dp(13.0F) + currentX;
            if (!layoutPending) {
                UserChipView removed = removedChip;
                // The shrinking chip stays at its old spot, computed with itself still counted.
                if (child == removed) {
                    child.setTranslationX(AndroidUtilities.dp(13.0F) + allX);
                    child.setTranslationY(allY);
                } else if (removed != null) {
                    float targetX = x;
                    if (child.getTranslationX() != targetX) {
                        animators.add(ObjectAnimator.ofFloat(child, translationX, new float[]{targetX}));
                    }
                    float targetY = currentY;
                    if (child.getTranslationY() != targetY) {
                        animators.add(ObjectAnimator.ofFloat(child, translationY, new float[]{targetY}));
                    }
                } else {
                    // With no removal in progress, chips jump straight to their spots, and an
                    // added chip animates only its scale and alpha.
                    child.setTranslationX(x);
                    child.setTranslationY(currentY);
                }
            }
            if (child != removedChip) {
                currentX = MeasureMath.accumulate(9.0F, child.getMeasuredWidth(), currentX);
            }
            allX = MeasureMath.accumulate(9.0F, child.getMeasuredWidth(), allX);
        }
        int minFieldWidth;
        if (AndroidUtilities.isTablet()) {
            minFieldWidth = AndroidUtilities.dp(372.0F) / 3;
        } else {
            Point displaySize = AndroidUtilities.displaySize;
            minFieldWidth = ScreenMath.columnWidth(158.0F, Math.min(displaySize.x, displaySize.y), 3);
        }
        // The field needs at least minFieldWidth on the last row; otherwise it drops 40 dp to a
        // new row at x 0.
        if (maxWidth - currentX < minFieldWidth) {
            currentY += AndroidUtilities.dp(40.0F);
            currentX = 0;
        }
        if (maxWidth - allX < minFieldWidth) {
            allY += AndroidUtilities.dp(40.0F);
        }
        UsersSelectActivity activity = this.activity;
        // The field fills the rest of its row at exactly 32 dp high.
        activity.searchField.measure(View.MeasureSpec.makeMeasureSpec(maxWidth - currentX, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(32.0F), View.MeasureSpec.EXACTLY));
        if (!layoutPending) {
            int fullHeight = AndroidUtilities.dp(42.0F) + allY;
            int fieldX = AndroidUtilities.dp(16.0F) + currentX;
            activity.fieldY = currentY;
            // While a set exists, the height and field position are animated instead of set, the
            // cursor is hidden, and layoutPending stops the next pass from restarting it.
            if (animatorSet != null) {
                int targetHeight = AndroidUtilities.dp(42.0F) + currentY;
                if (activity.containerHeight != targetHeight) {
                    animators.add(ObjectAnimator.ofInt(activity, "containerHeight", new int[]{targetHeight}));
                }
                float targetX = fieldX;
                if (activity.searchField.getTranslationX() != targetX) {
                    animators.add(ObjectAnimator.ofFloat(activity.searchField, translationX, new float[]{targetX}));
                }
                float targetY = activity.fieldY;
                if (activity.searchField.getTranslationY() != targetY) {
                    animators.add(ObjectAnimator.ofFloat(activity.searchField, translationY, new float[]{targetY}));
                }
                activity.searchField.setAllowDrawCursor(false);
                animatorSet.playTogether(animators);
                animatorSet.start();
                layoutPending = true;
            } else {
                activity.containerHeight = fullHeight;
                activity.searchField.setTranslationX(fieldX);
                activity.searchField.setTranslationY(activity.fieldY);
            }
        } else if (animatorSet != null && !activity.chipRemoved && removedChip == null) {
            TextView searchField = activity.searchField;
            searchField.bringPointIntoView(searchField.getSelectionStart());
        }
        // The height is whatever containerHeight holds now, either set directly above or moved by
        // the height animator.
        setMeasuredDimension(width, activity.containerHeight);
    }
}
