/*
 * Base logger whose log method ignores its input and whose defaults are LogSettings.DEFAULT and
 * EmptyRegistry.INSTANCE.
 */
package unnamed;

import java.util.logging.Level;

public abstract class AbstractLogger
{
    public void log(final String msg, final Level level, final boolean langAvailable) {
    }
    
    public LogSettings getDefaultSettings() {
        return LogSettings.DEFAULT;
    }
    
    public RegistryBase getDefaultClock() {
        return EmptyRegistry.INSTANCE;
    }
}
