package unnamed;

/** The log of one voice recording session, as the recorder and its tasks write to it. */
public interface RecordLogger {
    void log(String message);

    void info(String message);

    void logError(String message, Throwable error);
}
