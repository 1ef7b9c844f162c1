/*
 * Callback set for a media stream. It receives track, format, cue, packet and metadata events,
 * integer status, mark and count updates, and progress with bytes copied. It also receives a
 * completion signal, or an IOException on failure.
 */
package unnamed;

import java.io.IOException;

public interface StreamListener {
    void onTrack(Track track);

    void onFormat(Format format);

    void onCue(CueInfo cue);

    void onStatus(int currentStatus);

    void onMark(int mark);

    void onComplete();

    /**
     * Failures arrive as an IOException rather than being thrown to the caller.
     */
    void onFailure(IOException exception);

    void onFormatChanged(Format format);

    void onSnapshot(MediaSnapshot snapshot, StreamingHasher hasher);

    void onPacket(NetworkPacket packet);

    void onProgress(MediaSnapshot snapshot, int chunkIndex, long bytesCopied);

    void onMetadata(AudioMetadata metadata, MultiRoleHolder2 eventDispatcher);

    void onCount(int audioSessionId);
}
