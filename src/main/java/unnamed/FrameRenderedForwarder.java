/*
 * Passes MediaCodec frame-rendered callbacks on to a FrameRenderHandler. On API 30 and above it
 * calls the handler's onFrameRendered directly. Below that it posts the presentation time as a
 * message at the front of the handler's queue. Both mode branches do the same work.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener{
    public final byte mode;
    public final FrameRenderHandler target;

    public FrameRenderedForwarder(MediaCodecWrapper codec, FrameRenderHandler target, byte mode){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime){
        byte currentMode = mode;
        FrameRenderHandler renderHandler = target;
        Handler handler;
        switch(currentMode){
            default:
                handler = renderHandler.handler;
                if(Build.VERSION.SDK_INT >= 30){
                    renderHandler.onFrameRendered(presentationTimeUs);
                    break;
                }

                // The 64-bit time is split into two int message arguments, the high 32 bits as
                // arg1 and the low 32 bits as arg2, for the receiver to rejoin.
                handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int)(presentationTimeUs >> 32), (int)presentationTimeUs));
                break;
            case 0:
                handler = renderHandler.handler;
                if(Build.VERSION.SDK_INT >= 30){
                    renderHandler.onFrameRendered(presentationTimeUs);
                    break;
                }

                handler.sendMessageAtFrontOfQueue((Message.obtain(handler, 0, (int)(presentationTimeUs >> 32), (int)presentationTimeUs)));
        }
    }
}
