package unnamed;

import android.graphics.Canvas;

/**
 * A recorded drawing that covers one area (left, top, right, bottom in pixels): its content is
 * recorded once through the canvas beginRecording returns and drawn later, with a fade, at the
 * area's position.
 */
public abstract class RecordingArea {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public RecordingArea(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public abstract Canvas beginRecording();

    public abstract void endRecording();

    /** Ends a recording that is still open, as after a failed render; otherwise does nothing. */
    public abstract void endIfRecording();

    public abstract void drawFaded(Canvas canvas, float alpha);

    /** True once content has been recorded and no recording is open, so the area can be drawn. */
    public abstract boolean isReady();
}
