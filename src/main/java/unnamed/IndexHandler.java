/*
 * Receives an index through one of two callbacks, primary or secondary.
 */
package unnamed;

public interface IndexHandler {

    void onPrimary(int index);

    void onSecondary(int index);
}
