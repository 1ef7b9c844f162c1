package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.BottomSheet;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {

    @Test
    public void itemClickReportsItsIndexAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] picked = {-1};
        BottomSheet sheet = new BottomSheet.Builder(activity)
                .setTitle("Ignore")
                .setItems(new CharSequence[]{"1 hour", "6 hours", "1 day"}, (dialog, which) -> picked[0] = which)
                .show();
        ShadowLooper.idleMainLooper();
        // children: the title, then one cell per item
        sheet.containerView.getChildAt(2).performClick();
        assertEquals(1, picked[0]);
        assertFalse(sheet.isShowing());
    }
}
