package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.AlertDialog;

import unnamed.ChangeListener;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {

    @Test
    public void positiveButtonReportsToItsListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog[] reported = new AlertDialog[1];
        int[] which = new int[1];
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Title")
                .setMessage("Message")
                .setPositiveButton("OK", new ChangeListener() {
                    @Override
                    public void onChanged(AlertDialog d, int w) {
                        reported[0] = d;
                        which[0] = w;
                    }
                })
                .show();
        ShadowLooper.idleMainLooper();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSame(dialog, reported[0]);
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
        assertFalse(dialog.isShowing());
    }
}
