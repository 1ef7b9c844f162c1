/*
 * Receives a numbered packet result, which may throw ResponseException, plus event and failure
 * notices.
 */
package unnamed;

public interface ResultCallback28 {
    void onResult(int i, ByteBuffer2 packet) throws ResponseException;

    void onEvent(EventSource source, OutputSink outputSink, Callback11 callback11);

    void onFailure();
}
