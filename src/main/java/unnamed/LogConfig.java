/*
 * Holds a logging level, a set of names and a MetadataSink stored as the handler; every field is
 * final.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogConfig {

    public final Level level;

    public final Set names;

    public final MetadataSink handler;

    public LogConfig(Level level, Set names, MetadataSink formatter) {
        this.level = level;
        this.names = names;
        this.handler = formatter;
    }
}
