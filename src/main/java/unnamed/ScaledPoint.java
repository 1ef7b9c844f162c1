/*
 * Mutable point with float coordinates and an int index; clone returns a separate ScaledPoint
 * holding the same three values.
 */
package unnamed;

public final class ScaledPoint {
	public float x;
	public float y;
	public int index;

	public ScaledPoint(float x, float y, int index) {
		this.index = index;
		this.x = x;
		this.y = y;
	}

	@Override
	public final Object clone() {
		return new ScaledPoint(this.x, this.y, this.index);
	}
}
