/*
 * Checks that BitmapRecycleTracker.differsFrom is true until a bitmap is recorded. It stays true
 * for any other bitmap or for null, and becomes true again once the recorded bitmap is drawn into.
 * The test runs in Robolectric's native graphics mode, so Bitmap calls work on real pixel buffers.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapRecycleTrackerTest {

    @Test
    public void reportsAChangeUntilRecordedAndWhenTheBitmapOrItsPixelsChange() {
        BitmapRecycleTracker tracker = new BitmapRecycleTracker();
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertTrue(tracker.differsFrom(source));

        tracker.recordBitmap(source);
        assertFalse(tracker.differsFrom(source));
        // A second bitmap of the same size and config still differs, so the tracker does not
        // compare by dimensions alone.
        assertTrue(tracker.differsFrom(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(tracker.differsFrom(null));

        // Drawing into the bitmap gives it a new generation id.
        source.eraseColor(0xff00ff00);
        assertTrue(tracker.differsFrom(source));
        tracker.recordBitmap(source);
        assertFalse(tracker.differsFrom(source));

        // A missing source is remembered as such.
        tracker.recordBitmap(null);
        assertFalse(tracker.differsFrom(null));
        // Once null has been recorded, the bitmap recorded earlier no longer matches.
        assertTrue(tracker.differsFrom(source));
    }
}
