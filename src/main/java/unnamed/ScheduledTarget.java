package unnamed;

/**
 * Something a TargetScheduler schedules.
 */
public interface ScheduledTarget {
}
