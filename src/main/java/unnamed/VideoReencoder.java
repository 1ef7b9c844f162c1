/*
 * transcodeVideo opens the source video track, seeks to a sync frame, and starts an AVC encoder
 * with an input surface. It wraps that surface in a RoundVideoRenderer and starts a decoder that
 * outputs to the renderer's surface. It then hands everything to reencodeVideo. That loop repeats
 * three stages per pass until the encoder emits end of stream: feed extractor samples to the
 * decoder, draw in-range decoded frames with GL onto the encoder surface, and drain encoded
 * samples into the SampleWriter. Setup order matters: the encoder surface must exist before the
 * renderer, and the renderer before the decoder is configured.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Re-encodes a time range of {@code sourceFile}. Pipeline: MediaExtractor -&gt; MediaCodec decoder
 * renders to a {@link RoundVideoRenderer} -&gt; MediaCodec encoder -&gt; encoded samples are
 * written to a {@link SampleWriter}.
 */
public abstract class VideoReencoder {

    /**
     * Returns the count of samples written. Returns 0 when eglSwapBuffers fails or the pipeline
     * stalls, and also when the range yields no samples; transcodeVideo treats any 0 as a failure.
     */
    public static int reencodeVideo(MediaExtractor extractor, MediaCodec decoder, MediaCodec encoder, RoundVideoRenderer renderer, long inTimeUs, long outTimeUs, SampleWriter muxer) throws IOException {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo outInfo = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean decoderOutputDone = false;
        boolean outputDone = false;
        int written = 0;
        // Byte length of the codec config prefix, set on each output format change and trimmed
        // from key frames below.
        int csdTrim = 0;
        // Last point at which any pipeline stage advanced; a long lack of progress means the
        // decoder/encoder stalled and re-encoding should fail rather than spin forever.
        long lastProgressMs = SystemClock.elapsedRealtime();
        // If no stage advances for longer than this, the loop reports a stall and returns 0.
        final long STALL_TIMEOUT_MS = 5000;
        while (!outputDone) {
            boolean madeProgress = false;
            // Feed the decoder with samples inside the requested segment.
            if (!inputDone) {
                // The timeout is in microseconds, so each stage waits at most 10 ms per pass.
                int inIdx = decoder.dequeueInputBuffer(10000);
                if (inIdx >= 0) {
                    madeProgress = true;
                    long sampleTime = extractor.getSampleTime();
                    // Input ends only at a key frame at or after outTimeUs. For example, with
                    // outTimeUs 3,000,000, a non-key frame at 3,033,000 is still queued, and input
                    // stops at the next key frame. Such frames are decoded but not rendered,
                    // because of the range check on the output side.
                    boolean pastEnd = (extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 && sampleTime >= outTimeUs;
                    // A negative sample time means the extractor has no more samples.
                    if (sampleTime < 0 || pastEnd) {
                        decoder.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        ByteBuffer buf = decoder.getInputBuffer(inIdx);
                        // readSampleData returns -1 at the end of the data; a missing input buffer
                        // is treated the same way and ends input.
                        int sz = buf == null ? -1 : extractor.readSampleData(buf, 0);
                        if (sz >= 0) {
                            decoder.queueInputBuffer(inIdx, 0, sz, sampleTime, 0);
                            extractor.advance();
                        } else {
                            decoder.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        }
                    }
                }
            }

            // Drain the decoder, rendering only frames inside the requested range to its output surface.
            if (!decoderOutputDone) {
                int decIdx = decoder.dequeueOutputBuffer(info, 10000);
                if (decIdx >= 0) {
                    madeProgress = true;
                    // Only non-empty frames inside [inTimeUs, outTimeUs) are drawn. Frames decoded
                    // from the earlier sync point are dropped: if the seek lands on a key frame at
                    // 1.8 s and inTimeUs is 2.0 s, frames from 1.8 s up to 2.0 s are released
                    // without rendering.
                    boolean render = info.size > 0 && info.presentationTimeUs >= inTimeUs && info.presentationTimeUs < outTimeUs;
                    // Releasing with render set sends the frame to the renderer's output surface,
                    // which is why the wait below follows.
                    decoder.releaseOutputBuffer(decIdx, render);
                    if (render) {
                        // Waits until another thread sets renderer.released and notifies the lock.
                        // The deadline is fixed before the loop, so the total wait stays within
                        // 2.5 s even across spurious wakeups.
                        synchronized (renderer.lock) {
                            long deadlineMs = SystemClock.elapsedRealtime() + 2500;
                            while (!renderer.released) {
                                long remaining = deadlineMs - SystemClock.elapsedRealtime();
                                if (remaining <= 0) {
                                    throw new IOException("Decoded frame did not arrive");
                                }
                                try {
                                    renderer.lock.wait(remaining);
                                } catch (InterruptedException e) {
                                    // Restores the interrupt status before turning the
                                    // interruption into an IOException.
                                    Thread.currentThread().interrupt();
                                    throw new IOException("Video re-encoding was interrupted", e);
                                }
                            }
                            // Clears the flag so the next rendered frame waits for its own signal.
                            renderer.released = false;
                        }
                        // Latches the newly arrived frame into the external texture and fetches
                        // the transform that maps it.
                        renderer.surfaceTexture.updateTexImage();
                        renderer.surfaceTexture.getTransformMatrix(renderer.transformMatrix);
                        // Carry the source timestamp onto the GL frame: eglPresentationTimeANDROID +
                        // eglSwapBuffers hands the frame to the encoder input surface.
                        long presentationNs = info.presentationTimeUs * 1000;
                        // renderer.rotation is used for both width and height, giving a square
                        // viewport.
                        GLES20.glViewport(0, 0, renderer.rotation, renderer.rotation);
                        GLES20.glUseProgram(renderer.programId);
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, renderer.textureId);
                        int posLoc = GLES20.glGetAttribLocation(renderer.programId, "aPosition");
                        int texLoc = GLES20.glGetAttribLocation(renderer.programId, "aTextureCoord");
                        ((Buffer) renderer.vertexBuffer).position(0);
                        GLES20.glVertexAttribPointer(posLoc, 2, GLES20.GL_FLOAT, false, 16, renderer.vertexBuffer);
                        GLES20.glEnableVertexAttribArray(posLoc);
                        ((Buffer) renderer.vertexBuffer).position(2);
                        GLES20.glVertexAttribPointer(texLoc, 2, GLES20.GL_FLOAT, false, 16, renderer.vertexBuffer);
                        GLES20.glEnableVertexAttribArray(texLoc);
                        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(renderer.programId, "uTextureMatrix"), 1, false, renderer.transformMatrix, 0);
                        // Four vertices drawn as a triangle strip form one full quad.
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                        EGLExt.eglPresentationTimeANDROID(renderer.eglDisplay, renderer.eglSurface, presentationNs);
                        if (!EGL14.eglSwapBuffers(renderer.eglDisplay, renderer.eglSurface)) {
                            LogUtils.logError(Integer.toHexString(EGL14.eglGetError()), "eglSwapBuffers failed: 0x");
                            // A failed swap ends re-encoding with 0, which the caller reports as
                            // failure.
                            return 0;
                        }
                    }
                    // With a surface input, the encoder receives end of stream through
                    // signalEndOfInputStream rather than a queued buffer.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoder.signalEndOfInputStream();
                        decoderOutputDone = true;
                    }
                }
            }

