/*
 * Immutable start/end pair with an inclusive flag. NONE is the non-inclusive range 0 to 0, and
 * startingAt marks an open end with -1.
 */
package unnamed;

public final class IndexRange {
	public static final IndexRange NONE = new IndexRange(0, 0, false);
	public final boolean inclusive;
	public final int start, end;

	public IndexRange(int start, int end, boolean inclusive) {
		this.inclusive = inclusive;
		this.start = start;
		this.end = end;
	}

	public static IndexRange startingAt(int start) {
		return new IndexRange(start, -1, false);
	}
}
