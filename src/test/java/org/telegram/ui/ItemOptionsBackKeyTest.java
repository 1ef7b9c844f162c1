/*
 * Shows an ItemOptions popup anchored to a 100 by 100 view in a started activity. It then sends a
 * back key down to the popup's own layout and expects the popup to be gone.
 */
package org.telegram.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.Components.ItemOptions;

@RunWith(RobolectricTestRunner.class)
public class ItemOptionsBackKeyTest {

    @Test
    public void backKeyInThePopupClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        // Runs the work posted to the main thread by setContentView before the popup is shown.
        ShadowLooper.idleMainLooper();

        ItemOptions options = ItemOptions.create(root, anchor);
        options.add(0, "Item", () -> { }, false);
        options.show();
        assertTrue(options.popupWindow.isShowing());

        // The key goes to the popup's layout directly, not through the activity, so only the
        // popup's own key handling is exercised.
        options.layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The popupWindow field is null afterwards, not merely hidden.
        assertNull(options.popupWindow);
    }
}
