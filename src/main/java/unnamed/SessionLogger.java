package unnamed;

/**
 * The log of one voice recording session: each line goes to the app log under the recorder's tag
 * and, when the session was given one, to its sink.
 */
public final class SessionLogger implements RecordLogger {
    public static final String TAG = "AudioRecorderV2";

    public final RecordLogger sink;

    public SessionLogger(RecordLogger sink) {
        this.sink = sink;
    }

    @Override
    public final void log(String message) {
        Logger2.debug(TAG, message);
        if (this.sink != null) {
            this.sink.log(message);
        }
    }

    @Override
    public final void info(String message) {
        Logger2.info(TAG, message);
        if (this.sink != null) {
            this.sink.info(message);
        }
    }

    @Override
    public final void logError(String message, Throwable error) {
        Logger2.errorWithThrowable(TAG, message, error);
        if (this.sink != null) {
            this.sink.logError(message, error);
        }
    }
}
