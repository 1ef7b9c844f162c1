package org.telegram.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.ui.Components.RadialProgress2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadialProgress2Test {

    @Test
    public void drawsTheCircleOnlyWhileThereIsAnIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadialProgress2 progress = new RadialProgress2(new View(activity), null);
        progress.setColors(0xffff0000, 0xffff0000, 0xffffffff, 0xffffffff);
        progress.setCircleRadius(40);
        progress.setProgressRect(0, 0, 100, 100);

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        progress.setIcon(RadialProgress2.ICON_NONE, false, false);
        progress.draw(new Canvas(bitmap));
        assertEquals(0, bitmap.getPixel(50, 15));

        progress.setIcon(RadialProgress2.ICON_PLAY, false, false);
        progress.draw(new Canvas(bitmap));
        assertEquals(0xffff0000, bitmap.getPixel(50, 15));
    }
}
