/*
 * Single-method function type that maps one untyped object to another.
 */
package unnamed;

public interface ValueMapper
{
	Object apply(Object input);
}
