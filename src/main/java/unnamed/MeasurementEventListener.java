package unnamed;

/**
 * A listener for the measurement service's events, which AnalyticsEventTask registers with the
 * service; no file uses a member of it.
 */
public interface MeasurementEventListener {
}
