package unnamed;

/**
 * The settings a logger starts from (AbstractLogger.getDefaultSettings); the tree reads none of
 * their members, so the class declares none beyond the shared default.
 */
public final class LogSettings {
    public static final LogSettings DEFAULT = new LogSettings();

    private LogSettings() {
    }
}
