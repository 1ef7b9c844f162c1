/*
 * Runs one of three jobs against a shared VideoTileDecoder, chosen by kind: 0 tears down the
 * extractor, codec, texture helper and surface and then quits the decode thread; 1 creates the
 * SurfaceTextureHelper and its Surface and starts listening for frames; any other value renders a
 * frame. While frames remain pending, the render job posts a new kind 2 task to decodeHandler,
 * forming a loop. Each job reads and writes fields on the decoder, and errors from setup and
 * rendering go to the owner's onError with the decoder's name.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.view.Surface;

import org.telegram.messenger.voip.VideoCapturerDevice;
import org.webrtc.EglBase;
import org.webrtc.SurfaceTextureHelper;

public final class BroadcastTask implements Runnable {
    public final byte kind;
    public final VideoTileDecoder broadcaster;

    public BroadcastTask(VideoTileDecoder broadcaster, byte kind) {
        super();
        this.kind = kind;
        this.broadcaster = broadcaster;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        VideoTileDecoder broadcaster = this.broadcaster;
        switch (b) {
            case 0: {
                // Setting released first makes any render task that still runs skip its work, and
                // clearing decodeHandler drops queued render tasks before the resources below are
                // freed.
                broadcaster.released = true;
                broadcaster.decodeHandler.removeCallbacksAndMessages(null);
                MediaExtractor extractor = broadcaster.extractor;
                if (extractor != null) {
                    extractor.release();
                    broadcaster.extractor = null;
                }
                broadcaster.currentSourceUs = -1L;
                broadcaster.pendingOutputs.clear();
                MediaCodec codec = broadcaster.codec;
                if (codec != null) {
                    // Any Throwable from stop is swallowed so that release still runs and the
                    // codec field is still cleared.
                    try {
                        codec.stop();
                    } catch (Throwable e) {
                    }
                    broadcaster.codec.release();
                    broadcaster.codec = null;
                }
                broadcaster.codecMime = null;
                SurfaceTextureHelper textureHelper = broadcaster.textureHelper;
                if (textureHelper != null) {
                    textureHelper.stopListening();
                    broadcaster.textureHelper.dispose();
                    broadcaster.textureHelper = null;
                }
                Surface surface = broadcaster.surface;
                if (surface != null) {
                    surface.release();
                    broadcaster.surface = null;
                }
                // quitSafely lets messages already due on the thread finish before the looper
                // exits; it comes after every release so none of them is cut short.
                broadcaster.decodeThread.quitSafely();
                return;
            }
            case 1: {
                try {
                    EglBase eglBase = VideoCapturerDevice.getEglBase();
                    // With no shared EglBase, a null shared context is passed to create.
                    broadcaster.textureHelper = SurfaceTextureHelper.create("BroadcastTileTexture", eglBase != null ? eglBase.getEglBaseContext() : null);
                    if (broadcaster.textureHelper == null) {
                        throw new IllegalStateException("no SurfaceTextureHelper");
                    }
                    broadcaster.surface = new Surface(broadcaster.textureHelper.getSurfaceTexture());
                    // Frames arriving on the texture are handed to a kind 0 TileFrameListener
                    // bound to this decoder.
                    broadcaster.textureHelper.startListening(new TileFrameListener(broadcaster, (byte) 0));
                } catch (Throwable error) {
                    broadcaster.owner.onError(broadcaster.name, error);
                }
                return;
            }
            default: {
                // stopped is cleared on entry and set again only when a follow-up is posted;
                // checking it after renderFrame means no repost happens here if renderFrame set
                // it.
                broadcaster.stopped = false;
                if (!broadcaster.released && broadcaster.surface != null) {
                    try {
                        broadcaster.renderFrame();
                    } catch (Throwable error) {
                        broadcaster.owner.onError(broadcaster.name, error);
                        return;
                    }
                    if (!broadcaster.pendingFrames.isEmpty() && !broadcaster.stopped && !broadcaster.released) {
                        broadcaster.stopped = true;
                        // 16 ms is roughly one frame at 60 Hz, so pending frames drain at about
                        // that rate until the list is empty or the decoder is released.
                        broadcaster.decodeHandler.postDelayed(new BroadcastTask(broadcaster, (byte) 2), 16L);
                    }
                }
                return;
            }
        }
    }
}
