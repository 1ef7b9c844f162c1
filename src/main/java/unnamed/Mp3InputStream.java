/*
 * Wraps a filter stream with Mp3Reader logic and describes itself by its current read position.
 */
package unnamed;

import java.io.FilterInputStream;

public final class Mp3InputStream extends Mp3Reader
{
	public int frameCount;

	public Mp3InputStream(FilterInputStream is)
	{
		super(is);
	}

	@Override
	public final String toString()
	{
		return MathUtils.appendToString(new StringBuilder("mp3[pos="), this.position, "]");
	}
}
