/*
 * Exercises a set of small animation listeners and runnables, each of which writes into the fields
 * or views of an owner object, with a byte or int mode choosing which field. Update listeners are
 * driven through a real ValueAnimator by step(); end listeners and tasks are called directly with
 * null arguments. Each test then reads the owner's fields or view state. The owners' fields are
 * assigned straight from the test, so each listener is checked apart from the owner's own setup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.RecyclerListView;

@RunWith(RobolectricTestRunner.class)
public class AnimationListenersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * With a null interpolator the animator runs linearly, so the animated value equals the
     * fraction; setCurrentFraction pushes one update to the listener without starting the
     * animator.
     */
    private static void step(ValueAnimator.AnimatorUpdateListener listener, float fraction) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(null);
        animator.addUpdateListener(listener);
        animator.setCurrentFraction(fraction);
    }

    /** Each update listener stores the animated value in the field or slot its mode names; a spring step scales the content back by the inverse. */
    @Test
    public void updatesLandInTheNamedField() {
        MultiProgressView multi = new MultiProgressView(context);
        // Modes 0, 1 and 2 map to the primary, secondary and tertiary fields; using distinct
        // fractions makes a mixed-up mapping fail.
        step(new FloatFieldUpdateListener(multi, (byte) 0), 0.25f);
        step(new FloatFieldUpdateListener(multi, (byte) 1), 0.5f);
        step(new FloatFieldUpdateListener(multi, (byte) 2), 0.75f);
        assertEquals(0.25f, multi.primaryProgress, 0f);
        assertEquals(0.5f, multi.secondaryProgress, 0f);
        assertEquals(0.75f, multi.tertiaryProgress, 0f);

        AnimatedValuesView values = new AnimatedValuesView(context);
        // Index 1 receives the value, while slot 0 keeps its initial 0.
        step(new FloatArrayAnimatorUpdater(values, 1, (byte) 0), 0.5f);
        assertEquals(0f, values.values[0], 0f);
        assertEquals(0.5f, values.values[1], 0f);

        AnimatedProgressView progress = new AnimatedProgressView(context);
        step(new ValueUpdateListener(progress, (byte) 0), 0.25f);
        step(new ValueUpdateListener(progress, (byte) 1), 0.5f);
        assertEquals(0.25f, progress.appearProgress, 0f);
        assertEquals(0.5f, progress.selectProgress, 0f);

        BottomBar bar = new BottomBar(context);
        step(new FloatAnimationUpdater2(bar, (byte) 0), 0.5f);
        assertEquals(0.5f, bar.progress, 0f);

        ScaledDialog dialog = new ScaledDialog();
        dialog.contentView = new View(context);
        // The value arrives as the second argument of onAnimationUpdate and its inverse is stored:
        // mode 0 sets scaleX to one half of 1, mode 1 sets scaleY to 1 over 4.
        new ScaleYAnimator(dialog, (byte) 0).onAnimationUpdate(null, 2f, 0f);
        new ScaleYAnimator(dialog, (byte) 1).onAnimationUpdate(null, 4f, 0f);
        assertEquals(0.5f, dialog.contentView.getScaleX(), 0f);
        assertEquals(0.25f, dialog.contentView.getScaleY(), 0f);
    }

    /** The list scrolls by the change since the last step, with its own scroll events ignored only meanwhile. */
    @Test
    public void scrollsTheListByEachStep() {
        StickerSetState state = new StickerSetState(context);
        ArrayList<String> scrolls = new ArrayList<>();
        state.listView = new RecyclerListView(context) {
            // The override records each scroll amount together with the ignore flag at the moment
            // of the call.
            @Override public void scrollBy(int x, int y) { scrolls.add(y + " " + state.ignoreScrollEvents); }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(null);
        // 100 is the total distance: fraction 0.25 gives 25; moving to 0.75 gives 75, of which
        // only the 50 since the last step is scrolled.
        animator.addUpdateListener(new ScrollAnimatorListener(state, 100));
        animator.setCurrentFraction(0.25f);
        animator.setCurrentFraction(0.75f);
        assertEquals("[25 true, 50 true]", scrolls.toString());
        // The flag is true during each scrollBy call and false again afterward.
        assertFalse(state.ignoreScrollEvents);
    }

    /** At the end the overlay alone stays shown, or else the view hidePrimary names is hidden and the overlay is gone; a task hides the view its mode (and the shown flag) names. */
    @Test
    public void endsLeaveTheRightViewsShown() {
        AnimatedViewHolder holder = new AnimatedViewHolder(context);
        holder.primaryView = new View(context);
        holder.secondaryView = new View(context);
        holder.overlayView = new View(context);
        holder.hidePrimary = true;
        // With hidePrimary true and no overlay shown, the primary view becomes invisible, the
        // secondary stays visible and the overlay goes away.
        new AnimatedViewHolderListener(holder).onAnimationEnd(null);
        assertEquals(View.INVISIBLE, holder.primaryView.getVisibility());
        assertEquals(View.VISIBLE, holder.secondaryView.getVisibility());
        assertEquals(View.GONE, holder.overlayView.getVisibility());
        holder.primaryView.setVisibility(View.VISIBLE);
        // Primary was set back to visible first, so with hidePrimary false its visibility
        // afterward comes from this call; this time the secondary is the view hidden.
        holder.hidePrimary = false;
        new AnimatedViewHolderListener(holder).onAnimationEnd(null);
        assertEquals(View.VISIBLE, holder.primaryView.getVisibility());
        assertEquals(View.INVISIBLE, holder.secondaryView.getVisibility());
        holder.primaryView.setVisibility(View.VISIBLE);
        // overlayShown wins over hidePrimary: the overlay stays visible and the primary is hidden
        // even though hidePrimary is false.
        holder.overlayShown = true;
        new AnimatedViewHolderListener(holder).onAnimationEnd(null);
        assertEquals(View.INVISIBLE, holder.primaryView.getVisibility());
        assertEquals(View.VISIBLE, holder.overlayView.getVisibility());

        PlayerViews player = new PlayerViews();
        player.primaryView = new View(context);
        player.secondaryView = new View(context);
        // Mode 0 hides the primary view with GONE and leaves the secondary alone; mode 1 hides the
        // secondary.
        new HideViewTask(player, (byte) 0).run();
        assertEquals(View.GONE, player.primaryView.getVisibility());
        assertEquals(View.VISIBLE, player.secondaryView.getVisibility());
        new HideViewTask(player, (byte) 1).run();
        assertEquals(View.GONE, player.secondaryView.getVisibility());

        ContextMenuCell cell = new ContextMenuCell(context);
        // The array follows mode order, so children[mode] is the view each mode controls.
        View[] children = {cell.listView = new View(context), cell.iconView = new View(context), cell.textView = new View(context)};
        for (int mode = 0; mode < 3; mode++) {
            // For mode 0 a false flag hides the list view, while for modes 1 and 2 a true flag
            // hides theirs; the opposite flag makes each view visible again.
            new VisibilityTask4(cell, mode != 0, (byte) mode).run();
            assertEquals(View.GONE, children[mode].getVisibility());
            children[mode].setVisibility(View.VISIBLE);
            new VisibilityTask4(cell, mode == 0, (byte) mode).run();
            assertEquals(View.VISIBLE, children[mode].getVisibility());
        }
    }

    /** A finished removal takes out only the animated views, marks the layout idle and shows the cursor again. */
    @Test
    public void removalEndDropsTheViewsAndIdles() {
        AnimatedInputLayout layout = new AnimatedInputLayout(context);
        View leaving = new View(context);
        // An extra child is added first so the test can show that only the animated view is
        // removed.
        layout.addView(new View(context));
        layout.addView(leaving);
        ArrayList<View> removed = new ArrayList<>();
        removed.add(leaving);
        // leaving is both a child and a pending item, and an animation is marked as running, so
        // the end listener has all three states to clear.
        layout.pendingItems.add(leaving);
        layout.runningAnimation = ValueAnimator.ofFloat(0f, 1f);
        layout.isAnimating = true;
        InputFieldHolder input = new InputFieldHolder();
        input.inputField = new EditTextBoldCursor(context);
        // The cursor starts hidden, so the assertion shows that the end listener turns it back on.
        input.inputField.setCursorVisible(false);
        layout.inputHost = input;
        new ViewRemovalAnimatorListener(layout, removed, (byte) 0).onAnimationEnd(null);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) != leaving);
        assertTrue(layout.pendingItems.isEmpty());
        assertNull(layout.runningAnimation);
        assertFalse(layout.isAnimating);
        assertTrue(input.inputField.isCursorVisible());

        MediaSeekBar bar = new MediaSeekBar(context);
        bar.animator = layout.runningAnimation = ValueAnimator.ofFloat(0f, 1f);
        // Mode 0 clears the seek bar's animator field when the animation ends.
        new ClearAnimatorOwnerListener(bar, (byte) 0).onAnimationEnd(null);
        assertNull(bar.animator);
    }

    /** A pick adds the item, reports the ids once with the choice made, and closes the sheet. */
    @Test
    public void pickReportsOnceAndCloses() {
        SelectionDialog dialog = new SelectionDialog(Robolectric.buildActivity(Activity.class).setup().get());
        ArrayList<Object> reports = new ArrayList<>();
        // Each report is recorded as the choice followed by the id list.
        BiConsumerCallback first = (choice, ids) -> reports.add(choice + " " + ids);
        dialog.resultCallback = first;
        dialog.show();
        // The first pick reports true with [5] and closes the dialog. The second pick adds 6 but
        // makes no report of its own, as the final list shows. The callback is assigned again
        // before the mode 0 pick, which reports false with all three ids.
        new SelectDialogClickListener(dialog, 5L, (byte) 1).onClick(null);
        new SelectDialogClickListener(dialog, 6L, (byte) 1).onClick(null);
        assertFalse(dialog.isShowing());
        dialog.resultCallback = first;
        new SelectDialogClickListener(dialog, 7L, (byte) 0).onClick(null);
        assertEquals("[true [5], false [5, 6, 7]]", reports.toString());
    }

    /** A finished colour animation stores the reached progress of the text its mode names and gives it the theme's blend at that point. */
    @Test
    public void colourEndSetsTheNamedText() {
        AnimatedHolder holder = new AnimatedHolder();
        holder.firstText = new android.widget.TextView(context);
        holder.secondText = new android.widget.TextView(context);
        // Mode 1 targets the second text, so firstProgress is still 0 afterward.
        new ColorAnimatorListener2(holder, 0.5f, (byte) 1).onAnimationEnd(null);
        assertEquals(0.5f, holder.secondProgress, 0f);
        assertEquals(0f, holder.firstProgress, 0f);
        // The expected colour is computed with the same blendARGB call and theme keys, so the
        // check does not depend on the theme's actual colours.
        int blend = ColorUtils.blendARGB(Theme.getColor(Theme.startColorKey), Theme.getColor(Theme.endColorKey), 0.5f);
        assertEquals(blend, holder.secondText.getCurrentTextColor());
        // Mode 0 then sets the first text's progress to the full 1.
        new ColorAnimatorListener2(holder, 1f, (byte) 0).onAnimationEnd(null);
        assertEquals(1f, holder.firstProgress, 0f);
    }

    /** Running the task redraws each row of the banner rows too. */
    @Test
    public void invalidateReachesEachRow() {
        BannerContainer banner = new BannerContainer(context);
        boolean[] redrawn = {false};
        // The row's overridden invalidate sets a flag, so the test can see whether running the
        // task reached into banner.rows.
        banner.rows.addView(new View(context) {
            @Override public void invalidate() { redrawn[0] = true; }
        });
        new InvalidateRunnable2(banner, (byte) 0).run();
        assertTrue(redrawn[0]);
    }
}
