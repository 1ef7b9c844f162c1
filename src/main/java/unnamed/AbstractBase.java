/*
 * Declares an abstract subclass of AbstractValue that adds no members of its own.
 */
package unnamed;

public abstract class AbstractBase extends AbstractValue
{

}
