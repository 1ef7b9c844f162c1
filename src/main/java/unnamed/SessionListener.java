/*
 * Receives a session's errors as packets, and its updates together with an output sink and a
 * callback.
 */
package unnamed;

public interface SessionListener {
    void onSessionError(ByteBuffer2 packet);

    void onSessionUpdate(SessionData sessionData, OutputSink outputSink, Callback11 pullback);
}
