package unnamed;

/**
 * Prepares and schedules targets after a delay.
 */
public interface TargetScheduler {
    void prepare(ScheduledTarget target);

    void schedule(ScheduledTarget target, long delay, boolean forced);
}
