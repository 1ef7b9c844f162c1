package unnamed;

import android.graphics.Canvas;
import android.graphics.RenderNode;

/**
 * A RecordingArea kept as a RenderNode display list (Android 10 and up), so it is replayed by the
 * hardware renderer; a canvas without hardware acceleration cannot draw it and skips it.
 */
public final class GpuRecordingArea extends RecordingArea {
    public final RenderNode node;
    public boolean recording;

    public GpuRecordingArea(int left, int top, int right, int bottom, String name) {
        super(left, top, right, bottom);
        node = new RenderNode(name);
    }

    @Override
    public final Canvas beginRecording() {
        recording = true;
        // As in PictureRecorder, an empty or inverted area still records 1 pixel.
        node.setPosition(0, 0, Math.max(1, right - left), Math.max(1, bottom - top));
        return node.beginRecording();
    }

    @Override
    public final void endRecording() {
        node.endRecording();
        recording = false;
    }

    @Override
    public final void endIfRecording() {
        if (recording) {
            endRecording();
        }
    }

    @Override
    public final void drawFaded(Canvas canvas, float alpha) {
        if (recording || alpha <= 0.0f || !canvas.isHardwareAccelerated()) {
            return;
        }
        node.setAlpha(Math.min(1.0f, alpha));
        int save = canvas.save();
        canvas.translate(left, top);
        canvas.drawRenderNode(node);
        canvas.restoreToCount(save);
    }

    @Override
    public final boolean isReady() {
        return !recording && node.hasDisplayList();
    }
}
