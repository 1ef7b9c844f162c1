package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BadgeTextView;

@RunWith(RobolectricTestRunner.class)
public class BadgeTextViewDrawableTest {

    @Test
    public void theDrawableMeasuresTheShownTextInTheViewsPaint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BadgeTextView view = new BadgeTextView(activity, false, false, false);
        view.setTextSize(30f);
        view.setText("12345", false);

        float width = view.getDrawable().getCurrentWidth();
        assertTrue(width > 0);
        assertEquals(view.getPaint().measureText("12345"), width, 0.01f);
    }
}
