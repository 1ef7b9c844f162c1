/*
 * Runnable that forwards one render event to a video renderer's listener: kind 0 reports the first
 * rendered frame, and any other kind reports that rendering stopped. The holder's secondary field
 * must hold a VideoRendererState.
 */
package unnamed;

public final class FrameRenderTask implements Runnable {
    public final byte kind;
    public final MultiRoleAdapter holder;

    public FrameRenderTask(MultiRoleAdapter m, byte n) {
        this.kind = n;
        this.holder = m;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MultiRoleAdapter m = holder;
                VideoRendererState renderer = (VideoRendererState) m.secondary;
                renderer.eventListener.onFirstFrameRendered();
                break;
            default:
                MultiRoleAdapter m3 = holder;
                VideoRendererState renderer2 = (VideoRendererState) m3.secondary;
                renderer2.eventListener.onRenderStopped();
        }
    }
}
