/*
 * Wraps a sample stream and shifts its timeline by offsetUs. Timestamps read out are moved forward
 * by the offset and skip targets are moved back by it, so callers work in the shifted time base
 * while the upstream keeps its own.
 */
package unnamed;

public final class OffsetSampleStream implements SampleStream {
    public final SampleStream upstream;
    public final long offsetUs;

    public OffsetSampleStream(SampleStream upstream, long offsetUs) {
        this.upstream = upstream;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void maybeThrowError() {
        this.upstream.maybeThrowError();
    }

    @Override
    public final boolean isReady() {
        return this.upstream.isReady();
    }

    @Override
    public final int getSkipCount() {
        return this.upstream.getSkipCount();
    }

    @Override
    public final int readData(ImageLoadResult imageLoadResult, DecoderInputBuffer decoderInputBuffer, int readFlags) {
        int result = this.upstream.readData(imageLoadResult, decoderInputBuffer, readFlags);
        // Only a result of -4 gets the offset added; other results pass through and leave the
        // buffer's time untouched.
        if (result == -4) {
            decoderInputBuffer.timeUs += this.offsetUs;
        }
        return result;
    }

    @Override
    public final int skipData(long positionUs) {
        return this.upstream.skipData(positionUs - this.offsetUs);
    }
}
