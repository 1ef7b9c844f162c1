/*
 * Exposes the constant ZERO; the static block only references the Memory class literal.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {

    public static final int ZERO;

    static {
        ZERO = 0;
        Class<Memory> memoryClass = Memory.class;
    }
}