            // Drain the encoder into the writer. Once the decoder has finished, wait briefly for
            // the remaining encoded frames.
            int outIdx = encoder.dequeueOutputBuffer(outInfo, decoderOutputDone ? 10000 : 0);
            // Drains every ready output in one pass. Status codes other than a format change and a
            // buffer index fall through to the next dequeue.
            while (outIdx != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (outIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = encoder.getOutputFormat();
                    // Records the config size reported for the new format, so later key frames can
                    // be trimmed.
                    csdTrim = VideoRecorder.getCodecConfigSize(format);
                    muxer.setFormat(format);
                } else if (outIdx >= 0) {
                    ByteBuffer buf = encoder.getOutputBuffer(outIdx);
                    boolean isConfig = (outInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    // Codec config buffers and empty buffers are released without being written as
                    // samples.
                    if (buf != null && outInfo.size > 0 && !isConfig) {
                        // Strip the codec config prefix from key frames that carry it.
                        if (csdTrim > 0 && (outInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 && outInfo.size > csdTrim) {
                            outInfo.offset += csdTrim;
                            outInfo.size -= csdTrim;
                        }
                        muxer.writeSample(buf, outInfo);
                        written++;
                    }
                    // The end-of-stream flag on an encoded buffer ends both this drain and the
                    // outer loop.
                    outputDone = (outInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    encoder.releaseOutputBuffer(outIdx, false);
                    if (outputDone) break;
                }
                outIdx = encoder.dequeueOutputBuffer(outInfo, 0);
                madeProgress = true;
            }
            // Any pass in which some stage advanced resets the stall clock.
            long now = SystemClock.elapsedRealtime();
            if (madeProgress) {
                lastProgressMs = now;
            } else if (now - lastProgressMs > STALL_TIMEOUT_MS) {
                ErrorReporter3.report("Video re-encoding stalled");
                return 0;
            }
        }
        return written;
    }

    /**
     * Returns the index of the first track whose MIME type starts with "video/", or -1 if no track
     * matches.
     */
    public static int findVideoTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * startTimeUs only positions the seek, while inTimeUs and outTimeUs bound the frames that are
     * rendered. Codec runtime errors and a zero result from reencodeVideo are all raised as
     * IOException.
     */
    public static void transcodeVideo(File sourceFile, long startTimeUs, long inTimeUs, long outTimeUs, int targetQuality, int videoFramerate, int videoBitrate, SampleWriter muxer) throws IOException {
        MediaExtractor videoExtractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec videoEncoder = null;
        Surface encoderSurface = null;
        RoundVideoRenderer renderer = null;
        try {
            videoExtractor.setDataSource(sourceFile.getAbsolutePath());
            int videoTrackIndex = findVideoTrack(videoExtractor);
            if (videoTrackIndex < 0) {
                throw new IOException("Source file has no video track");
            }
            videoExtractor.selectTrack(videoTrackIndex);
            // Seeking to the previous sync frame makes decoding start on a key frame at or before
            // startTimeUs.
            videoExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            MediaFormat srcFormat = videoExtractor.getTrackFormat(videoTrackIndex);

            videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            MediaFormat encFormat = VideoRecorder.createOutputFormat(targetQuality, videoFramerate, videoBitrate);
            videoEncoder.configure(encFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoderSurface = videoEncoder.createInputSurface();
            videoEncoder.start();

            // The renderer draws into the encoder's input surface and supplies the surface the
            // decoder writes to.
            renderer = new RoundVideoRenderer(encoderSurface, targetQuality);

            decoder = MediaCodec.createDecoderByType(srcFormat.getString(MediaFormat.KEY_MIME));
            decoder.configure(srcFormat, renderer.outputSurface, null, 0);
            decoder.start();

            if (reencodeVideo(videoExtractor, decoder, videoEncoder, renderer, inTimeUs, outTimeUs, muxer) == 0) {
                throw new IOException("Video re-encoding did not complete");
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new IOException("Video re-encoding failed", e);
        } finally {
            // Each resource is released in reverse dependency order. A failing stop is ignored so
            // that release still runs.
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (IllegalStateException ignored) {
                }
                decoder.release();
            }
            if (renderer != null) {
                renderer.release();
            }
            if (videoEncoder != null) {
                try {
                    videoEncoder.stop();
                } catch (IllegalStateException ignored) {
                }
                videoEncoder.release();
            }
            if (encoderSurface != null) {
                encoderSurface.release();
            }
            videoExtractor.release();
        }
    }
}
