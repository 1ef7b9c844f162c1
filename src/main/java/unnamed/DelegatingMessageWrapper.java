/*
 * Passes a generated message to BaseWrapper and adds nothing else.
 */
package unnamed;

public final class DelegatingMessageWrapper extends BaseWrapper {

	public DelegatingMessageWrapper(GeneratedMessageBase2 message) {
	super(message);
	}
}
