package unnamed;

/**
 * Wall-clock time source handed to schedulers and caches. The kind byte comes from the merged
 * constructor form; callers only build kind 0, which reads the system wall clock.
 */
public final class TimeSource {

    public final byte kind;

    public TimeSource(byte kind) {
        this.kind = kind;
    }

    public final long now() {
        return System.currentTimeMillis();
    }

    public final long getCurrentTimeMillis() {
        return now();
    }
}
