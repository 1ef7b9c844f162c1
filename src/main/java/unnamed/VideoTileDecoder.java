/*
 * Plays timed video segments through a hardware MediaCodec onto a Surface, advancing one step per
 * renderFrame call. The owner's samples list picks which segment is due. The matching entry in
 * pendingFrames is parsed by a MediaExtractor and fed to the decoder. Decoded output buffers are
 * queued and released to the surface once their timestamps fall within a tolerance of elapsed
 * time. The decoder is reused across segments when format and codec config match and rebuilt
 * otherwise; surface and textureHelper must be set before the first decoder is configured.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.messenger.BuildFlags;
import org.webrtc.SurfaceTextureHelper;

public final class VideoTileDecoder {

    public final HwVideoFallbackManager owner;
    public final String name;
    public final HandlerThread decodeThread;
    public final Handler decodeHandler;
    /**
     * Encoded segments keyed by their time; renderFrame discards every key older than the chosen
     * sample.
     */
    public final TreeMap<Long, FrameEntry> pendingFrames = new TreeMap<>();
    /**
     * Key of the segment currently loaded into the extractor, or -1 when none is loaded.
     */
    public long currentSourceUs = -1;
    public MediaCodec codec;
    public MediaExtractor extractor;
    public SurfaceTextureHelper textureHelper;
    public Surface surface;
    public boolean inputEnded;
    public long lastSampleTime = -1;
    /**
     * Decoded frames not yet shown, as {buffer index, presentation time in microseconds}, oldest
     * first.
     */
    public final ArrayDeque<long[]> pendingOutputs = new ArrayDeque<>();
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Format of the running decoder, compared against each new segment to choose between flush and
     * rebuild.
     */
    public String codecMime;
    public int videoWidth;
    public int videoHeight;
    public ByteBuffer codecConfig0;
    public ByteBuffer codecConfig1;
    /**
     * Whether a frame has been rendered since the current segment was loaded.
     */
    public boolean frameReleased;
    public boolean stopped;
    public boolean released;

    public VideoTileDecoder(HwVideoFallbackManager owner, String name) {
        this.owner = owner;
        this.name = name;
        decodeThread = new HandlerThread("BroadcastTile");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Queues the first task on the new thread as soon as its looper exists.
        decodeHandler.post(new BroadcastTask(this, (byte) 1));
    }

    public final void renderFrame() throws IOException {
        long nowMs = System.nanoTime() / 1000000;
        long[] bestSample = null;
        // Keeps the last sample whose index-1 time has passed and stops at the first that has not,
        // which relies on the list being ordered by that time; index 0 is the segment key.
        for (long[] sample : (CopyOnWriteArrayList<long[]>) owner.samples) {
            if (sample[1] <= nowMs) {
                bestSample = sample;
            } else {
                break;
            }
        }
        if (bestSample == null) return;

        long frameTime = bestSample[0];
        // Older segments can no longer be chosen, so they are dropped before the lookup.
        while (!pendingFrames.isEmpty() && pendingFrames.firstKey() < frameTime) {
            pendingFrames.pollFirstEntry();
        }
        FrameEntry fe = pendingFrames.get(frameTime);
        // With no data stored for the chosen key, nothing is decoded this call.
        if (fe == null) return;

        // A new segment replaces the extractor. currentSourceUs is reset first, so an exception
        // from setDataSource leaves the segment unmarked and it is retried on the next call.
        if (currentSourceUs != frameTime) {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            currentSourceUs = -1;

            extractor = new MediaExtractor();
            extractor.setDataSource(new FrameDataSource(fe.data));

            MediaFormat mf = null;
            int videoTrackIndex = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                mf = extractor.getTrackFormat(i);
                String mime = mf.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    videoTrackIndex = i;
                    break;
                }
            }
            // A segment without a video track is marked as loaded with input ended, so it is not
            // reparsed on every call.
            if (videoTrackIndex < 0) {
                currentSourceUs = frameTime;
                inputEnded = true;
            } else {
                extractor.selectTrack(videoTrackIndex);

                String mime = mf.getString(MediaFormat.KEY_MIME);
                int frameWidth = mf.getInteger(MediaFormat.KEY_WIDTH);
                int frameHeight = mf.getInteger(MediaFormat.KEY_HEIGHT);
                // Codec-specific data buffers are compared by content, and both being absent also
                // counts as a match.
                ByteBuffer csd0 = mf.containsKey("csd-0") ? mf.getByteBuffer("csd-0") : null;
                ByteBuffer csd1 = mf.containsKey("csd-1") ? mf.getByteBuffer("csd-1") : null;

                // The running decoder is reused when the new segment has the same format.
                boolean canFlush = codec != null
                        && mime.equals(codecMime)
                        && frameWidth == videoWidth
                        && frameHeight == videoHeight
                        && (csd0 != null && codecConfig0 != null ? csd0.equals(codecConfig0) : csd0 == codecConfig0)
                        && (csd1 != null && codecConfig1 != null ? csd1.equals(codecConfig1) : csd1 == codecConfig1);

                if (canFlush) {
                    // Flushing drops all queued input and output but keeps the configured codec.
                    codec.flush();
                } else {
                    pendingOutputs.clear();
                    if (codec != null) {
                        try {
                            codec.stop();
                        } catch (Throwable ignored) {
                        }
                        codec.release();
                        codec = null;
                    }
                    codecMime = null;
                    // Without a hardware decoder for this MIME type, the call returns with no
                    // codec and currentSourceUs still -1, so the lookup repeats next time.
                    String hwCodec = HwVideoFallbackManager.findHardwareCodec(mime);
                    if (hwCodec == null) {
                        Logger5.log(MathUtils2.concatTwo("no hardware decoder for ", mime));
                        return;
                    }
                    codec = MediaCodec.createByCodecName(hwCodec);
                    codec.configure(mf, surface, null, 0);
                    codec.start();
                    codecMime = mime;
                    videoWidth = frameWidth;
                    videoHeight = frameHeight;
                    codecConfig0 = csd0;
                    codecConfig1 = csd1;

                    // The texture starts at the stream size; a later output format change can
                    // refine it using crop values.
                    textureHelper.setTextureSize(frameWidth, frameHeight);
                    if (BuildFlags.debugHwVideo) {
                        StringBuilder builder = new StringBuilder("[BroadcastHwVideo] ");
                        ListUtils.appendParts(builder, name, ": ", hwCodec, " ");
                        DebugLog.log(builder.append(frameWidth).append("x").append(frameHeight).toString());
                    }
                }

                textureHelper.setFrameRotation(fe.rotation);
                // Per-segment state is reset here; lastSampleTime holds the first sample's time
                // and becomes the reference for release timing below.
                pendingOutputs.clear();
                inputEnded = false;
                frameReleased = false;
                lastSampleTime = extractor.getSampleTime();
                currentSourceUs = frameTime;
            }
        }

        // Tolerance in microseconds is the time since the sample became due plus sample[2], both
        // in milliseconds. With now at 1050, sample[1] at 1000 and sample[2] at 40, it is (0.05 +
        // 0.04) * 1e6 = 90000.
        double toleranceUs = ((nowMs - bestSample[1]) / 1000.0 + bestSample[2] / 1000.0) * 1000000.0;
        long[] heldFrame = null;

        if (codec != null && extractor != null) {
            // Fills every free input buffer without waiting; when the extractor runs out of data,
            // one empty end-of-stream buffer is queued.
            while (!inputEnded) {
                int inputBufIndex = codec.dequeueInputBuffer(0);
                if (inputBufIndex < 0) break;
                ByteBuffer inputBuf = codec.getInputBuffer(inputBufIndex);
                // A null input buffer is treated like the end of data.
                int sampleSize = inputBuf != null ? extractor.readSampleData(inputBuf, 0) : -1;
                if (sampleSize < 0) {
                    codec.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputEnded = true;
                } else {
                    codec.queueInputBuffer(inputBufIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                    extractor.advance();
                }
            }
        }

        if (codec != null) {
            while (true) {
                int outputBufIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                if (outputBufIndex >= 0) {
                    // An empty end-of-stream buffer carries no frame and is returned without
                    // rendering.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 && bufferInfo.size == 0) {
                        codec.releaseOutputBuffer(outputBufIndex, false);
                        continue;
                    }
                    pendingOutputs.addLast(new long[]{outputBufIndex, bufferInfo.presentationTimeUs});
                } else if (outputBufIndex == -2) {
                    MediaFormat outFmt = codec.getOutputFormat();
                    int outWidth = outFmt.getInteger(MediaFormat.KEY_WIDTH);
                    int outHeight = outFmt.getInteger(MediaFormat.KEY_HEIGHT);
                    if (outFmt.containsKey("crop-right") && outFmt.containsKey("crop-left")) {
                        outWidth = outFmt.getInteger("crop-right") - outFmt.getInteger("crop-left") + 1;
                    }
                    if (outFmt.containsKey("crop-bottom") && outFmt.containsKey("crop-top")) {
                        outHeight = outFmt.getInteger("crop-bottom") - outFmt.getInteger("crop-top") + 1;
                    }
                    textureHelper.setTextureSize(outWidth, outHeight);
                } else if (outputBufIndex == -1) {
                    if (!pendingOutputs.isEmpty()) {
                        // Frames up to the segment's first sample time plus tolerance are due.
                        // Each earlier due frame is dropped without rendering, so only the latest
                        // is shown, and later frames stay queued.
                        long refPtsUs = lastSampleTime >= 0 ? lastSampleTime : pendingOutputs.peekFirst()[1];
                        long maxReleasePts = refPtsUs + (long) toleranceUs;
                        while (!pendingOutputs.isEmpty() && pendingOutputs.peekFirst()[1] <= maxReleasePts) {
                            if (heldFrame != null) {
                                codec.releaseOutputBuffer((int) heldFrame[0], false);
                            }
                            heldFrame = pendingOutputs.pollFirst();
                        }
                        // If nothing is due yet and this segment has shown nothing, the oldest
                        // frame is shown early, so every segment shows at least one frame
                        // promptly.
                        if (heldFrame == null && !frameReleased) {
                            heldFrame = pendingOutputs.pollFirst();
                        }
                        if (heldFrame != null) {
                            codec.releaseOutputBuffer((int) heldFrame[0], true);
                            frameReleased = true;
                        }
                    }
                    break;
                }
            }
        }
    }
}
