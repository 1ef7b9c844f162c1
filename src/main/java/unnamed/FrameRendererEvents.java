/*
 * Forwards WebRTC renderer events to the UI thread through AndroidUtilities.runOnUIThread, so no
 * UI work runs on the renderer's thread.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.webrtc.RendererCommon;

public final class FrameRendererEvents implements RendererCommon.RendererEvents {
    public final FrameRenderer renderer;

    public FrameRendererEvents(FrameRenderer renderer2) {
        this.renderer = renderer2;
    }

    @Override
    public final void onFrameResolutionChanged(int i, int i2, int i3) {
        // The new width, height and rotation are ignored; only a FlushTask2 of type 6 is posted.
        AndroidUtilities.runOnUIThread(new FlushTask2((byte) 6));
    }

    @Override
    public final void onFirstFrameRendered() {
        // Passes this object to TaskRunner3 with type 21.
        AndroidUtilities.runOnUIThread(new TaskRunner3(this, (byte) 21));
    }
}
