package unnamed;

/**
 * Settings a ClockSource reports.
 */
public interface ClockSettings {
}
