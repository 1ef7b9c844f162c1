/*
 * Feeds AspectRatioMeasurer.measure with MeasureSpecs and a 1920 by 1080 frame to check which of
 * the two stored ratios it picks and how AT_MOST and EXACTLY specs shape the resulting Point.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.RendererCommon.ScalingType;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioMeasurerTest {

    /**
     * These two helpers build the two MeasureSpec modes that measure has to handle.
     */
    private static int exactly(int size) { return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY); }

    private static int atMost(int size) { return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST); }

    /** Same orientation uses fitRatio and, unless the display size is kept, takes the full height; a crossed one uses fillRatio and keeps its size. */
    @Test
    public void picksRatioByOrientationAndStretchesExactSpecs() {
        AspectRatioMeasurer measurer = new AspectRatioMeasurer();
        measurer.fitRatio = AspectRatioMeasurer.toAspectRatio(ScalingType.SCALE_ASPECT_FIT);
        measurer.fillRatio = AspectRatioMeasurer.toAspectRatio(ScalingType.SCALE_ASPECT_FIT);
        assertEquals(new Point(1000, 800), measurer.measure(false, atMost(1000), atMost(800), 1920, 1080));
        // With at most 500 wide, the height follows the frame: 500 times 1080 over 1920 is 281.25,
        // giving 281.
        assertEquals(new Point(500, 281), measurer.measure(false, atMost(500), atMost(800), 1920, 1080));
        // An EXACTLY height of 800 is kept, even though the width alone would lead to 281.
        assertEquals(new Point(500, 800), measurer.measure(false, atMost(500), exactly(800), 1920, 1080));
        // With exact specs on both axes and a frame width of 0, the spec sizes come back as given.
        assertEquals(new Point(1000, 500), measurer.measure(false, exactly(1000), exactly(500), 0, 1080));

        measurer.fillRatio = AspectRatioMeasurer.toAspectRatio(ScalingType.SCALE_ASPECT_FILL);
        // With the two ratios apart, the same orientation still takes fitRatio.
        assertEquals(new Point(1000, 563), measurer.measure(true, atMost(1000), atMost(800), 1920, 1080));
        // The 500 by 800 result here matches the crossed-orientation rule in the doc comment,
        // which keeps the size as given.
        assertEquals(new Point(500, 800), measurer.measure(true, atMost(500), atMost(800), 1920, 1080));
        // 0.5625 is 9 over 16.
        assertEquals(0.5625f, AspectRatioMeasurer.toAspectRatio(ScalingType.SCALE_ASPECT_BALANCED), 0f);
    }
}
