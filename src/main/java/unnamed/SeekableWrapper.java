/*
 * Subclass of AccountRequestBase that only passes its message to the base constructor.
 */
package unnamed;

public final class SeekableWrapper
		extends AccountRequestBase
{
	public SeekableWrapper(GeneratedMessage message)
	{
		super(message);
	}
}
