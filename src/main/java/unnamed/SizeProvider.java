/*
 * Declares one method, getSize, which reports an integer size.
 */
package unnamed;

public interface SizeProvider {
    int getSize();
}
