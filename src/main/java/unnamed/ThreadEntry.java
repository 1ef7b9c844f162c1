package unnamed;

/** One thread of a crash report with its stack frames. */
public abstract class ThreadEntry {
}
