/*
 * Range whose bounds come from the ends of the values array when it is set, and otherwise from min
 * and max.
 */
package unnamed;

public final class ValueRange {

	public RangeListener listener;
	public int min;
	public int max;
	public int[] values = null;
	public byte mode = 1;

	/**
	 * The values array must have at least one element when set.
	 */
	public final int getMax() {
	int[] xs = values;
	return (xs != null) ? xs[xs.length - 1] : max;
	}

	public final int getMin() {
	int[] xs = values;
	return (xs != null) ? xs[0] : min;
	}
	}
