package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.util.stream.IntStream;

/**
 * Holds the text as space-separated parts. Each part keeps its trailing space, so joining the
 * parts in order gives back the input.
 */
public final class SplitCharSequence
implements CharSequence
{
	public final CharSequence[] parts;
	public final int totalLength;

	public SplitCharSequence(CharSequence input)
	{
		if (input == null)
		{
			parts = new CharSequence[0];
			totalLength = 0;
		}
		else
		{
			totalLength = input.length();
			int count = 0;

			// Count spaces. We will use it to count the total amount of parts later
			for (int i = 0; i < totalLength; i++)
			{
				if (input.charAt(i) == ' ') count++;
			}

			parts = new CharSequence[count + 1]; // one more part than there are spaces

			// Split input
			int start = 0;
			int index = 0;

			// Runs one past the end so the last part is cut even without a closing space. For "a b
			// " the parts are "a ", "b " and "".
			for (int i = 0; i <= totalLength; i++)
			{
				// Find spaces (marks end of a part)
				if (i == totalLength || input.charAt(i) == ' ')
				{
					// Create a new part, keeping its trailing space
					parts[index++] = input.subSequence(start, i + (i < totalLength ? 1 : 0));

					// Update start index for new part
					start = i + 1;
				}
			}
		}
	}

	@Override
	public char charAt(int index)
	{
		for (int i = 0; i < parts.length; i++)
		{
			if (index < parts[i].length())
			{
				return parts[i].charAt(index);
			}
			index -= parts[i].length();
		}

		return 0;
	}

	@Override
	public IntStream chars()
	{
		if (Build.VERSION.SDK_INT >= 24)
		{
			return TextUtils.concat(parts).chars();
		}

		return null;
	}

	@Override
	public IntStream codePoints()
	{
		if (Build.VERSION.SDK_INT >= 24)
		{
			return TextUtils.concat(parts).codePoints();
		}

		return null;
	}

	@Override
	public int length()
	{
		return totalLength;
	}

	@Override
	public CharSequence subSequence(int start, int end)
	{
		// start and end are character indices.
		return TextUtils.concat(parts).subSequence(start, end);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < parts.length; i++)
		{
			builder.append(parts[i]);
		}

		return builder.toString();
	}
}
