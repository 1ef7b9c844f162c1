/*
 * An empty abstract base class declaring no fields, constructors or methods.
 */
package unnamed;

public abstract class AbstractLayer {
}
