/*
 * Renders a RoundedClipLayout and a DurationBadgeView into bitmaps and checks single pixels. The
 * layout tests show where the clip leaves a full-size red child transparent. The badge tests cover
 * how a duration is formatted and where the translucent background begins.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.messenger.AndroidUtilities;

/**
 * NATIVE graphics mode makes the canvas really rasterize, so getPixel reports what was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipAndBadgeViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a 100 by 50 layout with a corner radius of 40 and a red child. It is measured exactly
     * and laid out before drawing so that the child covers the whole bounds.
     */
    private Bitmap draw(boolean reversed) {
        ClipOwner owner = new ClipOwner();
        owner.cornerRadius = 40;
        owner.isReversed = reversed;
        RoundedClipLayout layout = new RoundedClipLayout(owner, context);
        View child = new View(context);
        child.setBackgroundColor(Color.RED);
        layout.addView(child);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 50);
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The children are clipped to a shape rounded at the top, or at the bottom when the owner is reversed. */
    @Test
    public void clipsTheNamedCorners() {
        Bitmap top = draw(false);
        // (1,1) lies inside the top-left corner arc and stays transparent. (1,48) at the bottom
        // left and (50,1) at mid-width on the top edge both lie outside any arc.
        assertEquals(0, top.getPixel(1, 1));
        assertEquals(Color.RED, top.getPixel(1, 48));
        assertEquals(Color.RED, top.getPixel(50, 1));
        // Reversing swaps the rounded edge, so the same two corner pixels swap results.
        Bitmap bottom = draw(true);
        assertEquals(Color.RED, bottom.getPixel(1, 1));
        assertEquals(0, bottom.getPixel(1, 48));
    }

    /** The badge shows a duration in seconds as zero-padded minutes and seconds. */
    @Test
    public void badgeShowsMinutesAndSeconds() {
        DurationBadgeView badge = new DurationBadgeView(context);
        // 65 seconds is 1 minute 5 seconds and 610 is 10 minutes 10 seconds, each part padded to
        // two digits.
        badge.formatDuration(65, false);
        assertEquals("01:05", badge.textDrawable.text.toString());
        badge.formatDuration(610, false);
        assertEquals("10:10", badge.textDrawable.text.toString());
    }

    /** A badge drawn as created shows its translucent rounded background around the duration. */
    @Test
    public void badgeDrawsAsCreated() {
        DurationBadgeView badge = new DurationBadgeView(context);
        badge.formatDuration(65, false);
        // The height is left unspecified so the badge picks its own, and the bitmap is sized to
        // match.
        badge.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        badge.layout(0, 0, 200, badge.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(200, badge.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(bitmap));
        // In the middle column, the row at dp(17) is empty while one pixel below dp(18) has alpha
        // 0x3F (63 of 255). This pins the background's top edge between those rows; dp scales with
        // the test's display density.
        assertEquals(0, bitmap.getPixel(100, AndroidUtilities.dp(17)));
        assertEquals(0x3F, Color.alpha(bitmap.getPixel(100, AndroidUtilities.dp(18) + 1)));
    }
}
