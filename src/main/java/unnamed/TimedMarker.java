package unnamed;

/**
 * One entry of a request's marker log: what happened, on which thread, and when (elapsed
 * realtime in milliseconds).
 */
public final class TimedMarker {
    public final long thread;
    public final long time;
    public final String name;

    public TimedMarker(long thread, long time, String name) {
        this.thread = thread;
        this.time = time;
        this.name = name;
    }
}
