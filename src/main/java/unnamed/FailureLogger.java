/*
 * Logger contract where withCause and withoutFailure return loggers that can be chained before log
 * is called.
 */
package unnamed;

public interface FailureLogger {
    FailureLogger withoutFailure();

    void log(String str, Object[] objArr);

    FailureLogger withCause(Exception e);
}
