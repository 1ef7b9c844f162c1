/*
 * An empty abstract base class adding no state or behaviour.
 */
package unnamed;

public abstract class AbstractValue {
}
