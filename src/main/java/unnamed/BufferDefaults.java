/*
 * Supplies a fixed default buffer size of 512 through a static getter.
 */
package unnamed;

public abstract class BufferDefaults {
    public static int getDefaultSize() {
        return 512;
    }
}
