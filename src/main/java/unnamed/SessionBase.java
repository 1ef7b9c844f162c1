package unnamed;

/** The abstract type of a crash-session record; the record (CrashSession) holds the values. */
public abstract class SessionBase {
}
