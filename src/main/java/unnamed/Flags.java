/*
 * Holds one shared static initialized flag as an AtomicBoolean that starts false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Flags {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
