package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Keeps a TextView's emoji handling in step with an enabled flag. When enabled, it makes sure the
 * view's filters include this helper's own MaxLengthInputFilter and wraps the transformation
 * method in an EmojiTransformationMethod. When disabled, it strips every MaxLengthInputFilter and
 * unwraps. setEnabledState applies both changes, while onEnabledChanged only rewraps on enable.
 */
public final class EmojiEditTextHelper extends TextInputHelperBase
{
	public boolean enabled;
	public final MaxLengthInputFilter filter;
	public final TextView textView;

	public EmojiEditTextHelper(TextView textView)
	{
		this.textView = textView;
		this.enabled = true;
		filter = new MaxLengthInputFilter(textView);
	}

	@Override
	public final InputFilter[] filterInputs(InputFilter[] input)
	{
		// Disabled: every MaxLengthInputFilter is dropped, even ones this helper did not create;
		// their indexes are gathered first so the result can be sized exactly, e.g. [A, M, B]
		// gives [A, B].
		if (!enabled)
		{
			SparseArray sparseArray = new SparseArray(1);
			boolean found = false;
			for (int i = 0; i < input.length; i++)
			{
				if (input[i] instanceof MaxLengthInputFilter)
				{
					sparseArray.put(i, input[i]);
					found = true;
				}
			}
			// With no match the same array comes back, not a copy.
			if (!found)
				return input;

			int length = input.length;
			InputFilter[] arr = new InputFilter[input.length - sparseArray.size()];
			int j = 0;
			for (int i = 0; i < length; i++)
			{
				if (sparseArray.indexOfKey(i) >= 0)
					continue;
				arr[j] = input[i];
				j++;
			}
			return arr;
		}
		else
		{
			// Enabled: the check is by identity, so another MaxLengthInputFilter instance does not
			// count; a missing helper filter is appended, e.g. [A] becomes [A, filter].
			int length = input.length;
			for (int i = 0; i < length; i++)
				if (input[i] == filter)
					return input;

			InputFilter[] resultArr = new InputFilter[input.length + 1];
			System.arraycopy(input, 0, resultArr, 0, length);
			resultArr[length] = filter;
			return resultArr;
		}
	}

	@Override
	public final void onEnabledChanged(boolean enabled)
	{
		if (enabled)
			updateTransformation();
	}

	@Override
	public final void setEnabledState(boolean enabled)
	{
		this.enabled = enabled;
		updateTransformation();
		TextView textView = this.textView;
		textView.setFilters(filterInputs(textView.getFilters()));
	}

	public final void updateTransformation()
	{
		TextView textView = this.textView;
		TransformationMethod transformationMethod = textView.getTransformationMethod();
		if (enabled)
		{
			// A password transformation stays unwrapped, an already wrapped one isn't wrapped
			// twice, and disabling unwraps one layer back to the method it held.
			if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod))
				transformationMethod = new EmojiTransformationMethod(transformationMethod);
		}
		else if (transformationMethod instanceof EmojiTransformationMethod)
			transformationMethod = ((EmojiTransformationMethod)transformationMethod).wrapped;
		textView.setTransformationMethod(transformationMethod);
	}
}
