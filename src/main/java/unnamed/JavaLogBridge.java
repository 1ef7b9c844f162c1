/*
 * Maps integer log levels to java.util.logging levels and writes through TraceLog under the held
 * LogTag, checking isLoggable before each write.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.logging.Level;

public final class JavaLogBridge extends LevelLogger {
    public LogTag logger;

    @Override
    public final void log(int level, String str) {
        LogTag tag = this.logger;
        Level javaLevel = LogLevels.toJavaLevel(level);
        if (TraceLog.logger.isLoggable(javaLevel)) {
            TraceLog.write(tag, javaLevel, str);
        }
    }

    @Override
    public final void logFormatted(int level, String message, Object... params) {
        LogTag tag = this.logger;
        Level javaLevel = LogLevels.toJavaLevel(level);
        // The level check runs before MessageFormat.format, so disabled levels skip formatting;
        // placeholders use MessageFormat's {0} syntax.
        if (TraceLog.logger.isLoggable(javaLevel)) {
            TraceLog.write(tag, javaLevel, MessageFormat.format(message, params));
        }
    }
}
