package unnamed;

/**
 * Tells a language listener, on the UI thread, that a segment had too little speech to identify:
 * no probabilities, only how much speech was kept.
 */
public final class StateCallback implements Runnable {
    public final LidListener listener;
    public final int speechMs;
    public final byte kind;

    public StateCallback(LidListener listener, int speechMs, byte kind) {
        this.listener = listener;
        this.speechMs = speechMs;
        this.kind = kind;
    }

    @Override
    public final void run() {
        listener.onSpeechSegment(null, 0, speechMs);
    }
}
