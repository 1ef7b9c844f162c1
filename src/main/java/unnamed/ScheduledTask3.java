package unnamed;

/** A unit of work that is run once and answers the future of its completion. */
public interface ScheduledTask3 {
    ExecutableFuture run();
}
