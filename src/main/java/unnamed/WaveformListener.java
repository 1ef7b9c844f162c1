/*
 * Callback for activity changes, request results that may throw ResponseException, per-owner
 * progress, events and completion.
 */
package unnamed;

public interface WaveformListener {
    void onActiveChanged(boolean isActive);

    void onRequestResult(ByteBuffer2 packet) throws ResponseException;

    void onProgress(int i, long ownerId);

    void onEvent(OutputSink outputSink, Callback11 callback11);

    void onFinished();
}
