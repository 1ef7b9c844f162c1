/*
 * Abstract Closeable base exposing two integer constants, both set to zero.
 */
package unnamed;

import java.io.Closeable;

public abstract class AbstractCloseable implements Closeable {
    public static final int DEFAULT_FLAGS = 0x0;
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0x0;
    }
}
