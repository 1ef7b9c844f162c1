package unnamed;

/**
 * Gets a language identification pass's outcome for a speech segment, on the UI thread: the class
 * probabilities (null when there was too little speech or no prediction), the time the pass took
 * and the length of the speech it kept, in milliseconds.
 */
public interface LidListener {
    void onSpeechSegment(float[] samples, long decodeMs, int speechMs);
}
