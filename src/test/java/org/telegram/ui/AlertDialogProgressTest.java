package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.AlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogProgressTest {

    private static ProgressBar find(View v) {
        if (v instanceof ProgressBar) {
            return (ProgressBar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ProgressBar found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void progressSetBeforeAndAfterShowingReachesTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog(2, null, activity);
        dialog.setProgress(25);
        dialog.show();
        ShadowLooper.idleMainLooper();
        ProgressBar bar = find(dialog.getWindow().getDecorView());
        assertNotNull(bar);
        assertEquals(25, bar.getProgress());
        dialog.setProgress(60);
        assertEquals(60, bar.getProgress());
    }

    @Test
    public void showDelayedShowsLaterUnlessDismissedFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog shown = new AlertDialog(3, null, activity);
        shown.showDelayed(300);
        assertEquals(false, shown.isShowing());
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(true, shown.isShowing());

        AlertDialog dropped = new AlertDialog(3, null, activity);
        dropped.showDelayed(300);
        dropped.dismiss();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(false, dropped.isShowing());
    }
}
