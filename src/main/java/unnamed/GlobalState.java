/*
 * Two static globals: a shared config holder and an int default code.
 */
package unnamed;

public abstract class GlobalState{
    public static SharedConfigHolder sharedConfig;
    public static int defaultCode = 22336;
}
