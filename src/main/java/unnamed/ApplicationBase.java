package unnamed;

/** The application part of a crash report's event (SessionApplication holds its values). */
public abstract class ApplicationBase {
}
