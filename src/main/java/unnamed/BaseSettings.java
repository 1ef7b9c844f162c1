/*
 * Abstract base holding one static debug flag shared by all instances and a per-instance integer
 * mode.
 */
package unnamed;

public abstract class BaseSettings {
    private static boolean debugEnabled;
    protected int mode;
}
