/*
 * Defines a pair of start and stop callbacks for something.
 */
package unnamed;

public interface StartStopListener {
    void start();

    void stop();
}
