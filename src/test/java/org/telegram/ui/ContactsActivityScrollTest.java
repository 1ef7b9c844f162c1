/*
 * Checks how ContactsActivity moves its floating button as its list scrolls. open presents a
 * placeholder fragment and then the screen on an ActionBarLayout, and puts a bare View in place of
 * the button. It then finds the screen's RecyclerView by walking its view tree and gives it an
 * adapter of 100 rows, each 50 pixels high, laid out in a 200 by 400 box. Scrolls go through
 * scrollBy and drags through touch, which sends single-pointer events straight to the list.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityScrollTest {

    private ContactsActivity screen;
    private RecyclerView list;

    private void open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        // presentFragment returns true when the fragment went onto the stack; the contacts screen
        // is presented second, on top of an empty placeholder.
        assertTrue(layout.presentFragment(new BaseFragment() { }));
        screen = new ContactsActivity(new Bundle());
        assertTrue(layout.presentFragment(screen));
        // The field is set after the screen has been presented, so the test reads the translation
        // of a View it owns.
        screen.floatingButton = new View(activity);
        list = findList(screen.fragmentView);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // 100 rows of 50 pixels make 5000 pixels of content in a 400-pixel list, far more
                // than the scrolls below need.
                return 100;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * RecyclerView found, or null when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; x is 100, the middle of the 200-pixel list, and
        // the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Scrolling the list down slides the floating button out; dragging back up brings it in, a scroll up on its own does not. */
    @Test
    public void scrollingMovesTheFloatingButton() {
        open();
        // The flag is read straight after the scroll, before any animation has run, so hiding must
        // set it at once.
        list.scrollBy(0, 100);
        assertFalse(screen.floatingButtonShown);
        // Runs the main looper one second ahead so the slide-out ends; the button then rests
        // dp(100) down, within half a pixel.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AndroidUtilities.dp(100), screen.floatingButton.getTranslationY(), 0.5f);

        // A 10-pixel scroll up without a finger on the list is not enough to bring the button
        // back.
        list.scrollBy(0, -10);
        assertFalse(screen.floatingButtonShown);
        // The finger goes down at y 100 and moves to 160, then to 220, a 120-pixel drag in two
        // 60-pixel steps that pulls the list back up.
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 160);
        touch(MotionEvent.ACTION_MOVE, 220);
        assertTrue(screen.floatingButtonShown);
    }

    /** While the search field is open the button stays where it is. */
    @Test
    public void searchingLeavesTheButton() {
        open();
        // With searching set, two 10-pixel scrolls down leave the button shown.
        screen.searching = true;
        list.scrollBy(0, 10);
        list.scrollBy(0, 10);
        assertTrue(screen.floatingButtonShown);
    }
}
