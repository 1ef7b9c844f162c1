/*
 * Interface exposing a single integer index to callers through getIndex.
 */
package unnamed;

public interface IndexSource {
    int getIndex();
}
