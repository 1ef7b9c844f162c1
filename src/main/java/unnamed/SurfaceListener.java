/*
 * Ties a TextureView's surface lifecycle to the RenderThread held by a VideoHost. A new surface
 * creates, configures and attaches a thread. A size change posts the new size and a redraw.
 * Destruction posts a RenderTask2 and drops the thread. Each callback checks the host's
 * renderThread field for null first, and destruction resets it, so the next available surface
 * builds a fresh thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.telegram.messenger.ImageLoader;

public final class SurfaceListener implements TextureView.SurfaceTextureListener
{
    public final VideoHost owner;
    /**
     * When true, the video size and view transform are not pushed to a new thread; the flag also
     * goes to the RenderThread constructor.
     */
    public final boolean inverted;
    public final ImageLoader config;


    public SurfaceListener(VideoHost owner, boolean inverted, ImageLoader config) {
        this.owner = owner;
        this.inverted = inverted;
        this.config = config;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int w, int h)
    {
        VideoHost streamRenderView = owner;
        TextureView v = streamRenderView.textureView;

        // An existing thread or a null texture makes this callback do nothing.
        if (streamRenderView.renderThread == null && texture != null)
        {
            streamRenderView.renderThread = new RenderThread(texture, streamRenderView.eventsHandler, streamRenderView.videoSize, streamRenderView.surfaceCallback, inverted, config, w, h);

            if (!inverted)
            {
                streamRenderView.renderThread.setVideoSize(streamRenderView.videoWidth, streamRenderView.videoHeight);

                RenderThread t = streamRenderView.renderThread;
                Matrix m = v.getTransform(null);
                int aw = v.getWidth();
                int ah = v.getHeight();

                ContentHolder d = t.holder;

                if (d != null)
                {
                    // invert the view transform into the holder's matrix, normalized to the view size
                    Matrix m2 = d.matrix;
                    // The result is S(1/aw) * inverse * S(aw), which keeps scale but turns
                    // translation into fractions of the view; a 50-pixel shift on a 200-pixel-wide
                    // view becomes an inverse shift of -0.25.
                    m.invert(m2);
                    m2.preScale(aw, ah);
                    m2.postScale(1f / aw, 1f / ah);
                    d.setTransform(m2);
                    t.requestRedraw(false, false, false);
                }
            }

            // Attaching, sizing and a full redraw happen for every new thread, inverted or not.
            streamRenderView.renderThread.attachHost(streamRenderView);
            RenderThread t = streamRenderView.renderThread;
            t.postRunnable(new RenderTask(t, w, h, (byte) 1));
            streamRenderView.renderThread.requestRedraw(true, true, false);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture)
    {
        VideoHost streamRenderView = owner;
        if(streamRenderView.renderThread != null) {
            RenderThread t = streamRenderView.renderThread;
            t.postRunnable(new RenderTask2(t, (byte) 0));
            streamRenderView.renderThread = null;
        }

        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height)
    {
        VideoHost streamRenderView = owner;
        // Without a thread the resize is ignored, and a later available callback passes its own w
        // and h instead.
        if(streamRenderView.renderThread != null) {

        	RenderThread t = streamRenderView.renderThread;
            t.postRunnable(new RenderTask(t, width, height, (byte) 1));
            streamRenderView.renderThread.requestRedraw(false, true, false);
            t = streamRenderView.renderThread;
            t.postRunnable(new DelayedRunnable4(this, (byte) 16));
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture)
    {
    }
}
