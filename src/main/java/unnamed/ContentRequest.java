package unnamed;

/**
 * The message form of a logged event (EventRecord.toMessage and fromMessage): its name, its
 * parameters, where it came from, and when it was logged.
 */
public final class ContentRequest {
    public final String name;
    public final BundleWrapper2 bundle;
    public final String origin;
    public final long timestamp;
    public final long elapsed;

    public ContentRequest(String name, BundleWrapper2 bundle, String origin, long timestamp, long elapsed) {
        this.name = name;
        this.bundle = bundle;
        this.origin = origin;
        this.timestamp = timestamp;
        this.elapsed = elapsed;
    }
}
