/*
 * Callback set receiving begin, cancel, failure and completion events.
 */
package unnamed;

public interface LogSink {

    void onBegin(String str, LogContext context);

    void onCancel(String str);

    void onFailure(LogContext context, String str, Throwable th);

    void onComplete(String str, LogContext context);
}
