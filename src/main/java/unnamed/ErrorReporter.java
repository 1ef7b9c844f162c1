/*
 * Serializes error reports into protobuf messages and hands them to a shared static sink. The
 * constructor queues a ConsentTask on the host's executor. Each reportEvent call waits on the
 * static initLatch before it reads the enabled flag and the sink, so reports stall until the latch
 * is opened. Any exception during reporting is swallowed.
 */
package unnamed;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class ErrorReporter {
    public static final ConditionVariable initLatch = new ConditionVariable();
    public static volatile Sink sink = null;
    public static volatile Random random = null;
    public volatile Boolean enabled;
    public final ReporterHost host;

    public ErrorReporter(ReporterHost host) {
        this.host = host;
        host.executor.execute(new ConsentTask(this, (byte) 9));
    }

    public final void reportEvent(int errorCode, int retryCount, long eventTime, String message, Exception exception) {
        try {
            // ConditionVariable.block waits until open() is called, and nothing here closes the
            // latch again. Once it is opened, later reports pass without waiting.
            initLatch.block();
            // If enabled is still null, unboxing it throws NullPointerException. The catch below
            // drops that, so no report is sent.
            if (this.enabled && sink != null) {
                MessageBuilder7 builder = ErrorEventProto.newBuilder();
                String packageName = this.host.context.getPackageName();
                builder.copyOnWrite();
                ErrorEventProto.setPackageName((ErrorEventProto) builder.instance, packageName);
                builder.copyOnWrite();
                ErrorEventProto.setEventTime((ErrorEventProto) builder.instance, eventTime);
                if (message != null) {
                    builder.copyOnWrite();
                    ErrorEventProto.setMessage((ErrorEventProto) builder.instance, message);
                }
                if (exception != null) {
                    StringWriter stringWriter = new StringWriter();
                    exception.printStackTrace(new PrintWriter(stringWriter));
                    String stackTrace = stringWriter.toString();
                    builder.copyOnWrite();
                    ErrorEventProto.setStackTrace((ErrorEventProto) builder.instance, stackTrace);
                    String name = exception.getClass().getName();
                    builder.copyOnWrite();
                    ErrorEventProto.setExceptionName((ErrorEventProto) builder.instance, name);
                }
                // Reads the volatile sink once, so the flusher gets one consistent value even if
                // the field is reassigned meanwhile.
                Sink currentSink = sink;
                byte[] payload = ((ErrorEventProto) builder.build()).toByteArray();
                LogFlusher logFlusher = new LogFlusher(currentSink, payload);
                // The cast keeps only the low 16 bits, so 70000 becomes 4464.
                logFlusher.errorCode = (short) errorCode;
                // Passing -1 leaves the flusher's default retry count in place.
                if (retryCount != -1) {
                    logFlusher.retryCount = retryCount;
                }
                logFlusher.flush();
            }
        } catch (Exception unused) {
            // Reporting failures are ignored.
        }
    }
}
