/*
 * Declares a contract with no code of its own; its methods take microsecond positions, media3
 * Chunk queues and MediaChunkIterator arrays, map between Flags2 values and int indices, return a
 * media3 TrackGroup, and cover enabling, resetting, releasing and playback speed.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import java.util.List;

public interface SampleQueue2 {
    boolean canAdvance(int p, long l);

    int getCurrentIndex();

    void flushBuffers();

    boolean readChunk(long positionUs, Chunk chunk, List queue);

    Flags2 getFormat(int p);

    void enable();

    int skipTo(int p);

    void release();

    boolean canSkipTo(int p, long timeUs);

    void setPlaybackSpeed(float speed);

    Object getStateToken();

    void prepareBuffer();

    int findFormatIndex(int format);

    int length();

    void updateChunks(long positionUs, long bufferedUs, long durationUs, List queue, MediaChunkIterator[] cursors);

    TrackGroup getTimeline();

    int indexOfFormat(Flags2 format);

    void setStreamEnabled(boolean enabled);

    int countSkippable(long positionUs, List queue);

    int getReadIndex();

    Flags2 getCurrentFormat();

    int getFirstIndex();

    void reset();
}
