/*
 * Declares what a wrapper around android.media.MediaCodec exposes: configure, start, release and
 * flush, and access to input and output buffers by index. It also covers queuing plain or crypto
 * input with a timestamp, releasing output buffers with or without a long argument, and dequeuing
 * buffer indices. A callback is bound to a Handler, and the output surface, scaling mode and
 * parameters can change at runtime.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface MediaCodecWrapper
{
    void configureCodec(final ViewLifecycle p0) throws ProcessingException;
    
    void start3();
    
    void release();
    
    MediaFormat getOutputFormat();
    
    ByteBuffer getInputBuffer(final int p0);
    
    ByteBuffer getOutputBuffer(final int p0);
    
    void queueInputBuffer3(final int p0, final int p1, final int p2, final long p3);
    
    void queueCryptoBuffer(final int p0, final CryptoInfo p1, final long p2, final int p3);
    
    void releaseOutputBuffer2(final int p0);
    
    void releaseOutputBuffer2(final int p0, final long p1);
    
    int dequeueOutputBufferIndex(final MediaCodec.BufferInfo p0);
    
    int dequeueInputBufferIndex();
    
    void flush();
    
    boolean isFormatSupported(final ViewDelegate p0);
    
    void setCallback(final CodecCallback p0, final Handler p1);
    
    void setOutputSurface2(final Surface p0);
    
    void setVideoScalingMode(final int p0);
    
    void setParameters(final Bundle p0);
    
    void setCompletionListeners(final ArrayList p0);
    
    void setCodecSpecificData(final ArrayList p0);
}
