/*
 * Chooses a logger name for each event, then publishes the event at Level.ALL with the default
 * flags and sink. The name comes from the event metadata's tag, then the backend's own tag, then
 * the log site's class name.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class JulLogBackend extends LogBackend {

    public final Set flags = LogDispatch.defaultFlags;
    public final LogSink sink = LogDispatch.defaultSink;

    public JulLogBackend(final String name) {
        super(name);
    }

    @Override
    public void log(final LogEvent event) {
        String name = (String) event.metadata().findValue(AndroidLogTag.logTag);
        if (name == null) {
            name = tag;
        }
        if (name == null) {
            final SourceSite site = event.logSite;
            if (site == null) {
                Errors.illegalState("cannot request log site information prior to postProcess()");
                return;
            }
            name = site.className();
            // The '$' is searched for only after the last dot, so "a.b.Outer$Inner" becomes
            // "a.b.Outer".
            final int i = name.lastIndexOf('.');
            final int j = name.indexOf('$', i);
            if (j >= 0) {
                name = name.substring(0, j);
            }
        }
        LogDispatch.publish(event, LoggerNames.forName(name), Level.ALL, flags, sink);
    }
}
