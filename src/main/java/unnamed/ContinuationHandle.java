package unnamed;

/**
 * The continuation that a suspending call is handed (the settings refresh of a
 * {@link SessionSettingsSource}).
 */
public interface ContinuationHandle {
}
