/*
 * Records drawing into a Picture sized to its RecordingArea bounds and replays it at those bounds
 * with optional fading. Callers pair beginRecording with endRecording or endIfRecording; the
 * recording flag blocks replay of an unfinished picture.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Picture;

public final class PictureRecorder extends RecordingArea {
    public final Picture picture;
    public boolean recording;

    public PictureRecorder(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
        picture = new Picture();
    }

    @Override
    public final Canvas beginRecording() {
        recording = true;
        // Sizes are clamped to at least 1 pixel, so an empty or inverted area still records a 1x1
        // picture.
        return picture.beginRecording(Math.max(1, right - left), Math.max(1, bottom - top));
    }

    @Override
    public final void endIfRecording() {
        // Ending twice does not call Picture.endRecording on a picture that is not recording.
        if (recording) {
            endRecording();
        }
    }

    @Override
    public final void drawFaded(Canvas canvas, float alpha) {
        // Nothing is drawn mid-recording or at zero or negative alpha.
        if (recording || alpha <= 0.0f) {
            return;
        }
        int top = this.top;
        int left = this.left;
        // Partial alpha uses an offscreen layer over the bounds, e.g. alpha 0.5 gives
        // Math.round(127.5) = 128; alpha 1 or above uses a plain save.
        int save = alpha < 1.0f
                ? canvas.saveLayerAlpha(left, top, right, bottom, Math.round(alpha * 255.0f))
                : canvas.save();
        // The picture was recorded from origin 0,0, so it is shifted to the area's top-left;
        // restoreToCount undoes both the translation and any layer.
        canvas.translate(left, top);
        canvas.drawPicture(picture);
        canvas.restoreToCount(save);
    }

    @Override
    public final void endRecording() {
        picture.endRecording();
        recording = false;
    }

    @Override
    public final boolean isReady() {
        // The picture takes its size from the first beginRecording, so a width of 0 means nothing was recorded yet.
        return !recording && picture.getWidth() > 0;
    }
}
