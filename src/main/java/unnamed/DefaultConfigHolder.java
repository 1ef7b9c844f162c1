/*
 * Holds one shared Config instance, built with the byte argument 1.
 */
package unnamed;

public abstract class DefaultConfigHolder {
    public static final Config DEFAULT_CONFIG = new Config((byte) 1);
}
