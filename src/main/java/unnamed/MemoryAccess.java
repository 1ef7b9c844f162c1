/*
 * Exposes the constant NO_VALUE as 0; its static initializer refers to libcore.io.Memory.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryAccess {
    public static final int NO_VALUE;

    static {
        NO_VALUE = 0;
        Class cls = Memory.class;
    }
}
