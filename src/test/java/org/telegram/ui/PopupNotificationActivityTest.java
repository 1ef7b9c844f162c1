/*
 * Builds the popup notification screen, adds a tagged view to the popup container's parent, and
 * measures and lays out that parent at an exact 600 by 1000. The test checks that the parent
 * stretches the tagged view across the full width and over the container, inset 3 dp from its top
 * and flush with its bottom.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
public class PopupNotificationActivityTest {

    @Test
    public void taggedViewsAreLaidOverThePopupBox() {
        PopupNotificationActivity activity = Robolectric.buildActivity(PopupNotificationActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.popupContainer.getParent();
        // Gives the container a nonzero height, so the 3 dp inset still leaves the overlay a real
        // height to compare.
        activity.popupContainer.setMinimumHeight(300);
        View overlay = new View(activity);
        overlay.setTag("overlay");
        root.addView(overlay, new ViewGroup.LayoutParams(10, 10));
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 600, 1000);
        assertEquals(600, overlay.getMeasuredWidth());
        assertEquals(activity.popupContainer.getMeasuredHeight() - AndroidUtilities.dp(3.0f), overlay.getMeasuredHeight());
        assertEquals(activity.popupContainer.getTop() + AndroidUtilities.dp(3.0f), overlay.getTop());
        assertEquals(activity.popupContainer.getBottom(), overlay.getBottom());
    }
}
