package unnamed;

/** One frame of a stack trace in a crash report. */
public abstract class TraceFrame {
}
