package unnamed;

import android.graphics.SurfaceTexture;

/**
 * Frame-available callback picked by kind. Kind 2 serves a RoundVideoRenderer: it marks a new
 * decoded frame and wakes the re-encoder waiting on the renderer's lock for it.
 */
public final class FrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final Object owner;
    public final byte kind;

    public FrameListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        switch (kind) {
            case 2: {
                RoundVideoRenderer renderer = (RoundVideoRenderer) owner;
                synchronized (renderer.lock) {
                    renderer.released = true;
                    renderer.lock.notifyAll();
                }
                break;
            }
            default:
                // No other kind's body is shown by the callers.
                break;
        }
    }
}
