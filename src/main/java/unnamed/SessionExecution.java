package unnamed;

/** What the app was executing when a crash report's event happened. */
public abstract class SessionExecution {
}
