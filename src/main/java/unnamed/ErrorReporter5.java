/*
 * Callbacks for reporting a weighted warning or an error, each with its throwable.
 */
package unnamed;

public interface ErrorReporter5 {
    void logWarning(Throwable throwable, String reason, float weight);

    void logError(String message, Throwable throwable);
}
