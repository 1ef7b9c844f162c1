/*
 * A task taking no arguments that runs and hands back one result as Object.
 */
package unnamed;

public interface ResultSupplier {
    Object run();
}
