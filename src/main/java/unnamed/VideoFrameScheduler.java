/*
 * Plays out decoded video frames by draining a queue of buffer timestamps and asking the
 * FrameReleaser what to do with the frame at its head. Depending on the decision, the frame is
 * rendered now or at a later release time, dropped, kept for later, or the loop stops. videoSizes
 * and remapped map timestamps to frame sizes and ids, which drive format-change and state updates.
 * Each frame removed from the queue is paired with the next entry of the renderer's
 * pendingBuffers, so both queues must stay in the same order.
 */
package unnamed;

import android.os.SystemClock;
import android.os.Trace;

import androidx.media3.common.MimeTypes;

public final class VideoFrameScheduler {

    public final AnimationController3 controller;
    public final FrameReleaser releaser;
    public final RateEstimator rateEstimator;
    public final FrameRateEstimator frameRateEstimator;

    public final MotionPhotoInfo motionInfo;

    /**
     * videoSizes maps a frame timestamp to its size, and remapped maps a timestamp to an id whose
     * change resets the releaser.
     */
    public final TimestampQueue videoSizes = new TimestampQueue((byte) 0);
    public final TimestampQueue remapped = new TimestampQueue((byte) 0);
    public final LongQueue queue;

    /**
     * -Long.MAX_VALUE marks that no frame has been seen yet.
     */
    public long lastReleaseTime = -Long.MAX_VALUE;
    public long lastId;
    public FrameSize currentSize = FrameSize.DEFAULT;

    public long lastDecodedUs = -Long.MAX_VALUE;
    public long lastRenderedUs = -Long.MAX_VALUE;

    public VideoFrameScheduler(AnimationController3 controller, FrameReleaser frameReleaser, RateEstimator rateEstimator, FrameRateEstimator frameRateEstimator) {
        this.controller = controller;
        this.releaser = frameReleaser;
        this.rateEstimator = rateEstimator;
        this.frameRateEstimator = frameRateEstimator;
        this.motionInfo = new MotionPhotoInfo(false);
        // The queue starts empty as a ring buffer of 16 slots. mask 15 wraps indices because the
        // capacity is a power of two.
        LongQueue longQueue = new LongQueue();
        longQueue.head = 0;
        longQueue.tail = -1;
        longQueue.size = 0;
        longQueue.values = new long[16];
        longQueue.mask = 15;
        this.queue = longQueue;
    }

    public void render(long positionUs, long elapsedRealtimeUs) throws VideoRenderException {
        final AnimationController3 controller = this.controller;
        final CanvasRenderer renderer = (CanvasRenderer) controller.secondary;
        // Loops until the queue is empty or a decision returns. Decision 4 leaves the head frame
        // in place.
        while (queue.size != 0) {
            final int count = queue.size;
            if (count == 0) {
                Errors.throwNoSuchElement();
                return;
            }
            // Peeks at the head timestamp without removing it, so decision 5 can leave the frame
            // for a later call.
            final long nextInputBufferTimeUs = ((long[]) queue.values)[queue.head];
            final Long id = (Long) remapped.get(nextInputBufferTimeUs);
            // A new id puts the releaser into state 2 before it decides on this frame.
            if (id != null && id != lastId) {
                lastId = id;
                releaser.setState(2);
            }
            // Microseconds to nanoseconds. For example, 33 000 us gives 33 000 000 ns.
            final long frameTimeNs = nextInputBufferTimeUs * 1000;
            final FrameRateEstimator frameRateEstimator = this.frameRateEstimator;
            frameRateEstimator.onFrame(frameTimeNs);
            final long currentId = lastId;
            final long averageInterval = frameRateEstimator.getAverageFrameInterval();
            final long updateCount = frameRateEstimator.updateCount;
            final int i = releaser.decide(nextInputBufferTimeUs, positionUs, elapsedRealtimeUs, currentId, false, false, averageInterval, updateCount, motionInfo);
            // Decisions 4 and 5 keep the frame, so they do not feed the rate estimator.
            if (i != 5 && i != 4) {
                rateEstimator.update(nextInputBufferTimeUs, motionInfo.defaultInterval);
            }
            switch (i) {
                // An unknown decision is logged and then ends the call, the same way 5 does.
                default:
                    Logger5.warn(String.valueOf(i));
                    // falls through
                case 5:
                    return;
                case 4:
                    lastDecodedUs = nextInputBufferTimeUs;
                    break;
                case 2:
                // Decisions 2 and 3 drop the frame: its timestamp and its matching pending buffer
                // are removed together, and the drop is counted.
                case 3:
                    lastDecodedUs = nextInputBufferTimeUs;
                    queue.remove();
                    renderer.executor.execute(new FrameRenderTask(controller, (byte) 1));
                    PendingBuffer pendingBuffer = (PendingBuffer) renderer.pendingBuffers.remove();
                    DecoderStats counter = pendingBuffer.counter;
                    MediaCodecWrapper codec = pendingBuffer.codec;
                    int index = pendingBuffer.index;
                    Trace.beginSection("dropVideoBuffer");
                    codec.setVideoScalingMode(index);
                    Trace.endSection();
                    counter.addDroppedFrames(0, 1);
                    break;
                case 0:
                case 1:
                    lastDecodedUs = nextInputBufferTimeUs;
                    // Decision 0 releases at the current System.nanoTime(). Decision 1 uses
                    // motionInfo.minimumInterval as the release time.
                    final boolean renderNow = i == 0;
                    final long removedPts = queue.remove();
                    final FrameSize size = (FrameSize) videoSizes.get(removedPts);
                    // A new format is published only when the frame's size is known, is not the
                    // default, and differs from the last one sent.
                    if (size != null && !size.equals(FrameSize.DEFAULT) && !size.equals(currentSize)) {
                        currentSize = size;
                        PlaybackState4 formatBuilder = new PlaybackState4();
                        formatBuilder.width = size.width;
                        formatBuilder.height = size.height;
                        formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType("video/raw");
                        controller.primary = new Flags2(formatBuilder);
                        renderer.executor.execute(new FormatChangeTask(controller, size, (byte) 11));
                    }
                    long realtimeNs = renderNow ? System.nanoTime() : motionInfo.minimumInterval;
                    final FrameReleaser frameReleaser = releaser;
                    // The first rendered frame is detected by the releaser not yet being in state
                    // 3, and state 3 is set right after.
                    final boolean firstFrame = frameReleaser.state != 3;
                    frameReleaser.state = 3;
                    final FrameReleaserClock clock = frameReleaser.clock;
                    clock.getClass();
                    frameReleaser.lastRenderTime = TimeConversions.toTimestamp(SystemClock.elapsedRealtime());
                    // The first-frame task runs only if a surface exists at that moment.
                    if (firstFrame && renderer.surface != null) {
                        renderer.executor.execute(new FrameRenderTask(controller, (byte) 0));
                    }
                    Flags2 format2 = (Flags2) controller.primary;
                    // With no format published yet, an empty one is used.
                    if (format2 == null) {
                        format2 = new Flags2(new PlaybackState4());
                    }
                    FrameSink mediaCodecAdapter = renderer.frameSink;
                    mediaCodecAdapter.renderFrame(removedPts, realtimeNs, format2, null);
                    // The pending buffer removed here pairs with the timestamp removed above and
                    // is rendered at the same release time.
                    PendingBuffer pendingBuffer2 = (PendingBuffer) renderer.pendingBuffers.remove();
                    pendingBuffer2.counter.renderBuffer(pendingBuffer2.codec, pendingBuffer2.index, realtimeNs);
                    break;
            }
        }
    }
}
