/*
 * A builder that only hands its GeneratedMessageLite delegate to MessageBuilder7.
 */
package unnamed;

public final class DelegateBuilder extends MessageBuilder7 {

	public DelegateBuilder(GeneratedMessageLite delegate) {
		super(delegate);
	}
}
