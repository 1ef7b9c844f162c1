package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class ActionBarLayoutTest {

    static class Screen extends BaseFragment {
        boolean destroyed;

        @Override
        public View createView(Context context) {
            return fragmentView = new View(context);
        }

        @Override
        public void onFragmentDestroy() {
            super.onFragmentDestroy();
            destroyed = true;
        }
    }

    @Test
    public void presentFragmentShowsItsViewOnTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        Screen first = new Screen();
        Screen second = new Screen();
        assertTrue(layout.presentFragment(first));
        assertTrue(layout.presentFragment(second));
        assertSame(second, layout.getLastFragment());
        assertNotNull(second.fragmentView);
        assertTrue(second.fragmentView.getParent() != null);
        assertSame(activity, second.getParentActivity());
    }

    @Test
    public void removeFragmentFromStackDestroysItAndKeepsTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        Screen first = new Screen();
        Screen second = new Screen();
        layout.presentFragment(first);
        layout.presentFragment(second);
        layout.removeFragmentFromStack(first);
        assertEquals(1, layout.getFragmentStack().size());
        assertTrue(first.destroyed);
        second.finishFragment();
        assertTrue(second.destroyed);
        assertEquals(0, layout.getFragmentStack().size());
    }
}
