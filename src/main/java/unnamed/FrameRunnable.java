/*
 * Two-step render request for a SwipeDetectorView: kind 0 reposts itself as kind 1 for the next
 * animation frame, and kind 1 renders only if the view still runs, is not paused and still expects
 * this frame id.
 */
package unnamed;

public final class FrameRunnable implements Runnable {
    public final byte kind;
    public final SwipeDetectorView view;
    public final int frameId;

    public FrameRunnable(SwipeDetectorView swipeDetectorView, int i, byte b) {
        this.kind = b;
        this.view = swipeDetectorView;
        this.frameId = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SwipeDetectorView swipeDetectorView = view;
                swipeDetectorView.postOnAnimation(new FrameRunnable(swipeDetectorView, frameId, (byte) 1));
                return;
            default:
                SwipeDetectorView swipeDetectorView2 = view;
                // A mismatched id, such as 3 while currentFrameId is 4, drops the request.
                if (swipeDetectorView2.running && !swipeDetectorView2.paused && frameId == swipeDetectorView2.currentFrameId) {
                    swipeDetectorView2.frameRequested = true;
                    swipeDetectorView2.requestRender();
                    return;
                }
                return;
        }
    }
}
