/*
 * Builds an ExecutableFuture from a given AdConfig through one method.
 */
package unnamed;

public interface ResultFactory {
    ExecutableFuture create(AdConfig adConfig);
}
