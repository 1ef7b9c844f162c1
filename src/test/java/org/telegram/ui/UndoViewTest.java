package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.Components.UndoView;

@RunWith(RobolectricTestRunner.class)
public class UndoViewTest {

    private static View findUndoButton(View v) {
        if (v instanceof TextView && "Undo".contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findUndoButton(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void undoRunsCancelAndTheCountdownRunsTheAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long[] told = new long[1];
        UndoView undoView = new UndoView(activity) {
            @Override
            public void onUndoAction(int action, long dialogId) {
                told[0] = dialogId;
            }
        };
        int[] applied = new int[1];
        int[] cancelled = new int[1];

        undoView.showWithAction(42L, 1, null, null, () -> applied[0]++, () -> cancelled[0]++);
        assertEquals(42L, told[0]);
        assertEquals(View.VISIBLE, undoView.getVisibility());
        findUndoButton(undoView).performClick();
        assertEquals(1, cancelled[0]);
        assertEquals(0, applied[0]);

        undoView.showWithAction(7L, 1, null, null, () -> applied[0]++, () -> cancelled[0]++);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, applied[0]);
        assertEquals(1, cancelled[0]);

        undoView.showWithAction(7L, 1, null, null, () -> applied[0]++, null);
        undoView.hide(0, false);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, applied[0]);
        assertFalse(undoView.getVisibility() == View.VISIBLE);
        assertTrue(undoView.canHide());
    }
}
