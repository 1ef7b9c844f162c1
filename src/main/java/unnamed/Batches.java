package unnamed;

/**
 * The batches that AnalyticsEventTask asks the measurement service to retrieve and upload; no file
 * uses a member of it.
 */
public interface Batches {
}
