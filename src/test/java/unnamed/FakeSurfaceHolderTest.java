/*
 * Checks FakeSurfaceHolder with a real Surface built on a SurfaceTexture. The frame starts at the
 * size given to the constructor, and setFixedSize both resizes the frame and tells the kept
 * callback. lockCanvas throws. Each recorder callback writes one log line per surfaceChanged, so
 * the log shows which callback was told, the format and size it got, and the frame the holder
 * reported at that moment.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FakeSurfaceHolderTest {

    /**
     * Only surfaceChanged records anything. The frame is read from the holder inside the call, so
     * a log line showing the new size proves the frame was updated before the callback ran.
     */
    private static SurfaceHolder.Callback recorder(List<String> log, String name) {
        return new SurfaceHolder.Callback() {
            @Override public void surfaceCreated(SurfaceHolder holder) {}
            @Override public void surfaceDestroyed(SurfaceHolder holder) {}
            @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                log.add(name + " " + format + " " + width + "x" + height + " frame " + holder.getSurfaceFrame().toShortString());
            }
        };
    }

    /** One callback is kept and told of size changes after the frame is updated; removing another leaves it; canvas locking is refused. */
    @Test
    public void sizeChangesReachTheSingleKeptCallback() {
        FakeSurfaceHolder holder = new FakeSurfaceHolder(new Surface(new SurfaceTexture(false)), 640, 480);
        assertEquals(new Rect(0, 0, 640, 480), holder.getSurfaceFrame());
        List<String> log = new ArrayList<>();
        SurfaceHolder.Callback first = recorder(log, "first");
        SurfaceHolder.Callback second = recorder(log, "second");
        holder.addCallback(first);
        holder.addCallback(second);
        // first is removed after second was added, so only second is left; the single expected log
        // line shows that first was never told.
        holder.removeCallback(first);
        holder.setFixedSize(320, 240);
        // With second gone, the resize to 10x20 below changes the frame but adds no log line.
        holder.removeCallback(second);
        holder.setFixedSize(10, 20);
        assertEquals(List.of("second 1 320x240 frame [0,0][320,240]"), log);
        assertEquals(new Rect(0, 0, 10, 20), holder.getSurfaceFrame());
        assertThrows(UnsupportedOperationException.class, () -> holder.lockCanvas(new Rect()));
        // Releases the Surface that the test built for the holder.
        holder.surface.release();
    }
}
