package unnamed;

/**
 * Receives the tracks an extractor finds.
 */
public interface OutputSink {
}
