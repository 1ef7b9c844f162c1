package org.telegram.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.Components.RadioButton;

@RunWith(RobolectricTestRunner.class)
public class RadioButtonTest {

    @Test
    public void setCheckedTurnsTheButtonOnAndOffAndItDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioButton button = new RadioButton(activity);
        button.setSize(40);
        button.setColor(0xff000000, 0xffff0000);
        button.measure(View.MeasureSpec.makeMeasureSpec(44, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(44, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 44, 44);
        assertFalse(button.checked);

        button.setChecked(true, false);
        assertTrue(button.checked);
        Bitmap bitmap = Bitmap.createBitmap(44, 44, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));

        button.setChecked(false, false);
        assertFalse(button.checked);
    }
}
