/*
 * Wraps another SurfaceCallback, forwarding every call to it, while also recording each new
 * surface size on the LiveStreamCall owner.
 */
package unnamed;

import android.view.Surface;

import org.telegram.messenger.AndroidUtilities;

public final class ForwardingSurfaceCallback implements SurfaceCallback {

    public final LiveStreamCall owner;
    public final SurfaceCallback delegate;

    public ForwardingSurfaceCallback(LiveStreamCall owner, SurfaceCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // Only a real change in size updates the owner and posts work to the UI thread, so
        // repeated callbacks with the same size cost nothing extra.
        if (owner.renderWidth != width || owner.renderHeight != height) {
            owner.renderWidth = width;
            owner.renderHeight = height;
            AndroidUtilities.runOnUIThread(new ButtonClickListener(this, (byte) 11));
        }
        // The delegate is told about every size change, whether or not the size differs from the
        // last one.
        delegate.onSurfaceSizeChanged(width, height);
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public Surface getSurface() {
        return delegate.getSurface();
    }

}
