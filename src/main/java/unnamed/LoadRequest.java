package unnamed;

/**
 * One timed step of a MessageSendParams trace: its name and when it began and ended (elapsed
 * realtime, 0 while it runs).
 */
public final class LoadRequest {
    public final MessageSendParams owner;
    public final String name;
    public final long startTime;
    public long endTime;

    public LoadRequest(MessageSendParams owner, String name, long startTime) {
        this.owner = owner;
        this.name = name;
        this.startTime = startTime;
    }
}
