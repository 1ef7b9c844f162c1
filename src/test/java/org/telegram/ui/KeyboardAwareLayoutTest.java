package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.KeyboardAwareLayout;

@RunWith(RobolectricTestRunner.class)
public class KeyboardAwareLayoutTest {

    @Test
    public void afterLayoutTheDelegateHearsNoKeyboardIsOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeyboardAwareLayout layout = new KeyboardAwareLayout(activity, null);
        int[] heard = {-1};
        layout.setDelegate((keyboardHeight, isWidthGreater) -> heard[0] = keyboardHeight);
        activity.setContentView(layout);
        layout.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, heard[0]);
        assertEquals(0, layout.getKeyboardHeight());
    }
}
