/*
 * An abstract class that declares nothing; subclasses supply all behaviour.
 */
package unnamed;

public abstract class BaseItemProcessor {
}
