/*
 * Exposes NONE as 0; loading the class also fetches a java.util.logging logger named after it.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class LogConstants {
    public static final int NONE;

    static {
        NONE = 0;
        Logger.getLogger(LogConstants.class.getName());
    }
}
