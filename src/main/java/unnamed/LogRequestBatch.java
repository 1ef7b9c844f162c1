/*
 * Abstract and memberless; subclasses inherit nothing beyond Object's methods.
 */
package unnamed;

public abstract class LogRequestBatch {
}
