/*
 * Queues video sample timestamps and, on each drainSamples call, lets a FrameTimingController
 * decide what to do with the oldest one. The timestamps sit in a ring buffer, sampleBuffer.
 * formatHistory and timestampHistory hold output sizes and offsets keyed by timestamp and are read
 * with pollFloor as samples are handled. Decisions 0 and 1 consume the sample, publish any new
 * output size to the listeners of the SinkState held by playerHost, and set the controller's
 * playback mode to 3. Decisions 2 to 4 consume the sample and send a listener event, and other
 * decisions leave the buffer unchanged.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Pair;

import androidx.media3.common.util.Util;

import java.util.concurrent.CopyOnWriteArraySet;

public final class TrackSampleQueue {
    public final IndexedEntryBuilder playerHost;
    public final ValueHolder sampleBuffer;
    public final TimedValueQueue formatHistory;
    public FrameSize pendingFormat;
    public FrameSize outputFormat;
    public final MotionPhotoInfo listeners;
    public long lastOffset;
    /**
     * Holds the last timestamp offset seen. A different offset from timestampHistory replaces it
     * and calls restrictMode(2) on the controller.
     */
    public long lastSyncTime;
    public final FrameTimingController renderer;
    public final TimedValueQueue timestampHistory;

    public TrackSampleQueue(
            IndexedEntryBuilder playerHost,
            FrameTimingController videoSink
    ) {
        this.playerHost = playerHost;
        renderer = videoSink;
        listeners = new MotionPhotoInfo(false);
        formatHistory = new TimedValueQueue((byte) 1);
        timestampHistory = new TimedValueQueue((byte) 1);
        ValueHolder buffer = new ValueHolder((byte) 8);
        // The buffer starts empty, with head and size at zero and 16 slots; mask 15 is one less
        // than the array length.
        buffer.head = 0;
        buffer.size = 0;
        buffer.values = new long[16];
        buffer.mask = 15;
        sampleBuffer = buffer;
        outputFormat = FrameSize.UNKNOWN;
        lastOffset = -9223372036854775807L;
    }

    public final void drainSamples(long positionUs, long elapsedRealtimeMs) {
        IndexedEntryBuilder playerHost = this.playerHost;
        SinkState sinkState = (SinkState) playerHost.second;
        ValueHolder sampleBuffer = this.sampleBuffer;
        if (sampleBuffer.size != 0) {
            if (sampleBuffer.size == 0) {
                MultiTaskHandler.throwNoSuchElement();
                return;
            }
            // The oldest timestamp is read at head without being removed, so it stays queued for
            // decisions outside 0 to 4.
            long sampleTimestampUs = ((long[]) sampleBuffer.values)[sampleBuffer.head];
            Long timestampOffsetUs = (Long) timestampHistory.pollFloor(sampleTimestampUs);
            FrameTimingController videoSink = this.renderer;
            // Offset changes are applied before deciding, so decideRender sees the current
            // lastSyncTime. A stored 0 and a polled 5000 set 5000 and restrict the mode once; a
            // repeated 5000 does nothing.
            if (timestampOffsetUs != null) {
                if (timestampOffsetUs.longValue() != this.lastSyncTime) {
                    this.lastSyncTime = timestampOffsetUs.longValue();
                    videoSink.restrictMode(2);
                }
            }
            MotionPhotoInfo playerListener = this.listeners;
            int decision = videoSink.decideRender(sampleTimestampUs, positionUs, elapsedRealtimeMs, this.lastSyncTime, false, playerListener);
            boolean modeChanged = true;
            // Decisions 0 and 1 fall to the path below; 2, 3 and 4 consume the sample and send
            // event 0 to each listener. Any other value returns with the sample still queued.
            if (decision != 0 && decision != 1) {
                if (decision == 2 || decision == 3 || decision == 4) {
                    this.lastOffset = sampleTimestampUs;
                    sampleBuffer.popFirst();
                    for (ListenerRecord listener : (CopyOnWriteArraySet<ListenerRecord>) (CopyOnWriteArraySet) sinkState.listeners) {
                        VideoSinkHandle sink = listener.sink;
                        listener.executor.execute(new ListenerEventTask(listener, sink, (byte) 0));
                    }
                    Preconditions2.checkNotNull(null);
                    throw null;
                }
                return;
            }
            this.lastOffset = sampleTimestampUs;
            long samplingTimeUs = sampleBuffer.popFirst();
            FrameSize outputFormat = (FrameSize) this.formatHistory.pollFloor(samplingTimeUs);
            // A size is applied only when present, not UNKNOWN and different from the current
            // outputFormat, so repeats send no size-change events. A new size also rebuilds
            // playerHost.first as a "video/raw" MediaFormatSpec of that width and height.
            if (outputFormat != null && !outputFormat.equals(FrameSize.UNKNOWN) && !outputFormat.equals(this.outputFormat)) {
                this.outputFormat = outputFormat;
                FormatSpecBuilder formatBuilder = new FormatSpecBuilder();
                formatBuilder.width = outputFormat.width;
                formatBuilder.height = outputFormat.height;
                formatBuilder.setMimeType("video/raw");
                playerHost.first = new MediaFormatSpec(formatBuilder);
                for (ListenerRecord listener : (CopyOnWriteArraySet<ListenerRecord>) (CopyOnWriteArraySet) sinkState.listeners) {
                    VideoSinkHandle sink = listener.sink;
                    listener.executor.execute(new SizeChangedTask(listener, sink, outputFormat));
                }
            }
            // The playback mode is forced to 3 and startTimeMs is reset to now in microseconds.
            // Listeners get event 1 only if the mode was not already 3 and an output surface is
            // set.
            int previousMode = videoSink.playbackMode;
            videoSink.playbackMode = 3;
            videoSink.clock.getClass();
            videoSink.startTimeMs = Util.msToUs(SystemClock.elapsedRealtime());
            if (previousMode == 3) {
                modeChanged = false;
            }
            if (modeChanged && ((Pair) sinkState.outputSurfaceInfo) != null) {
                for (ListenerRecord listener2 : (CopyOnWriteArraySet<ListenerRecord>) (CopyOnWriteArraySet) sinkState.listeners) {
                    VideoSinkHandle sink2 = listener2.sink;
                    listener2.executor.execute(new ListenerEventTask(listener2, sink2, (byte) 1));
                }
            }
            if (((UnsupportedOperationHandler) sinkState.frameListener) != null) {
                if ((MediaFormatSpec) playerHost.first == null) {
                    new MediaFormatSpec(new FormatSpecBuilder());
                }
                UnsupportedOperationHandler handler = (UnsupportedOperationHandler) sinkState.frameListener;
                SystemClockSource clockSource = (SystemClockSource) sinkState.clockSource;
                clockSource.getClass();
                System.nanoTime();
                handler.getClass();
            }
            Preconditions2.checkNotNull(null);
            throw null;
        }
    }
}
