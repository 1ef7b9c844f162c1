package org.telegram.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BadgeTextView;

@RunWith(RobolectricTestRunner.class)
public class BadgeTextViewTest {

    @Test
    public void animatedChangeEndsOnTheNewTextAndSizesArePixels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        BadgeTextView view = new BadgeTextView(activity, true, true, true);
        view.setTextSize(30f);
        assertEquals(30f, view.getTextSize(), 0.01f);
        root.addView(view, new FrameLayout.LayoutParams(200, 60));
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);

        view.setText("1", false, true);
        view.setText("2", true, true);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("2", view.getText().toString());
        assertEquals(1f, view.getAlpha(), 0.001f);

        view.setText("3", true, false);
        view.cancelAnimation();
        assertEquals("3", view.getText().toString());
    }
}
