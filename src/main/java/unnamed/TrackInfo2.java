/*
 * Mutable record of one track's offsets, times, dimensions, frames and header and trailer buffers,
 * with no behavior of its own.
 */
package unnamed;

public final class TrackInfo2 {
    public long endOffset;
    public long endTime;
    public boolean eof;
    public ByteSink headerBuffer;
    public int index;
    public Flags2 timeBase;
    public boolean keyFrame;
    public int frameCount;
    public ProgressArray[] frames;
    public int height;
    public ByteSink trailerBuffer;
    public long startOffset;
    public long startTime;
    public int width;
}
