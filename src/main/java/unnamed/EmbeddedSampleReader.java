/*
 * Reads samples for one embedded track of a chunk-based queue. Samples come from this track's own
 * SampleQueueBuffer, while reset and loading state come from the parent queue. Reads and skips
 * stop at the canceled chunk's boundary for this track. The first read, or the first skip that
 * moves, sends a single format-changed notification through the parent's dispatcher.
 */
package unnamed;

public final class EmbeddedSampleReader implements SampleReader {
    /**
     * Set once the format notification has been sent and never cleared, so later reads and skips
     * do not notify again.
     */
    public boolean discarded;
    public final ChunkSampleQueue queue;
    public final ChunkSampleQueue buffer;
    public final SampleQueueBuffer sampleQueue;
    public final int track;

    public EmbeddedSampleReader(ChunkSampleQueue queue,
                                ChunkSampleQueue buffer,
                                SampleQueueBuffer sampleQueue,
                                int track) {
        this.queue = queue;
        this.buffer = buffer;
        this.sampleQueue = sampleQueue;
        this.track = track;
    }

    @Override
    public final void maybeThrowError() {
    }

    public final void notifyIfNeeded() {
        if (!this.discarded) {
            ChunkSampleQueue queue = this.queue;
            ChunkEntryQueue eventDispatcher = queue.eventDispatcher;
            int i = queue.trackTypes[this.track];
            eventDispatcher.notifyFormatChanged(i, queue.trackFormats[this.track], 0, null, queue.positionUs);
            this.discarded = true;
        }
    }

    @Override
    public final boolean isReady() {
        return !this.queue.isPendingReset() && this.sampleQueue.isReady(this.queue.loadingFinished);
    }

    @Override
    public final int getSkipCount() {
        return 0;
    }

    @Override
    public final int readData(Transition2 formatHolder,
                              SampleInputBuffer buffer,
                              int readFlags) {
        if (this.queue.isPendingReset()) {
            return -3;
        }
        ChunkIndex2 chunkIndex = this.queue.canceledChunk;
        // Once the read index reaches the canceled chunk's first sample index for track + 1,
        // reading stops and returns -3, the same code as for a pending reset.
        if (chunkIndex != null &&
                chunkIndex.getFirstSampleIndex(this.track + 1) <= this.sampleQueue.getReadIndex()) {
            return -3;
        }
        notifyIfNeeded();
        return this.sampleQueue.read(formatHolder, buffer, readFlags, this.queue.loadingFinished);
    }

    @Override
    public final int skipData(long positionUs) {
        if (this.queue.isPendingReset()) {
            return 0;
        }
        ChunkSampleQueue queue = this.queue;
        int x = this.sampleQueue.getSkipCount(positionUs, queue.loadingFinished);
        ChunkIndex2 chunkIndex = queue.canceledChunk;
        if (chunkIndex != null) {
            // Caps the skip so it cannot cross into the canceled chunk; for example, 10 skippable
            // samples, first index 7 and read index 4 give min(10, 3) = 3.
            x = Math.min(x, chunkIndex.getFirstSampleIndex(this.track + 1) -
                    this.sampleQueue.getReadIndex());
        }
        this.sampleQueue.skip(x);
        // The notification is sent only when at least one sample was actually skipped.
        if (x > 0) {
            notifyIfNeeded();
        }
        return x;
    }
}
