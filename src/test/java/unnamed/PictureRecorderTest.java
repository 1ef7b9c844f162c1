/*
 * Records a red square into a PictureRecorder and draws it onto bitmaps with Robolectric's native
 * graphics, checking where the square lands and its alpha at half fade.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureRecorderTest {

    @Test
    public void recordedAreaIsDrawnAtItsPositionWithItsFade() {
        RecordingArea area = new PictureRecorder(10, 20, 30, 40);
        Canvas recording = area.beginRecording();
        Paint red = new Paint();
        red.setColor(Color.RED);
        recording.drawRect(0, 0, 20, 20, red);
        area.endRecording();
        // A second end call after endRecording is allowed and leaves the recording intact.
        area.endIfRecording();

        Bitmap target = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        area.drawFaded(new Canvas(target), 1f);
        // The 20 by 20 square lands at 10..30 across and 20..40 down, so (15, 25) is inside while
        // (5, 5) and (35, 45) are outside.
        assertEquals(Color.RED, target.getPixel(15, 25));
        assertEquals(0, target.getPixel(5, 5));
        assertEquals(0, target.getPixel(35, 45));

        Bitmap faded = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        area.drawFaded(new Canvas(faded), 0.5f);
        // A fade of 0.5 gives an alpha of 0.5 × 255 = 127.5, which reads back as 128.
        assertEquals(128, Color.alpha(faded.getPixel(15, 25)));
    }
}
