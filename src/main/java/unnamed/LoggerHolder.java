/*
 * Holds a constant flag and fetches a logger named after the class when it loads.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class LoggerHolder {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Logger.getLogger(LoggerHolder.class.getName());
    }
}
