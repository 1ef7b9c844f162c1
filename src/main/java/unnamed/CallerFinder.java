package unnamed;

/**
 * Finds the class that called into the logging code.
 */
public abstract class CallerFinder {
}
