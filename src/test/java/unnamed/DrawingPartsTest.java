/*
 * Robolectric tests, run with native graphics so bitmaps hold real pixels, check four drawing
 * helpers: a tooltip's placement against its anchor, a scroller that stretches durations on
 * request, a drawable wrapper that draws shifted, and when a StreamGroup counts as ready. The
 * views are never attached to a window. The place helper sizes and positions each one by hand, so
 * every expected coordinate follows from the place calls alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingPartsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures with EXACTLY specs so the measured size equals the requested one, then lays the
     * view out at that spot in its parent's coordinates; the layout call is what runs the view's
     * own layout hooks.
     */
    private static void place(View view, int left, int top, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(left, top, left + width, top + height);
    }

    /** Laid out, the tooltip sits centred just above its anchor, wherever the anchor is nested in the tooltip's parent. */
    @Test
    public void tooltipSitsAboveItsAnchor() {
        FrameLayout container = new FrameLayout(context);
        FrameLayout group = new FrameLayout(context);
        View anchor = new View(context);
        TooltipView tooltip = new TooltipView(context);
        group.addView(anchor);
        container.addView(group);
        container.addView(tooltip);
        // Worked: the anchor sits at 40,30 inside the group at 60,50, so in the container it spans
        // 100 to 120 across and starts 80 down. Its centre 110 minus half the tooltip's 40 gives
        // 90, and its top 80 minus the tooltip's height 20 gives 60.
        place(container, 0, 0, 200, 100);
        place(group, 60, 50, 100, 50);
        place(anchor, 40, 30, 20, 10);
        // Set before the tooltip is laid out, because here its layout is what computes the
        // position; no updatePosition call follows.
        tooltip.anchorView = anchor;
        place(tooltip, 0, 0, 40, 20);
        assertEquals(90f, tooltip.getTranslationX(), 0f);
        assertEquals(60f, tooltip.getTranslationY(), 0f);
    }

    /** Near the left edge the tooltip stops at 0; near the right edge it keeps 16dp clear of it. */
    @Test
    public void tooltipStaysInsideItsParent() {
        FrameLayout container = new FrameLayout(context);
        View anchor = new View(context);
        TooltipView tooltip = new TooltipView(context);
        container.addView(anchor);
        container.addView(tooltip);
        place(container, 0, 0, 200, 100);
        place(tooltip, 0, 0, 40, 20);
        tooltip.anchorView = anchor;
        place(anchor, 0, 30, 20, 10);
        // The anchor was placed after the tooltip's layout, so the position is recomputed
        // explicitly. Centred, the tooltip would start at 10 - 20 = -10, which is held at 0.
        tooltip.updatePosition();
        assertEquals(0f, tooltip.getTranslationX(), 0f);
        // Centred over this anchor the tooltip would start at 195 - 20 = 175; the furthest right
        // it fits is 200 - 40 = 160, less the 16dp margin.
        place(anchor, 190, 30, 10, 10);
        tooltip.updatePosition();
        assertEquals(160 - AndroidUtilities.dp(16), tooltip.getTranslationX(), 0f);
    }

    /** The scroller stretches each scroll to three times its duration while its owner asks for slow scrolling. */
    @Test
    public void slowScrollTriplesTheDuration() {
        ScrollHost host = new ScrollHost();
        BoostedScroller scroller = new BoostedScroller(host, context);
        scroller.startScroll(0, 0, 10, 0, 100);
        assertEquals(100, scroller.getDuration());
        // The flag is changed after the scroller was built, so it must be read at each
        // startScroll.
        host.slowScroll = true;
        scroller.startScroll(0, 0, 10, 0, 100);
        assertEquals(300, scroller.getDuration());
    }

    /** The wrapped drawable is drawn 2dp to the left, and the canvas is left as it was. */
    @Test
    public void offsetDrawableShiftsLeft() {
        ColorDrawable red = new ColorDrawable(Color.RED);
        red.setBounds(10, 0, 20, 10);
        // The red bounds cover columns 10 to 19 of a 30-wide bitmap, leaving room to see the shift
        // at both edges.
        Bitmap bitmap = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        new OffsetDrawable(10, 10, red).draw(canvas);
        int shift = AndroidUtilities.dp(2);
        assertEquals(Color.RED, bitmap.getPixel(10 - shift, 5));
        // The column just past the shifted right edge is transparent, so the whole rectangle
        // moved, not only its left edge.
        assertEquals(0, bitmap.getPixel(20 - shift, 5));
        // A fresh canvas starts at a save count of 1, so every save the wrapper made was restored.
        assertEquals(1, canvas.getSaveCount());
    }

    /**
     * Wraps each layer in an AnimationLayer with every other argument null, zero or false, and
     * builds the group around the source with fixed numbers, so only the recorders differ between
     * cases.
     */
    private static StreamGroup group(RecordingArea source, RecordingArea... layers) {
        AnimationLayer[] tracks = new AnimationLayer[layers.length];
        for (int i = 0; i < layers.length; i++) {
            tracks[i] = new AnimationLayer(layers[i], null, null, 0, 0, false, null);
        }
        return new StreamGroup(source, tracks, 0, 1, 1, 0, 0, 0, 0, 0, null, false, false);
    }

    /** A frame is ready only once its source and every track's layer are recorded. */
    @Test
    public void groupIsReadyOnceEveryLayerIsRecorded() {
        PictureRecorder recorded = new PictureRecorder(0, 0, 10, 10);
        recorded.beginRecording();
        recorded.endRecording();
        PictureRecorder blank = new PictureRecorder(0, 0, 10, 10);
        // Three cases: a never-recorded source with no tracks, a recorded source whose second
        // track is blank, and a recorded source with one recorded track.
        assertFalse(group(blank).allTracksReady());
        assertFalse(group(recorded, recorded, blank).allTracksReady());
        assertTrue(group(recorded, recorded).allTracksReady());
    }
}
