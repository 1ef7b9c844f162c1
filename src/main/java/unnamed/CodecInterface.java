/*
 * Declares the codec operations callers depend on: start, stop and flush, passing input and output
 * buffers by index, queuing plain or encrypted input with presentation times, reading the output
 * format, and changing parameters, the output surface and the callback.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface CodecInterface {
    ByteBuffer getInputBuffer2(int index);

    void setOutputSurface(Surface surface);

    void queueSecureInputBuffer(int index, CodecCryptoData info, long presentationTimeUs);

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs);

    boolean setCallback(CodecCallback callback);

    void releaseOutputBufferAt(int index, long renderTimeNs);

    void releaseInputBuffer(int index);

    int dequeueOutputBuffer(MediaCodec.BufferInfo info);

    void releaseOutputBuffer(int index);

    void setParameters2(Bundle params);

    int getBufferCount();

    MediaFormat getOutputFormat2();

    ByteBuffer getOutputBuffer2(int index);

    void flush2();

    void start();

    void stop();
}
