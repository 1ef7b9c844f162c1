/*
 * An abstract common base type that declares no fields or methods itself.
 */
package unnamed;

public abstract class BaseValue {
}
