/*
 * Immutable width-by-height pair with equality on both fields, a hash built from them and text
 * such as 640x480. UNSET uses -1 for both sides.
 */
package unnamed;

/**
 * A width/height pair; each dimension is either -1 or non-negative.
 */
public final class ImageSize {
	public static final ImageSize UNSET = new ImageSize(-1, -1);
	public final int width;
	public final int height;
	static {
		new ImageSize(0, 0);
	}

	public ImageSize(int width, int height) {
		// Each side must be exactly -1 or at least 0, so (-2, 5) fails this check while (-1, 0)
		// passes.
		Preconditions2.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
		this.width = width;
		this.height = height;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (this == other) {
			return true;
		}
		if (((other instanceof ImageSize)) && (width == ((ImageSize) other).width) && (height == ((ImageSize) other).height)) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int var = width;
		// Swaps the 16-bit halves of width before XOR with height so the two sides land in
		// different bits; width 1, height 2 gives 65536 ^ 2 = 65538.
		return height ^(var << 16 | var >>> 16);
	}

	@Override
	public final String toString() {
		return width + "x" + height;
	}
}
