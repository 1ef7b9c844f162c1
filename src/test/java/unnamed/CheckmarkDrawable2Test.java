/*
 * Drives CheckmarkDrawable2's check animation one draw at a time on an off-screen 48 by 48 canvas
 * and checks its progress field after each step, for animated and non-animated changes of state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class CheckmarkDrawable2Test {

    @Test
    public void lineSweepsInOverTenFramesAndJumpsWhenNotAnimated() {
        CheckmarkDrawable2 drawable = new CheckmarkDrawable2(RuntimeEnvironment.getApplication(), R.drawable.input_mic, -1);
        drawable.setBounds(0, 0, 48, 48);
        Canvas canvas = new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));

        // An animated check leaves progress at 0; only draws advance it.
        drawable.setChecked(true, true);
        assertEquals(0f, drawable.progress, 0f);
        for (int frame = 1; frame <= 9; frame++) {
            drawable.draw(canvas);
        }
        // Nine draws reach 0.96, and the tenth lands on exactly 1, so progress stops at 1 rather
        // than passing it.
        assertEquals(0.96f, drawable.progress, 1e-4f);
        drawable.draw(canvas);
        assertEquals(1f, drawable.progress, 0f);
        // Once fully checked, the test expects currentColor to be opaque white.
        assertEquals(0xFFFFFFFF, drawable.currentColor);

        drawable.setChecked(false, true);
        assertEquals(1f, drawable.progress, 0f);
        drawable.draw(canvas);
        // One draw after an animated uncheck takes 16/150 off progress, about 0.107.
        assertEquals(1f - 16 / 150f, drawable.progress, 1e-4f);
        drawable.setChecked(false, false);  // no change of state: nothing moves
        assertEquals(1f - 16 / 150f, drawable.progress, 1e-4f);
        // Without animation the state change jumps straight to its end value, 1 for checked and 0
        // for unchecked.
        drawable.setChecked(true, false);
        assertEquals(1f, drawable.progress, 0f);
        drawable.setChecked(false, false);
        assertEquals(0f, drawable.progress, 0f);
        // Drawing a settled drawable does not move progress.
        drawable.draw(canvas);
        assertEquals(0f, drawable.progress, 0f);
    }
}
