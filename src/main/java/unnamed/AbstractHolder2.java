/*
 * Abstract subclass of MessageBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractHolder2
extends MessageBase {
}
