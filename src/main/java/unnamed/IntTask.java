package unnamed;

/**
 * Gives an int value each time compute is called.
 */
public interface IntTask {
    int compute();
}
