/*
 * Handles WebRTC renderer events: it ignores the first frame and posts one FlushTask2 to the UI
 * thread on every resolution change, whatever the size or rotation.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.webrtc.RendererCommon;

public final class VideoRendererEvents implements RendererCommon.RendererEvents {
    @Override
    public final void onFirstFrameRendered() {
    }

    @Override
    public final void onFrameResolutionChanged(int width, int height, int rotation) {
        AndroidUtilities.runOnUIThread(new FlushTask2((byte) 6));
    }
}
