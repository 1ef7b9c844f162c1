/*
 * Throwable whose message is built on demand from a weakly held Completer. It shows the
 * completer's tag, or a fixed note once the completer has been garbage collected.
 */
package unnamed;

public final class WeakCompleterFailure extends Throwable {

	public final ReferenceHolder reference;

	public WeakCompleterFailure(ReferenceHolder weak) {
		super();
		reference = weak;
	}

	@Override
	public final String getMessage() {
		Completer completer = (Completer) reference.ref.get();
		if (completer == null) {
			return "Completer object has been garbage collected, future will fail soon";
		}
		return MathUtils.concat("tag=[", String.valueOf(completer.tag), "]");
	}
}
