/*
 * Holds two final references and compares them slot by slot, so equal pairs also hash equally.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * The helper class, providing two values.
 */
public final class Pair2 implements Serializable {
	public final Object first;
	public final Object second;


	public Pair2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}


	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Pair2)) return false;

		Pair2 pair = (Pair2) o;
		// Each slot is checked through Objects.equals, first before second.
		if (!Objects.equals(this.first, pair.first)) return false;

		return Objects.equals(this.second, pair.second);
	}

	@Override
	public final int hashCode() {
		// Null slots hash as 0; a first hash of 1 and a second hash of 2 give 31*1+2 = 33.
		int result = first != null ? first.hashCode() : 0;
		result = 31 * result + (second != null ? second.hashCode() : 0);
		return result;
	}


	@Override
	public final String toString() {
		return "(" + first + ", " + second + ")";
	}
}
